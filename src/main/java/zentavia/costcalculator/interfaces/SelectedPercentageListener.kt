/*
 * Callback that reports a percentage value together with the list position it belongs to.
 */
package zentavia.costcalculator.interfaces

interface SelectedPercentageListener {
    fun OnPercentageSelect(position: Int,percentage:Int)
}
