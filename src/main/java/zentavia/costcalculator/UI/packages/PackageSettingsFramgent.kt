package zentavia.costcalculator.UI.packages

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.dialogue.AddNewPackageDialog
import zentavia.costcalculator.adapter.PackageListAdapter
import zentavia.costcalculator.dataManager.PackageDataSource
import zentavia.costcalculator.interfaces.AddNewPackageListener
import zentavia.costcalculator.model.PackagePlan

class PackageSettingsFramgent : Fragment(), AddNewPackageListener {
    lateinit var packageList: LiveData<List<PackagePlan>>
    lateinit var packageDataSource: PackageDataSource
    lateinit var rv_package: RecyclerView
    lateinit var adapter: PackageListAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_package_framgent, container, false)
        packageDataSource = PackageDataSource(context!!)
        packageList = packageDataSource.getAllPackageLocal()
        rv_package = view.findViewById(R.id.rv_package)
        rv_package.layoutManager = LinearLayoutManager(context)
        rv_package.setHasFixedSize(true)
        // Each emission builds a new adapter around the latest list, so inserts and updates reach
        // the screen through this observer. adapter stays uninitialized until the first emission
        // arrives.
        packageList.observe(this, Observer {
            adapter = PackageListAdapter(it, activity!!.applicationContext, this, activity!!)
            rv_package.adapter = adapter
        })
        val btn = view.findViewById<FloatingActionButton>(R.id.fab_add_package)
        // Package Dialogue
        btn.setOnClickListener {
            val fragmentManager: FragmentManager = childFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The dialog finds this fragment as its parent and listener, so a new package comes
            // back through OnNewPackageAdded.
            val dialog = AddNewPackageDialog()
            dialog.show(fragmentTransaction, "tag")
        }

        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            activity!!.onBackPressed()
        }

        return view
    }

    companion object {
        fun newInstance(): PackageSettingsFramgent {
            return PackageSettingsFramgent()

        }
    }

    override fun OnNewPackageAdded(packagePlan: PackagePlan) {
        packageDataSource.insert(packagePlan)
        // Calling this before the observer's first emission throws, because adapter is a lateinit
        // property that is still unset.
        adapter.notifyDataSetChanged()
    }

    override fun onEditPackage(packagePlan: PackagePlan) {
        packageDataSource.update(packagePlan)
        adapter.notifyDataSetChanged()
    }

    override fun showDialog(packagePlan: PackagePlan) {
        val view = layoutInflater.inflate(R.layout.layout_dialog_edit_package, null, false)
        val et_title = view.findViewById<EditText>(R.id.title)
        val et_min = view.findViewById<EditText>(R.id.min)
        val et_max = view.findViewById<EditText>(R.id.max)
        val et_notes = view.findViewById<EditText>(R.id.notes)
        val btn = view.findViewById<Button>(R.id.add_new_package_btn)
        val dialog = Dialog(context!!)
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        et_title.setText("${packagePlan.name}")
        et_min.setText("${packagePlan.min}")
        et_max.setText("${packagePlan.max}")
        et_notes.setText("${packagePlan.notes}")

        btn.setOnClickListener {

            val title = et_title.text.toString()
            val min = et_min.text.toString()
            val max = et_max.text.toString()
            val note = et_notes.text.toString()

            if (validation(title, min, max, note)) {
                // The passed-in plan is changed in place, so the caller's object already holds the
                // edited values before update runs.
                packagePlan.name = et_title.text.toString()
                // The check above lets min and max through only as whole numbers, so toInt holds.
                packagePlan.min = et_min.text.toString().toInt()
                packagePlan.max = et_max.text.toString().toInt()
                packagePlan.notes = et_notes.text.toString()
                onEditPackage(packagePlan)
                dialog.dismiss()
            } else {
                Toast.makeText(context, "Fields are Missing", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * All four fields are required, notes included, and min and max must be whole numbers. A name
     * or note made only of spaces counts as filled.
     */
    fun validation(name: String, min: String, max: String, note: String): Boolean {
        return (name.isNotEmpty() && min.toIntOrNull() != null && max.toIntOrNull() != null && note.isNotEmpty())

    }
}
