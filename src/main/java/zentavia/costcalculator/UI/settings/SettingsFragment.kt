package zentavia.costcalculator.UI.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import zentavia.costcalculator.R
import zentavia.costcalculator.UI.other.OthersSettingsFragment
import zentavia.costcalculator.UI.packages.PackageSettingsFramgent
import zentavia.costcalculator.UI.team.TeamManageSettingsFragment

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SettingsFragment.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var v=inflater.inflate(R.layout.fragment_settings, container, false)

        v.findViewById<RelativeLayout>(R.id.team_manage_btn).setOnClickListener {

            var newFrag=TeamManageSettingsFragment.newInstance()
            // Replacing the shared container and adding to the back stack lets Back return to this
            // settings screen. The !! throws if the fragment is detached and fragmentManager is
            // null.
            fragmentManager?.beginTransaction()?.replace(R.id.fragment_container,newFrag)?.addToBackStack(null)!!.commit()
        }

        v.findViewById<RelativeLayout>(R.id.package_settings_btn).setOnClickListener {
            var newFrag=PackageSettingsFramgent.newInstance()
            fragmentManager?.beginTransaction()?.replace(R.id.fragment_container,newFrag)?.addToBackStack(null)!!.commit()
        }

        v.findViewById<RelativeLayout>(R.id.other_settings_btn).setOnClickListener {
            // Built with its constructor rather than newInstance, but pushed the same way as the
            // other two screens.
            var newFrag= OthersSettingsFragment()
            fragmentManager?.beginTransaction()?.replace(R.id.fragment_container,newFrag)?.addToBackStack(null)!!.commit()
        }





        return v
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other context fails at
        // once instead of later.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so onButtonPressed does nothing once the fragment has left its host.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
