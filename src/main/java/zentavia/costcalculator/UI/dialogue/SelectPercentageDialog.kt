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
import zentavia.costcalculator.adapter.SelectPercentListAdapter
import zentavia.costcalculator.interfaces.SelectedPercentageListener

/**
 * position, from the "position" argument, is handed unchanged to the adapter along with the
 * listener.
 */
class SelectPercentageDialog : DialogFragment() {

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    private val position: Int get() = requireArguments().getInt("position")
    private val selectedPercentageListener: SelectedPercentageListener get() = parentFragment as SelectedPercentageListener


    var adapter: SelectPercentListAdapter? = null
    var percentList: ArrayList<Int>? = ArrayList()

    lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_dialog_percent, container, false)

        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Must run before the dialog's content is set.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // The options are fixed at 25, 50, 75 and 100, shown in that order.
        percentList!!.add(25)
        percentList!!.add(50)
        percentList!!.add(75)
        percentList!!.add(100)


        val recyclerView: RecyclerView = view.findViewById(R.id.rv_select_involmence )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_select_involmence).setHasFixedSize(true)

            // The adapter receives this dialog along with position and the listener.
            adapter = SelectPercentListAdapter(activity!!.applicationContext, percentList!!, selectedPercentageListener, position, this)
            view.findViewById<RecyclerView>(R.id.rv_select_involmence).adapter = adapter

        return view
    }
}
