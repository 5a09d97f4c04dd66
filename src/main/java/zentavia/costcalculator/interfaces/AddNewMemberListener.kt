/*
 * Callback contract that takes a Member, either to add it or to show a dialog for it.
 */
package zentavia.costcalculator.interfaces

import zentavia.costcalculator.model.Member

interface AddNewMemberListener {
    fun OnNewMemberAdded(member: Member)
    fun showDialog(member: Member)
}
