/*
 * Hosts the cost calculator's two tabs and switches between them. The outer activity only
 * implements the two fragments' interaction callbacks. The nested activity with the same name
 * inflates the layout, hides the action bar and puts a CalculateFragment into fragment_container.
 * It then swaps CalculateFragment and SettingsFragment in that container as the radio group's
 * checked button changes, recolouring the tab labels to match. Through FragmentTransactorListener,
 * fragments can also ask it to replace the container's content with any fragment they supply.
 */
package zentavia.costcalculator.UI.main

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import zentavia.costcalculator.R
import zentavia.costcalculator.UI.calculate.CalculateFragment
import zentavia.costcalculator.UI.settings.SettingsFragment
import zentavia.costcalculator.utils.FragmentTransactorListener
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), CalculateFragment.OnFragmentInteractionListener, SettingsFragment.OnFragmentInteractionListener {

    override fun onFragmentInteraction(uri: Uri) {
        TODO("not implemented")
    }

    // Declared without inner, so it holds no reference to the outer activity; it is the class that
    // builds the UI and handles fragment switching.
    class MainActivity : AppCompatActivity(), CalculateFragment.OnFragmentInteractionListener,
        SettingsFragment.OnFragmentInteractionListener, FragmentTransactorListener {

        override fun onFragmentInteraction(uri: Uri) {
            TODO("not implemented")
        }

        /**
         * setContentView must run before the synthetic view properties (rg_toggle, rb_calculate,
         * rb_settings) are read, or they resolve to null; supportActionBar!! throws if the theme
         * provides no action bar.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
            supportActionBar!!.hide()

            Log.e("Main", "MainActivity")

            var fragment: Fragment? = null
            // The button is checked before the listener is attached, so the listener does not fire
            // for this initial state; the first fragment is installed directly below instead.
            rg_toggle.check(R.id.rb_calculate)
            rb_calculate.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
            fragment = CalculateFragment.newInstance()

            // replace rather than add, so the container holds exactly one fragment at a time.
            fragment?.let {
                supportFragmentManager.beginTransaction()?.replace(R.id.fragment_container, it)?.commit()
            }

            // Swap the shown fragment and highlight the selected tab
            rg_toggle.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->

                when (checkedId) {
                    // Each tab change builds a fresh fragment instance, so returning to a tab does
                    // not restore its earlier fragment; the selected label turns accent-coloured
                    // and the other turns white.
                    R.id.rb_calculate -> {
                        fragment = CalculateFragment.newInstance()
                        rb_calculate.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                        rb_settings.setTextColor(ContextCompat.getColorStateList(this, R.color.white))
                        fragment?.let {
                            supportFragmentManager.beginTransaction()?.replace(R.id.fragment_container, it)?.commit()
                        }
                    }
                    R.id.rb_settings -> {
                        fragment = SettingsFragment.newInstance()
                        rb_settings.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                        rb_calculate.setTextColor(ContextCompat.getColorStateList(this, R.color.white))
                        fragment?.let {
                            supportFragmentManager.beginTransaction()?.replace(R.id.fragment_container, it)?.commit()
                        }
                    }
                }
            })

        }

        fun update() {
        }

        /**
         * Lets child fragments request navigation, for example after casting the host activity to
         * FragmentTransactorListener; the replace removes the current fragment and no back-stack
         * entry is added here.
         */
        override fun onFragmentTransaction(fragment: Fragment) {

            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }
}
