/*
 * Single-method callback that hands the chosen PackagePlan to its implementer.
 */
package zentavia.costcalculator.interfaces

import zentavia.costcalculator.model.PackagePlan

interface SelectedPackageListener {
    fun OnPackageSelected(packagePlan: PackagePlan)
}
