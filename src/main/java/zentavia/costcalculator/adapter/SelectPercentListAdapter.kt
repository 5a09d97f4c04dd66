/*
 * Lets the user pick a percentage for one row chosen elsewhere. Each value in percentList is shown
 * with a % sign, and a tap reports mPosition with that value, then closes selectPercentageDialog.
 */
package zentavia.costcalculator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.SelectPercentageDialog
import zentavia.costcalculator.interfaces.SelectedPercentageListener

/**
 * mPosition is fixed at construction and is the same for every entry; only the percentage varies.
 * Built with mPosition 4, a tap on 25 calls OnPercentageSelect(4, 25).
 */
class SelectPercentListAdapter(
    private var context: Context,
    private var percentList: List<Int>,
    private val selectedPercentageListener: SelectedPercentageListener,
    private val mPosition: Int,
    val selectPercentageDialog: SelectPercentageDialog
) : RecyclerView.Adapter<SelectPercentListAdapter.viewHolder>() {

    /**
     * Uses the same team-member row layout, with the percentage shown in tv_member_name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_add_team_member, parent, false)
        return viewHolder(v)
    }

    override fun getItemCount(): Int {
        return percentList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.bind(percentList[position])
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The selection is reported before the dismiss on the next line.
                selectedPercentageListener.OnPercentageSelect(mPosition, percentList[position])
                selectPercentageDialog.dismiss()
            }
        })
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Int) {
            // An entry of 50 shows as 50%.
            itemView.findViewById<TextView>(R.id.tv_member_name).text = "${item}%"
        }
    }
}
