/*
 * Shows the plans returned by PackageDataSource.getAllNotLive in a vertical list for the parent
 * screen to choose from. onCreateView does everything: it styles the window, builds the data
 * source from the application context, loads the list and attaches a SelectPackageListAdapter. The
 * adapter gets the list, the parent's listener and this dialog. A new view creation reloads the
 * list and replaces the adapter.
 */
package zentavia.costcalculator.UI.dialogue

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zentavia.costcalculator.R
import zentavia.costcalculator.adapter.SelectPackageListAdapter
import zentavia.costcalculator.dataManager.PackageDataSource
import zentavia.costcalculator.interfaces.SelectedPackageListener
import zentavia.costcalculator.model.PackagePlan

class SelectPackageDialog :
    DialogFragment() {

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    val selectedPackageListener: SelectedPackageListener get() = parentFragment as SelectedPackageListener

    private var packageDataSource: PackageDataSource? = null
    /**
     * Public fields, reassigned on every onCreateView.
     */
    var adapter: SelectPackageListAdapter? = null
    var packageList: List<PackagePlan>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_package_involmence, container, false)

        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must come before the dialog's content is attached, which is why it is
            // done during view creation.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // activity!! throws if the fragment is detached; the application context is used so the
        // data source holds no reference to the activity.
        packageDataSource = PackageDataSource(activity!!.applicationContext)

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_package_select )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_package_select).setHasFixedSize(true)

        // packageList!! below assumes this call returned a list; the read happens in onCreateView
        // before the adapter is built.
        packageList = packageDataSource!!.getAllNotLive()

            adapter = SelectPackageListAdapter(activity!!.applicationContext, packageList!!, selectedPackageListener, this)
            view.findViewById<RecyclerView>(R.id.rv_package_select).adapter = adapter

        return view
    }
}
