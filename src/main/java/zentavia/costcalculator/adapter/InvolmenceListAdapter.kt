/*
 * Shows one row per involvement entry with name, designation, editable weekly hours and a
 * percentage, and hands every edit to onUpdateCalculateListener instead of writing to itemList.
 * Each hour change, from the +/- buttons or from typed text, calls OnHourUpdate with the bound
 * position and then CalculateFromAdapter. The listener therefore holds the data and runs the
 * recalculation after it has the new value. Tapping the percentage asks showPercentageDialog for
 * that position, and the delete action calls OnDelete and then CalculateFromAdapter. Each bind
 * detaches the holder's previous text watcher, sets the text, then attaches a fresh watcher, so
 * the text written by bind is not reported.
 */
package zentavia.costcalculator.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import zentavia.costcalculator.R
import zentavia.costcalculator.interfaces.ShowPercentageDialog
import zentavia.costcalculator.interfaces.onUpdateCalculateListener
import zentavia.costcalculator.model.InvolvementList

/**
 * itemList keeps the list passed in; the adapter reads it but never writes to it.
 */
class InvolmenceListAdapter(
    list: List<InvolvementList>,
    private var context: Context,
    private var showPercentageDialog: ShowPercentageDialog,
    val onUpdateCalculateListener: onUpdateCalculateListener
) :


    RecyclerView.Adapter<InvolmenceListAdapter.viewHolder>() {

    private var itemList = list

    private val viewBinderHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }
    /**
     * Only inflates the row; all listeners are set in onBindViewHolder, where they can capture the
     * bound position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {

        val v = LayoutInflater.from(context)
                .inflate(R.layout.item_add_involmence_new, parent, false)
        return viewHolder(v)

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {

        // Hours per week, kept between 1 and 99 by the +/- buttons
        var hour = itemList[position].hour!!
        // The item's hour must be non-null here, or the !! above throws. hour is shared by both
        // buttons and the text watcher, so a typed value becomes the base for the next +/- step. The
        // watcher of the holder's last binding goes first, so setting this row's text reports no
        // other row.
        holder.itemView.findViewById<EditText>(R.id.et_week).removeTextChangedListener(holder.hourWatcher)
        holder.bind(itemList[position])

        holder.itemView.findViewById<ImageView>(R.id.iv_increase).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Example: at 98 a tap makes hour 99, reports it for this position and
                    // recalculates; at 99 the tap does nothing.
                    if (hour < 99) {
                        hour++
                        onUpdateCalculateListener.OnHourUpdate(position, hour)
                        onUpdateCalculateListener.CalculateFromAdapter()
                    }
                }
            }
        )
        holder.itemView.findViewById<ImageView>(R.id.iv_decrease).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // From 2 a tap goes to 1 and is reported; at 1 nothing happens, so the buttons
                    // never reach 0.
                    if (hour > 1) {
                        hour--
                        onUpdateCalculateListener.OnHourUpdate(position, hour)
                        onUpdateCalculateListener.CalculateFromAdapter()
                    }
                }
            }
        )

        holder.itemView.findViewById<TextView>(R.id.tv_involmence_percent)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {

                        // Only the row position goes to the dialog, not the item itself.
                        showPercentageDialog.showDialog(position)
                    }


                }
            )

        holder.delete_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {


                // Removal is left to the listener; this adapter's list is not touched here, and
                // the recalculation runs after the delete is reported.
                onUpdateCalculateListener.OnDelete(
                    position
                )
                onUpdateCalculateListener.CalculateFromAdapter()
            }

        })

        // A new watcher is made on each bind so that it closes over this binding's position and
        // hour. It is kept on the holder so the next bind can remove it.
        holder.hourWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Empty text, or text that is not a whole number, leaves hour unchanged. Typed
                // values are not held to 1..99.
                val typed = charSequence.toString().toIntOrNull()
                if (typed != null) {
                    // Example: typing 150 reports 150; a later + tap then does nothing because 150
                    // is not below 99, while - gives 149.
                    hour = typed
                    onUpdateCalculateListener.OnHourUpdate(position, hour)
                    onUpdateCalculateListener.CalculateFromAdapter()
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        }
        holder.itemView.findViewById<EditText>(R.id.et_week).addTextChangedListener(holder.hourWatcher)
    }


    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipelayout: SwipeRevealLayout = itemView.findViewById(R.id.swipe_layout)
        val delete_btn: LinearLayout = swipelayout.findViewById(R.id.remove_layout)
        /**
         * Null until the first bind, so the first removeTextChangedListener call receives null.
         */
        var hourWatcher: TextWatcher? = null
        fun bind(item: InvolvementList) {
            // The string templates turn a null memberName or designation into the text null.
            itemView.findViewById<TextView>(R.id.tv_involmence_name).text = "${item.memberName}"
            itemView.findViewById<TextView>(R.id.tv_designation).text = "${item.designation}"
            itemView.findViewById<EditText>(R.id.et_week).text =
                Editable.Factory.getInstance().newEditable("${item.hour}")
            itemView.findViewById<TextView>(R.id.tv_involmence_percent).text =
                "${item.percent}%"


        }
    }


}
