/*
 * Lists saved package plans by name and min-max percentage range, each row a swipe layout with
 * edit and remove actions. viewBinderHelper keeps at most one row open and tracks each row's swipe
 * state by the plan's id. Edit passes the plan to packageListener.showDialog. Remove opens a
 * confirmation dialog built on activityContext, and its yes button deletes the plan through
 * packageDataSource. The adapter's own list is not changed when a plan is deleted.
 */
package zentavia.costcalculator.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import zentavia.costcalculator.dataManager.PackageDataSource
import zentavia.costcalculator.interfaces.AddNewPackageListener
import zentavia.costcalculator.model.PackagePlan

class PackageListAdapter(
    list: List<PackagePlan>,
    private var context: Context,
    val packageListener: AddNewPackageListener ,
    val activityContext: Context
) :


    RecyclerView.Adapter<PackageListAdapter.viewHolder>() {

    private var itemList = list

    private val viewBinderHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }
    /**
     * Null until onCreateViewHolder runs, and replaced on every call there. A row's delete button
     * can only be tapped after that has run, so the !! in the yes handler finds a value.
     */
    internal var packageDataSource: PackageDataSource? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {

        packageDataSource = PackageDataSource(context)
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_package, parent, false)
        return viewHolder(v, packageListener)

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {

        holder.bind(itemList[position], position)
        // Keyed by plan id, so the open or closed state belongs to the plan and not to the
        // recycled view. For example, plans with ids 3 and 7 keep separate states.
        viewBinderHelper.bind(holder.swipelayout, "${itemList[position].id}")

    }


    inner class viewHolder(itemView: View, packageListener: AddNewPackageListener) :
        RecyclerView.ViewHolder(itemView) {
        val swipelayout: SwipeRevealLayout = itemView.findViewById(R.id.swipe_layout)
        val edit_btn: LinearLayout = swipelayout.findViewById(R.id.edit_layout)
        val delete_btn: LinearLayout = swipelayout.findViewById(R.id.remove_layout)
        /**
         * Both click listeners are set again on each bind, so a recycled view acts on the item it
         * is now showing.
         */
        fun bind(item: PackagePlan, i: Int) {
            itemView.findViewById<TextView>(R.id.package_name).text = item.name
            // For min 10 and max 25 the two views read 10%- and 25%.
            itemView.findViewById<TextView>(R.id.renge_min).text = "${item.min}%-"
            itemView.findViewById<TextView>(R.id.renge_max).text = "${item.max}%"
            edit_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(button: View?) {
                    this@PackageListAdapter.packageListener.showDialog(item)
                }


            })

            delete_btn.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(button: View?) {

                        //----- Open delete confirmation dialog------//
                        val view = LayoutInflater.from(activityContext)
                            .inflate(R.layout.layout_dialog_delete_member, null)

                        //Creating the instance of AlertDialog Builder
                        val builder = AlertDialog.Builder(activityContext).setView(view)

                        //Finally show Alert
                        val mAlertDialog = builder.show()

                        mAlertDialog.window!!.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )

                        view.findViewById<Button>(R.id.yes_btn).setOnClickListener(

                            object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    mAlertDialog.dismiss()



                                    // Removal goes only through packageDataSource, and the list
                                    // shown by this adapter is left as it was.
                                    packageDataSource!!.delete(item)


                                }
                            }
                        )
                        // No only closes the dialog and nothing is deleted.
                        view.findViewById<Button>(R.id.no_btn).setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    mAlertDialog.dismiss()
                                }


                            }
                        )


                    }
                })


        }
    }


}
