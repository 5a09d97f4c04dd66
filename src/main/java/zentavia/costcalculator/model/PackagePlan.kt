package zentavia.costcalculator.model

/**
 * Only min can change after construction; max stays fixed, and nothing checks min against max.
 */
class PackagePlan(val id: Int, var name: String, var min: Int, val max: Int, var notes: String)
