/*
 * Callback contract for hour updates and deletions by list position, plus a recalculation request
 * that takes no arguments.
 */
package zentavia.costcalculator.interfaces

interface onUpdateCalculateListener {
    fun OnHourUpdate(position: Int, hour: Int)
    fun CalculateFromAdapter()
    fun OnDelete(position: Int)
}
