/*
 * Mutable holder for one member's name, hours, percent, salary and designation; every field is
 * nullable even though each starts non-null.
 */
package zentavia.costcalculator.model

class InvolvementList() {
    var memberName: String? = ""
    var hour: Int? = 0
    var percent: Int? = 0
    var selectedSalary: Int? = 0
    var designation: String? = ""
}
