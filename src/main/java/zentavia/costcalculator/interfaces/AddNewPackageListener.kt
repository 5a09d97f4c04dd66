/*
 * Callback contract for package plans: add a PackagePlan, edit it or show a dialog for it, plus a
 * hook for a text message.
 */
package zentavia.costcalculator.interfaces

import zentavia.costcalculator.model.PackagePlan

interface AddNewPackageListener {
    fun OnNewPackageAdded(packagePlan: PackagePlan)
    fun showDialog(packagePlan: PackagePlan)
    fun onEditPackage(packagePlan: PackagePlan)
    fun showToast(message: String)
}
