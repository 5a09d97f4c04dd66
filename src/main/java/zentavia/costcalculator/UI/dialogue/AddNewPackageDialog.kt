/*
 * Collects a package's name, min and max percentages and notes, checks them, and hands a new
 * PackagePlan to the parent fragment. On save, all four fields must be non-empty first. Min is
 * then parsed and range-checked before max, and only the first failure is reported. Only a fully
 * valid entry reaches OnNewPackageAdded and closes the dialog.
 */
package zentavia.costcalculator.UI.dialogue

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import zentavia.costcalculator.R
import zentavia.costcalculator.interfaces.AddNewPackageListener
import zentavia.costcalculator.model.PackagePlan

class AddNewPackageDialog : DialogFragment() {

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    val addNewPackageListener: AddNewPackageListener get() = parentFragment as AddNewPackageListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val rootView = inflater.inflate(R.layout.layout_dialog_add_new_package, container, false)


        // Clears the window background so the layout's own background shows, and drops the title
        // bar. dialog is null when this fragment is embedded rather than shown as a dialog.
        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }



        rootView.findViewById<Button>(R.id.save_btn).setOnClickListener {


            val name = rootView.findViewById<EditText>(R.id.name).text.toString()
            val min = rootView.findViewById<EditText>(R.id.min).text.toString()
            val max = rootView.findViewById<EditText>(R.id.max).text.toString()
            val notes = rootView.findViewById<EditText>(R.id.notes).text.toString()

            // Only emptiness is checked here. Non-numeric or out-of-range min and max values get
            // past it and are caught by the parse below, and whitespace counts as content.
            if (validation(name, min,  max, notes)) {

                // Min and max are each checked separately against the range 0 to 100, both ends
                // inclusive. Text that is not a whole number is out of range too.
                val minValue = min.toIntOrNull()
                if (minValue != null && minValue <= 100 && minValue >=0 ){

                    val maxValue = max.toIntOrNull()
                    if (maxValue != null && maxValue <= 100 && maxValue >=0){

                        // Uses the already parsed minValue and maxValue. Min is not compared with
                        // max, so a min of 80 with a max of 20 passes.
                        val packageItem = PackagePlan(0,
                                rootView.findViewById<EditText>(R.id.name).text.toString(),
                                minValue,
                                maxValue,
                                rootView.findViewById<EditText>(R.id.notes).text.toString())

                        addNewPackageListener.OnNewPackageAdded(packageItem)
                        dismiss()
                    }else{
                        // Range errors are shown through the listener's showToast, while missing
                        // fields use Toast directly below.
                        addNewPackageListener.showToast("Max value is out of range")
                    }

                }else{
                    addNewPackageListener.showToast("Min value is out of range")
                }




            }else{
                Toast.makeText(context, "Fields are Missing", Toast.LENGTH_SHORT).show()

            }



        }




        return rootView
    }

    /**
     * Notes are required too: if any of the four strings is empty, the result is false.
     */
    fun validation(name: String, min: String, max: String, note: String): Boolean {

        if (name.length == 0) {
            return false
        }

        if (min.length == 0) {
            return false
        }

        if (max.length == 0) {
            return false
        }

        if (note.length == 0) {
            return false
        }
        return true
    }
}
