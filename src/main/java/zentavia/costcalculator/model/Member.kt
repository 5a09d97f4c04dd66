package zentavia.costcalculator.model

/**
 * id is fixed after construction; name, designation and cost can all be reassigned.
 */
class Member(val id: Int, var name: String, var designation: String, var cost: Int)
