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
import zentavia.costcalculator.interfaces.AddNewMemberListener
import zentavia.costcalculator.model.Member

class AddMemberDialog : DialogFragment() {

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    val addNewMemberListener: AddNewMemberListener get() = parentFragment as AddNewMemberListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val rootView = inflater.inflate(R.layout.layout_dialog_add_new_member, container, false)


        // The dialog is null when the fragment is embedded rather than shown as a dialog.
        // requestFeature only works before content is set, which is why it runs in onCreateView.
        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }



        rootView.findViewById<Button>(R.id.save_btn).setOnClickListener {


            val name = rootView.findViewById<EditText>(R.id.et_name_new_member).text.toString()
            val designation = rootView.findViewById<EditText>(R.id.et_designation_new_member).text.toString()
            val salary = rootView.findViewById<EditText>(R.id.et_salary_new_member).text.toString()

            // The salary must be a whole number that fits an Int, so toInt below holds.
            if (validation(name, designation,  salary)) {
                val memberItem = Member(0,
                        rootView.findViewById<EditText>(R.id.et_name_new_member).text.toString(),
                        rootView.findViewById<EditText>(R.id.et_designation_new_member).text.toString(),
                        (rootView.findViewById<EditText>(R.id.et_salary_new_member).text.toString()).toInt()
                )
                // The listener gets the member before the dialog closes.
                addNewMemberListener.OnNewMemberAdded(memberItem)
                 dismiss()
            }else{
                Toast.makeText(context, "Fields are Missing", Toast.LENGTH_SHORT).show()

            }



        }




        return rootView
    }

    /**
     * True only when name and designation are non-empty and salary is a whole number. Whitespace
     * counts as content.
     */
    fun validation(name: String, designation: String, salary: String): Boolean {

        if (name.length == 0) {
            return false
        }

        if (designation.length == 0) {
            return false
        }

        if (salary.toIntOrNull() == null) {
            return false
        }
        return true
    }
}
