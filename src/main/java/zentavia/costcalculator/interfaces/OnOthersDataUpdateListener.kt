/*
 * Callback contract that receives the opex, sales fee and legal fee values as plain strings, plus
 * a message.
 */
package zentavia.costcalculator.interfaces

interface OnOthersDataUpdateListener {
    fun updateOpex(data: String)
    fun updateSalesFee(data: String)
    fun updateLegalFee(data: String)
    fun showToast(message: String)
}
