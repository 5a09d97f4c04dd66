/*
 * Shows and edits three figures, opex, legal fee and sales fee, that start from values in the Hawk
 * key-value store. Each value sits in a MutableLiveData whose observer writes it into a TextView,
 * with the two fees suffixed by "%". An edit button opens EditOthersDialog as a child fragment,
 * passing a label and the current value. The dialog answers through the OnOthersDataUpdateListener
 * methods, which set the matching LiveData and so refresh its text, then close every swipe row.
 * onViewCreated initialises Hawk and the observers before it wires the buttons.
 */
package zentavia.costcalculator.UI.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.orhanobut.hawk.Hawk
import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.EditOthersDialog
import zentavia.costcalculator.interfaces.OnOthersDataUpdateListener
import zentavia.costcalculator.utils.FragmentTransactorListener
import kotlinx.android.synthetic.main.fragment_others_settings.*

class OthersSettingsFragment : Fragment(), OnOthersDataUpdateListener {

    // Assigned in onViewCreated by casting the host activity; a host that does not implement
    // FragmentTransactorListener makes that cast throw ClassCastException.
    private var listener: FragmentTransactorListener? = null
    // Hawk keys under which the three values are stored as strings.
    private val OPEX = "OPEX"
    private val LEGAL_FEE = "LEGAL_FEE"
    private val SALES_FEE = "SALES_FEE"

    // Observed with this fragment as lifecycle owner; each update method writes to the matching
    // one.
    private var opexData : MutableLiveData<String>  = MutableLiveData()
    private var legalFeeData : MutableLiveData<String> = MutableLiveData()
    private var salesFeeData : MutableLiveData<String> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_others_settings, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        listener = activity as FragmentTransactorListener
        // initHawk runs first so Hawk is built and the LiveData hold values before any edit button
        // can read them.
        initHawk()
        backToSettingsFragment()
        editOpex()
        editLegalFee()
        editSalesFee()
    }
    private fun initHawk() {


        // Hawk must be built before contains, put or get are used below.
        Hawk.init(context).build()

        // Stored values default to "0" on first run
        if (!Hawk.contains(OPEX)) {
            Hawk.put(OPEX, "0")
        }

        if (!Hawk.contains(LEGAL_FEE)) {
            Hawk.put(LEGAL_FEE, "0")
        }

        if (!Hawk.contains(SALES_FEE)) {
            Hawk.put(SALES_FEE, "0")
        }


        // Assigned on the main thread, which the LiveData value setter requires.
        opexData.value = Hawk.get(OPEX)
        legalFeeData.value = Hawk.get(LEGAL_FEE)
        salesFeeData.value = Hawk.get(SALES_FEE)

        // Observers are registered after the values are set, and LiveData delivers the latest
        // value once the owner is started. A stored "5" therefore shows as "5" for opex and "5%"
        // for the two fees.
        opexData.observe(this, Observer {
            opex_percentage_TV.text = it
        })
        legalFeeData.observe(this, Observer {
            legalFee_percentage_TV.text = "$it%"
        })
        salesFeeData.observe(this, Observer {
            salesFee_percentage_TV.text = "$it%"
        })

    }
    private fun editSalesFee() {

        edit_sales_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val bundle = Bundle()
                // The dialog gets a label under "name" and the current value under "data", and
                // reports back through this fragment, its parent, as OnOthersDataUpdateListener.
                bundle.putString("name", "Sales Fee")
                bundle.putString("data", salesFeeData.value)

                // Using childFragmentManager makes this fragment the dialog's parent; every dialog
                // is shown under the same tag "tag".
                val transaction = childFragmentManager.beginTransaction()
                val editOthersDialog = EditOthersDialog()
                editOthersDialog.arguments = bundle
                editOthersDialog.show(transaction, "tag")
            }
        })
    }
    private fun editLegalFee() {

        edit_legal_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val bundle = Bundle()
                bundle.putString("name", "Legal Fee")
                bundle.putString("data", legalFeeData.value)

                val transaction = childFragmentManager.beginTransaction()
                val editOthersDialog = EditOthersDialog()
                editOthersDialog.arguments = bundle
                editOthersDialog.show(transaction, "tag")
            }
        })
    }
    private fun editOpex() {

        opex_edit_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val bundle = Bundle()
                bundle.putString("name", "Opex")
                bundle.putString("data", opexData.value)

                val transaction = childFragmentManager.beginTransaction()
                val editOthersDialog = EditOthersDialog()
                editOthersDialog.arguments = bundle
                editOthersDialog.show(transaction, "tag")
            }
        })
    }
    private fun backToSettingsFragment() {

        back_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Hands back navigation to the activity; activity!! throws if the fragment is
                // detached.
                activity!!.onBackPressed()
            }
        })
    }
    // Setting the value triggers the opex observer and refreshes the text; all three swipe rows
    // are closed whichever one was edited.
    override fun updateOpex(data: String) {
        opexData.value = data
        swipe_LegalFee_main.close(true)
        swipe_opex_main.close(true)
        swipe_salesFee_main.close(true)
    }
    override fun updateLegalFee(data: String) {
        legalFeeData.value = data
        swipe_LegalFee_main.close(true)
        swipe_opex_main.close(true)
        swipe_salesFee_main.close(true)
    }
    override fun updateSalesFee(data: String) {
        salesFeeData.value = data
        swipe_LegalFee_main.close(true)
        swipe_opex_main.close(true)
        swipe_salesFee_main.close(true)
    }

    // Uses the host activity as the toast's context, so it requires the fragment to be attached.
    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
