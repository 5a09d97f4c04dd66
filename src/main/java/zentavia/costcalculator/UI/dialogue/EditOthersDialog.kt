/*
 * Lets the user edit one of three stored fee values: the "name" argument picks Opex, Legal Fee or
 * Sales Fee, and the "data" argument prefills the field. onViewCreated sets up Hawk, fills the
 * title and field from the arguments, then wires the save button. On save, the text is checked
 * against the rule for that title, written to Hawk under a matching key and passed to the parent's
 * listener; bad input instead shows a toast through the same listener. Any tap on save dismisses
 * the dialog.
 */
package zentavia.costcalculator.UI.dialogue

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.orhanobut.hawk.Hawk
import zentavia.costcalculator.R
import zentavia.costcalculator.interfaces.OnOthersDataUpdateListener

class EditOthersDialog : DialogFragment() {

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    val onOthersDataUpdateListener: OnOthersDataUpdateListener get() = parentFragment as OnOthersDataUpdateListener

    /**
     * Set only from the "name" argument; with no arguments it stays null, so no branch matches and
     * save just dismisses.
     */
    private var title: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_dialog_edit_others, container, false)

        // requestFeature has to run before the dialog's content is attached, so it sits here
        // rather than in onViewCreated; the transparent window background lets the layout's own
        // shape show.
        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hawk must be initialised before the Hawk.put calls in the save handler run.
        Hawk.init(context).build()
        setTitleAndData()
        updateData()
    }

    /**
     * Only registers the click handler; title is read when the button is tapped, not now.
     */
    private fun updateData() {
        val submitButton: TextView = requireView().findViewById(R.id.save_btn)
        submitButton.setOnClickListener {

            // Titles must match exactly; any other title saves nothing. Opex is stored as typed
            // once it reads as a number, with no range check, since the calculate screen parses it.
            if (title == "Opex"){
                val perET: EditText = requireView().findViewById(R.id.percentage_ET)
                val per = perET.text
                if (per.toString().toDoubleOrNull() != null){
                    // The raw text is stored as a string, so Hawk receives exactly what was typed.
                    Hawk.put("OPEX", "$per")
                    onOthersDataUpdateListener.updateOpex(per.toString())
                }else{
                    onOthersDataUpdateListener.showToast("Enter a valid range")
                }
            }
            if (title == "Legal Fee"){
                val perET: EditText = requireView().findViewById(R.id.percentage_ET)
                val per = perET.text
                val value = per.toString().toIntOrNull()
                // Whole numbers from 0 to 100 inclusive pass: "100" is saved, while "12.5" gives
                // null from toIntOrNull and "-1" fails the range, and both show the toast.
                if (value != null && value <= 100 && value >= 0){
                    Hawk.put("LEGAL_FEE", "$per")
                    onOthersDataUpdateListener.updateLegalFee(per.toString())
                }else{
                    onOthersDataUpdateListener.showToast("Enter a valid range")
                }
            }
            if (title == "Sales Fee"){
                val perET: EditText = requireView().findViewById(R.id.percentage_ET)
                val per = perET.text
                val value = per.toString().toIntOrNull()
                if (value != null && value <= 100 && value >= 0){
                    Hawk.put("SALES_FEE", "$per")
                    onOthersDataUpdateListener.updateSalesFee(per.toString())
                }else{
                    onOthersDataUpdateListener.showToast("Enter a valid range")
                }
            }

            // Runs after a toast too, so a rejected entry still closes the dialog and the user has
            // to reopen it.
            dismiss()
        }
    }

    private fun setTitleAndData() {
        val bundle = this.arguments
        if (bundle != null) {
            title = bundle.getString("name")
            // Read as any type and shown through toString; a missing key leaves null, which the
            // template renders as the text "null".
            val data = bundle.get("data")
            val titleTV: TextView = requireView().findViewById(R.id.others_title)
            titleTV.text = title
            val perET: EditText = requireView().findViewById(R.id.percentage_ET)
            perET.setText("$data")
        }
    }
}
