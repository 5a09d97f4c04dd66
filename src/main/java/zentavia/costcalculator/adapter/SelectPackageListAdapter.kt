/*
 * Lets the user pick a package from a dialog. Each tap calls selectedPackageListener before
 * selectPackageDialog.dismiss(), so the choice is reported while the dialog is still open.
 */
package zentavia.costcalculator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.SelectPackageDialog
import zentavia.costcalculator.interfaces.SelectedPackageListener
import zentavia.costcalculator.model.PackagePlan

/**
 * Lists packages in item_add_team_member rows. Tapping a row reports its package and closes
 * selectPackageDialog.
 */
class SelectPackageListAdapter(
    private var context: Context,
    private var packageList: List<PackagePlan>,
    private val selectedPackageListener: SelectedPackageListener,
    val selectPackageDialog: SelectPackageDialog
) : RecyclerView.Adapter<SelectPackageListAdapter.viewHolder>() {

    /**
     * Reuses the team-member row layout, putting the package name into its tv_member_name view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_add_team_member, parent, false)
        return viewHolder(v)
    }

    override fun getItemCount(): Int {
        return packageList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.bind(packageList[position])
        // The click listener is replaced on each bind, so a recycled row reports the plan for its
        // current position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // packageList is read at click time with the position captured at bind; a tap on
                // row 2 reports packageList[2].
                selectedPackageListener.OnPackageSelected(packageList[position])
                selectPackageDialog.dismiss()
            }
        })
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PackagePlan) {
            itemView.findViewById<TextView>(R.id.tv_member_name).text = item.name
        }
    }
}
