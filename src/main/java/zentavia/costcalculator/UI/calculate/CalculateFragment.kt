/*
 * Computes a team cost estimate and a min/max quote range from a list of staff involvements. Fee
 * percentages are read from Hawk storage when the view is created. Members and packages arrive
 * through callbacks from dialogs shown on the child fragment manager, and row edits come back from
 * the list adapter. Every change mutates involvementArraylist and republishes it through
 * involvementListLive, whose observer rebuilds the adapter. calculate then reads the same list
 * plus the stored fees and writes three totals to the view.
 */
package zentavia.costcalculator.UI.calculate

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orhanobut.hawk.Hawk

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.SelectMemberDialog
import zentavia.costcalculator.UI.dialogue.SelectPackageDialog
import zentavia.costcalculator.UI.dialogue.SelectPercentageDialog
import zentavia.costcalculator.adapter.InvolmenceListAdapter
import zentavia.costcalculator.interfaces.SelectedMemberListener
import zentavia.costcalculator.interfaces.SelectedPackageListener
import zentavia.costcalculator.interfaces.SelectedPercentageListener
import zentavia.costcalculator.interfaces.ShowPercentageDialog
import zentavia.costcalculator.interfaces.onUpdateCalculateListener
import zentavia.costcalculator.model.InvolvementList
import zentavia.costcalculator.model.Member
import zentavia.costcalculator.model.PackagePlan

class CalculateFragment : Fragment() ,
    SelectedMemberListener,
    SelectedPackageListener,
    ShowPercentageDialog,
    SelectedPercentageListener, onUpdateCalculateListener {

    private var listener: OnFragmentInteractionListener? = null
    private lateinit var adapter: InvolmenceListAdapter
    /**
     * Always republished with the same involvementArraylist reference, so observers receive the
     * mutated list itself rather than a new one.
     */
    private  var involvementListLive = MutableLiveData<ArrayList<InvolvementList>>()
    private var involvementArraylist = ArrayList<InvolvementList>()
    /**
     * legalFee, salesFee and opex stay 0.0 unless the matching Hawk key exists. legalFee and
     * salesFee are percentages of the labour sum, while opex is added to each salary.
     */
    private var legalFee = 0.0
    private var salesFee = 0.0
    private var opex = 0.0
    private var teamCost =  0.0
    private var minQuote =  0.0
    private var maxQuote =  0.0
    /**
     * These are fractions, not percentages: a package with min 20 gives 0.2. Both start at 0.0, so
     * until a package is picked both quotes equal teamCost.
     */
    private var maxQuotePercent =  0.0
    private var minQuotePercent =  0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView =  inflater.inflate(R.layout.fragment_calculate, container, false)

        Hawk.init(context).build()

        if (Hawk.contains("LEGAL_FEE")){
            legalFee = Hawk.get<String>("LEGAL_FEE").toDouble()
        }
        if (Hawk.contains("SALES_FEE")){
            salesFee = Hawk.get<String>("SALES_FEE").toDouble()
        }
        if (Hawk.contains("OPEX")){
            opex = Hawk.get<String>("OPEX").toDouble()
        }


        rootView.findViewById<FloatingActionButton>(R.id.fab_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ft = childFragmentManager.beginTransaction()

                SelectMemberDialog().show(ft, "tag")
            }
        })

        rootView.findViewById<TextView>(R.id.tv_package_selctor_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ft = childFragmentManager.beginTransaction()

                SelectPackageDialog().show(ft, "tag")
            }
        })


        // Each change builds a new adapter over the list and swaps it in, rather than notifying
        // the existing one. The observer is tied to viewLifecycleOwner, so updates stop once the
        // view is destroyed.
        involvementListLive.observe(viewLifecycleOwner,  object : Observer<ArrayList<InvolvementList>>{
            override fun onChanged(t: ArrayList<InvolvementList>?) {
                adapter = InvolmenceListAdapter(t !!, context !!, this@CalculateFragment, this@CalculateFragment)

                rootView.findViewById<RecyclerView>(R.id.rv_involmance_main).adapter =adapter
            }

        })


        rootView.findViewById<RecyclerView>(R.id.rv_involmance_main).layoutManager =  LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.rv_involmance_main).setHasFixedSize(true)

        return  rootView
    }

    /**
     * New rows start at one hour. The row is appended, the list is republished, and then the
     * totals are recomputed.
     */
    override fun OnMemberSelected(member: Member) {

        val involvement =  InvolvementList()
        involvement.memberName =  member.name
        involvement.selectedSalary =  member.cost
        involvement.designation =  member.designation
        involvement.hour =  1

        involvementArraylist.add(involvement)
        involvementListLive.value =  involvementArraylist

        calculate()

    }

    override fun OnPackageSelected(packagePlan: PackagePlan) {
        requireView().findViewById<TextView>(R.id.tv_package_selctor_text).setText(packagePlan.name)

        minQuotePercent =  (packagePlan.min.toDouble() / 100.0)
        maxQuotePercent =  (packagePlan.max.toDouble() / 100.0)


        calculate()

    }

    /**
     * The row index travels in the dialog's arguments under the key "position".
     */
    override fun showDialog(position: Int){
        val ft = childFragmentManager.beginTransaction()

        val dialog = SelectPercentageDialog()
        dialog.arguments = Bundle().apply { putInt("position", position) }
        dialog.show(ft, "tag")
    }


    override fun OnPercentageSelect(position: Int, percentage: Int) {

        involvementArraylist.get(position).percent =  percentage
        involvementListLive.value = involvementArraylist

        calculate()

    }

    /**
     * Neither this method nor OnDelete calls calculate, so the totals change only when calculate
     * next runs, for example through CalculateFromAdapter.
     */
    override fun OnHourUpdate(position: Int, hour: Int) {

        involvementArraylist.get(position).hour =  hour
        involvementListLive.value = involvementArraylist
    }

    override fun OnDelete(position: Int) {
        involvementArraylist.removeAt(position)
        involvementListLive.value = involvementArraylist
    }

    override fun CalculateFromAdapter() {
        calculate()
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Example: salary 4000, opex 800, 2 hours and 50% give 4800 / 4 × 2 × 0.5 = 1200. Legal 10%
     * and sales 5% add 120 and 60, so teamCost is 1380. With minQuotePercent 0.2, the min quote is
     * 1380 + 276 = 1656. Shown values are truncated by toInt, not rounded. A null salary, hour or
     * percent throws at the !! operators, and requireView throws if the view is gone.
     */
    fun calculate(){

        var tempHourlySum =  0.0


        for (item  in involvementArraylist){
            // ( salary + opex) / 4 = hourly pay rate. X hours spent by staff = hourly labor cost. Choose a % of the staff time required for the matter for the client.
            tempHourlySum += ((( (item.selectedSalary!!.toDouble() + opex) / 4.0) * item.hour!! ) *  ( item.percent!!.toDouble() / 100.0))
        }


        // Total = TOTAL HOURLY LABOR COST + LEGAL FEE + SALES FEE

        // legal fee
        val legalAmount = tempHourlySum * (legalFee.div(100.0))

        // sales fee

        val salesAmount = tempHourlySum * (salesFee.div(100.0))

        teamCost =  tempHourlySum + legalAmount  + salesAmount

        requireView().findViewById<TextView>(R.id.tv_team_cost_val).text =  teamCost.toInt().toString()

        val minQ =  teamCost + (teamCost.times(minQuotePercent))

        val maxQ =  teamCost + (teamCost.times(maxQuotePercent))

        requireView().findViewById<TextView>(R.id.tv_min_quote_val).text =  minQ.toInt().toString()


        requireView().findViewById<TextView>(R.id.tv_maxq_val).text =  maxQ.toInt().toString()
    }



    companion object {

        fun newInstance() : CalculateFragment{
            val fragment = CalculateFragment()

            return fragment
        }
    }
}
