/*
 * Callback that asks the implementer to show a dialog for a given list position.
 */
package zentavia.costcalculator.interfaces

interface ShowPercentageDialog {
    fun showDialog(position: Int)
}
