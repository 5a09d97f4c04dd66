/*
 * Single-method callback that hands the chosen Member to its implementer.
 */
package zentavia.costcalculator.interfaces

import zentavia.costcalculator.model.Member

interface SelectedMemberListener {
    fun OnMemberSelected(member: Member)
}
