/*
 * Callback that hands a Fragment to its implementer to carry out a fragment transaction.
 */
package zentavia.costcalculator.utils

import androidx.fragment.app.Fragment

interface FragmentTransactorListener {
    fun onFragmentTransaction(fragment: Fragment)
}
