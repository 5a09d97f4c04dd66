/*
 * Lists team members in swipeable rows that reveal edit and remove actions. Edit passes the member
 * to the AddNewMemberListener. Remove opens a confirmation dialog built on activityContext, and
 * answering yes deletes the member through MemberDataSource. memberDataSource is set in
 * onCreateViewHolder, so a holder exists before any row can be tapped. ViewBinderHelper keeps each
 * row's swipe state, keyed by member id, across view recycling.
 */
package zentavia.costcalculator.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import zentavia.costcalculator.R
import zentavia.costcalculator.dataManager.MemberDataSource
import zentavia.costcalculator.interfaces.AddNewMemberListener
import zentavia.costcalculator.model.Member

class TeamListAdapter(
    private var context: Context,
    private var memberList: List<Member>,
    val addNewMemberListener: AddNewMemberListener,
    val activityContext: Context
) :
    RecyclerView.Adapter<TeamListAdapter.viewHolder>() {

    private val viewBinderHelper = ViewBinderHelper()

    init {
        // Only one row may stay swiped open, so opening another row closes the one that was open.
        viewBinderHelper.setOpenOnlyOne(true)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        // A fresh data source replaces the field each time a holder is created. The field is read
        // only when a delete is confirmed.
        memberDataSource = MemberDataSource(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_team_manage, parent, false)
        return viewHolder(view, addNewMemberListener)
    }

    var memberDataSource: MemberDataSource? = null

    override fun getItemCount(): Int {
        return memberList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.bind(memberList[position], position)

        // Keying by member id lets the helper restore this row's open or closed state when a
        // recycled holder is bound again. It relies on ids being distinct between rows.
        viewBinderHelper.bind(holder.swipelayout, memberList[position].id.toString())

    }

    inner class viewHolder(
        itemView: View,
        addNewMemberListener: AddNewMemberListener
    ) : RecyclerView.ViewHolder(itemView) {
        val swipelayout = itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout)

        /**
         * Both action views are looked up once per holder, and their click listeners are replaced
         * on every bind.
         */
        val edit_btn = swipelayout.findViewById<LinearLayout>(R.id.edit_layout)
        val delete_btn = swipelayout.findViewById<LinearLayout>(R.id.remove_layout)


        fun bind(item: Member, position: Int) {
            // Shows the name followed by the designation in parentheses: name "Sam" with
            // designation "Dev" gives "Sam (Dev)".
            itemView.findViewById<TextView>(R.id.package_name).text = item.name +" (${item.designation})"
            // cost is shown in its plain string form, with no number or currency formatting.
            itemView.findViewById<TextView>(R.id.tv_team_salary).text = "" + item.cost
            edit_btn.setOnClickListener {
                Log.e("tag", "delete :" + position)
                addNewMemberListener.showDialog(item)
            }
            delete_btn.setOnClickListener {
                val dialogView =
                    LayoutInflater.from(activityContext).inflate(R.layout.layout_dialog_delete_member, null)
                val builder =
                    AlertDialog.Builder(activityContext)
                        .setView(dialogView)

                val alertDialog = builder.show()
                // A transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogView.findViewById<Button>(R.id.yes_btn).setOnClickListener {
                    alertDialog.dismiss()
                    // The dialog closes before the member is deleted. The adapter does not remove
                    // the item from memberList itself.
                    memberDataSource!!.delete(item)

                }

                dialogView.findViewById<Button>(R.id.no_btn).setOnClickListener {
                    alertDialog.dismiss()

                }

            }
        }
    }
}
