package zentavia.costcalculator.UI.team

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.AddMemberDialog
import zentavia.costcalculator.adapter.TeamListAdapter
import zentavia.costcalculator.dataManager.MemberDataSource
import zentavia.costcalculator.interfaces.AddNewMemberListener
import zentavia.costcalculator.model.Member

/**
 * A simple [Fragment] subclass.
 * Use the [TeamManageSettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TeamManageSettingsFragment : Fragment(), AddNewMemberListener {
    //creating List of member from local database using live data
    lateinit var memberList:LiveData<List<Member>>

    //datasource local database accessor
    lateinit var memberDataSource:MemberDataSource

    //teamlist adapter for team rv list
    lateinit var adapter:TeamListAdapter

    //team member recycler view accessor
    lateinit var rv_manage:RecyclerView

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment TeamManageSettingsFragment.
         */
        fun newInstance(): TeamManageSettingsFragment {
            return TeamManageSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //initializing data accessor and list
        memberDataSource= MemberDataSource(context!!)
        memberList=memberDataSource.getAllMemberLocal()

        // Inflate the layout for this fragment
        var v: View =inflater.inflate(R.layout.fragment_team_manage, container, false)
        //initializing recycler view accessor and setting its layout manager
        rv_manage=v.findViewById(R.id.rv_package)
        rv_manage.layoutManager= LinearLayoutManager(getContext())
        rv_manage.setHasFixedSize(true)

        //observe list of member
        memberList.observe(this, Observer {
            //setting teamlist adapter
            adapter= TeamListAdapter(activity!!.applicationContext,it,this,activity!!)
            rv_manage.adapter=adapter
        })

        //back press to return to the previous screen
        v.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            // Back goes through the activity, popping the entry SettingsFragment pushed onto the
            // back stack.
            this.activity!!.onBackPressed()
        }

        //open the add new member dialog
        v.findViewById<FloatingActionButton>(R.id.fab_add_newmember).setOnClickListener {
           var transaction=childFragmentManager.beginTransaction()
            // The dialog finds this fragment, which implements AddNewMemberListener, as its parent
            // and listener.
            AddMemberDialog().show(transaction,"tag")
        }

        return v
    }

    override fun OnNewMemberAdded(member: Member) {
        Log.e("Member","Added")
        //add member to database
        memberDataSource.insert(member)
        // Requires the observer to have delivered at least once; before that, adapter is
        // uninitialized and this throws.
        adapter.notifyDataSetChanged()
    }

    override fun showDialog(member: Member) {
        //edit member dialog
        //initialization all ui element
        var etName:EditText
        var etDesignation:EditText
        var etSalary:EditText
        var btnupdate:Button


        var editView= layoutInflater.inflate(R.layout.layout_dialog_edit_team_member,null,false)
        etName=editView.findViewById(R.id.dt_team_member_name)
        etDesignation=editView.findViewById(R.id.et_team_member_Designation)
        etSalary=editView.findViewById(R.id.et_team_member_sallary)
        btnupdate=editView.findViewById(R.id.btn_add_team_member)
        var dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back closes the dialog without saving.
        dialog.setCancelable(true)
        // Transparent window background, so only the inflated layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(editView)
        //setting previous info of the member
        etName.setText(""+member.name)
        etDesignation.setText(""+member.designation)
        etSalary.setText(""+member.cost)
        //update onclick
        btnupdate.setOnClickListener {


            var name=etName.text.toString()
            var designation=etDesignation.text.toString()
            var salary=etSalary.text.toString()

            if(validation(name,designation,salary))
            {
                //update info and save in database
                member.name=name
                member.designation=designation
                // validation lets the salary through only as a whole number, so toInt holds.
                member.cost=salary.toInt()
                memberDataSource.update(member)
                dialog.dismiss()
            }
            else
            {
                Toast.makeText(context,"Fields are Missing",Toast.LENGTH_SHORT).show()
            }

        }
        dialog.show()
    }

    /**
     * True only when name and designation are non-empty and salary is a whole number;
     * whitespace-only text counts as filled.
     */
    fun validation(name:String,designation:String,salary:String):Boolean
    {
        return !(name.length==0||designation.length==0||salary.toIntOrNull()==null)

    }
}
