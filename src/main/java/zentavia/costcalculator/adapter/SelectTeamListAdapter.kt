/*
 * Shows members as rows in a selection dialog, each row displaying only the member's name. Tapping
 * a row passes that member to the SelectedMemberListener and then dismisses the dialog that was
 * handed in. Rows are bound by position from memberList, which the adapter only reads and never
 * changes.
 */
package zentavia.costcalculator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.SelectMemberDialog
import zentavia.costcalculator.interfaces.SelectedMemberListener
import zentavia.costcalculator.model.Member

class SelectTeamListAdapter(
    private var context: Context,
    private var memberList: List<Member>,
    private val selectedMemberListener: SelectedMemberListener,
    val selectMemberDialog: SelectMemberDialog
) : RecyclerView.Adapter<SelectTeamListAdapter.viewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_team_member, parent, false)
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        return memberList.size
    }

    /**
     * The click handler is reattached on every bind so that it refers to the member at this
     * position. The listener is notified before the dialog is dismissed.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.bind(memberList[position])
        holder.itemView.setOnClickListener {
            selectedMemberListener.OnMemberSelected(memberList[position])
            selectMemberDialog.dismiss()
        }
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Member) {
            itemView.findViewById<TextView>(R.id.tv_member_name).text = item.name
        }
    }


}
