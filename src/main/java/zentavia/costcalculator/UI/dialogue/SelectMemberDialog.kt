/*
 * Shows the members returned by MemberDataSource.getAllNotLive in a vertical list for the parent
 * screen to pick from. All the work happens in onCreateView: the data source is built from the
 * application context, the list is loaded while the view is created, and a SelectTeamListAdapter
 * is attached with the list, the parent's listener and this dialog. Each new view creation loads
 * the list again and builds a new adapter.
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
import zentavia.costcalculator.adapter.SelectTeamListAdapter
import zentavia.costcalculator.dataManager.MemberDataSource
import zentavia.costcalculator.interfaces.SelectedMemberListener
import zentavia.costcalculator.model.Member

class SelectMemberDialog :
    DialogFragment(){

    // The screen that shows this dialog through its childFragmentManager is the listener, so the
    // dialog keeps the no-argument constructor that the fragment manager restores it with.
    private val selectedMemberListener: SelectedMemberListener get() = parentFragment as SelectedMemberListener

    private var memberDataSource: MemberDataSource? = null
    /**
     * Public, and replaced each time onCreateView runs.
     */
    var adapter: SelectTeamListAdapter? = null

    var memberList: List<Member>? = null

    lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached; onCreateView runs only while it is.
        memberDataSource = MemberDataSource(activity!!.applicationContext)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_member_involmence, container, false)

        if (dialog != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_add_team_involmence )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The same RecyclerView looked up a second time; fixed size means item changes do not
        // trigger a resize of the list.
        view.findViewById<RecyclerView>(R.id.rv_add_team_involmence).setHasFixedSize(true)

        // The call runs in onCreateView, so the list is read on the thread that creates the view
        // before the adapter exists.
        memberList = memberDataSource!!.getAllNotLive()

            adapter = SelectTeamListAdapter(activity!!.applicationContext, memberList!!, selectedMemberListener, this)
            view.findViewById<RecyclerView>(R.id.rv_add_team_involmence).adapter = adapter

        return view
    }
}
