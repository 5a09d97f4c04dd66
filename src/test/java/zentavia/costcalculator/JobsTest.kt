/*
 * Each test launches MainActivity through the Screens helpers and walks through one job a user
 * does: tapping views, filling the latest dialog and waiting on lists that Room fills from
 * background threads. Settings rows lead to the Team, Packages and Others screens. The members,
 * packages and fees stored there then feed the Calculate screen's quote rows and totals. Each test
 * adds the members, packages and fees it needs itself.
 */
package zentavia.costcalculator

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zentavia.costcalculator.UI.calculate.CalculateFragment
import zentavia.costcalculator.UI.other.OthersSettingsFragment
import zentavia.costcalculator.UI.packages.PackageSettingsFramgent
import zentavia.costcalculator.UI.settings.SettingsFragment
import zentavia.costcalculator.UI.team.TeamManageSettingsFragment

/** One test a job of the app, each from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class JobsTest : Screens() {

    @Test
    fun launchOpensCalculateAndTabsSwapScreens() {
        val activity = launch()
        // colorAccent marks the checked tab's text and white marks the unchecked one, so comparing
        // the resolved colour ints shows which tab the activity treats as current.
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        val white = ContextCompat.getColor(activity, R.color.white)
        assertTrue(activity.fragment() is CalculateFragment)
        assertEquals(accent, activity.findViewById<RadioButton>(R.id.rb_calculate).currentTextColor)

        activity.tap(R.id.rb_settings)
        assertTrue(activity.fragment() is SettingsFragment)
        assertEquals(accent, activity.findViewById<RadioButton>(R.id.rb_settings).currentTextColor)
        // Switching tabs must also repaint the tab left behind, not only colour the new one.
        assertEquals(white, activity.findViewById<RadioButton>(R.id.rb_calculate).currentTextColor)

        activity.tap(R.id.rb_calculate)
        assertTrue(activity.fragment() is CalculateFragment)
    }

    @Test
    fun settingsRowsOpenTheirScreensAndBackReturns() {
        val activity = launch()
        activity.tap(R.id.rb_settings)
        // Each pair is a settings row and the screen class it should open; back_btn must return to
        // SettingsFragment before the next row is tapped.
        listOf(R.id.team_manage_btn to TeamManageSettingsFragment::class.java,
            R.id.package_settings_btn to PackageSettingsFramgent::class.java,
            R.id.other_settings_btn to OthersSettingsFragment::class.java).forEach { (row, screen) ->
            activity.tap(row)
            assertTrue(screen.isInstance(activity.fragment()))
            activity.tap(R.id.back_btn)
            assertTrue(activity.fragment() is SettingsFragment)
        }
    }

    @Test
    fun teamMembersAreListedAddedEditedAndDeleted() {
        val activity = launch()
        activity.openSettings(R.id.team_manage_btn)
        activity.addMember("Ann", "Dev", "400")
        val list = activity.rows(R.id.rv_package)
        // The stored member reaches the list only after a background answer, so the test waits on
        // the adapter count instead of reading at once.
        waitUntil { list.adapter!!.itemCount == 1 }
        // The row shows the name followed by the designation in parentheses; the salary is not
        // part of this text.
        assertEquals("Ann (Dev)", list.row(0).text(R.id.package_name))

        // The edit and delete buttons sit under the row and only take taps once a left swipe has
        // revealed them.
        swipeAndTap(list.row(0), R.id.edit_layout)
        // Only the salary is retyped in the edit dialog; the name and designation keep the values
        // the dialog was filled with.
        fill(R.id.btn_add_team_member, R.id.et_team_member_sallary to "500")
        waitUntil { list.row(0).text(R.id.tv_team_salary) == "500" }

        swipeAndTap(list.row(0), R.id.remove_layout)
        // Deleting asks for confirmation, and the row goes only after yes_btn.
        dialog().findViewById<View>(R.id.yes_btn).performClick()
        waitUntil { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun packagesAreListedNewestFirstAddedEditedAndDeleted() {
        val activity = launch()
        activity.openSettings(R.id.package_settings_btn)
        activity.addPackage("Basic", "10", "20")
        activity.addPackage("Pro", "20", "40")
        val list = activity.rows(R.id.rv_package)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Pro was added last yet sits at row 0, so the list is newest first; min shows as "20%-"
        // and max as "40%".
        val first = list.row(0)
        assertEquals("Pro 20%- 40%", listOf(R.id.package_name, R.id.renge_min, R.id.renge_max)
            .joinToString(" ") { first.text(it) })

        swipeAndTap(first, R.id.edit_layout)
        // Only max is edited; the row adds the percent sign, so 50 shows as "50%".
        fill(R.id.add_new_package_btn, R.id.max to "50")
        waitUntil { list.row(0).text(R.id.renge_max) == "50%" }

        swipeAndTap(list.row(0), R.id.remove_layout)
        dialog().findViewById<View>(R.id.yes_btn).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        // Removing row 0, which is Pro, leaves Basic as the only row.
        assertEquals("Basic", list.row(0).text(R.id.package_name))
    }

    @Test
    fun overheadsStartAtZeroAndEditedValuesSurviveARestart() {
        val activity = launch()
        activity.openSettings(R.id.other_settings_btn)
        // Opex shows as a plain number while both fees carry a percent sign; all three start at
        // zero.
        assertEquals("0 0% 0%", activity.overheads())

        activity.editOverhead(R.id.swipe_opex_main, R.id.opex_edit_btn, "2.5")
        activity.editOverhead(R.id.swipe_LegalFee_main, R.id.edit_legal_btn, "10")
        activity.editOverhead(R.id.swipe_salesFee_main, R.id.edit_sales_btn, "5")

        // A second activity built in the same test has to read the edited values back from
        // storage, not from the first activity's views.
        val restarted = launch()
        restarted.openSettings(R.id.other_settings_btn)
        assertEquals("2.5 10% 5%", restarted.overheads())
    }

    @Test
    fun quoteRowsArePickedSetAndRemoved() {
        val activity = launch()
        // The new quote row for Ann starts with a count of 1 in et_week.
        val rows = activity.firstQuoteRow()
        assertEquals("Ann Dev 1", listOf(R.id.tv_involmence_name, R.id.tv_designation, R.id.et_week)
            .joinToString(" ") { rows.row(0).text(it) })

        // Option 1 of the list 25, 50, 75, 100 is 50%.
        rows.pickPercent(0, 1)
        assertEquals("50%", rows.row(0).text(R.id.tv_involmence_percent))

        rows.tapIn(0, R.id.iv_increase)
        assertEquals("2", rows.row(0).text(R.id.et_week))
        rows.tapIn(0, R.id.iv_decrease)
        assertEquals("1", rows.row(0).text(R.id.et_week))
        // Typed text bypasses the buttons, and idle lets the screen recompute; the expected cost
        // fits salary / 4 × percent × count, i.e. 400 / 4 × 50% × 4 = 200.
        rows.row(0).findViewById<EditText>(R.id.et_week).setText("4")
        idle()
        assertEquals("200", activity.text(R.id.tv_team_cost_val))

        // Quote rows go without a confirmation dialog, and the count drops at once.
        swipeAndTap(rows.row(0), R.id.remove_layout)
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun pickedPackageShowsItsName() {
        val activity = launch()
        activity.openSettings(R.id.package_settings_btn)
        activity.addPackage("Basic", "10", "20")
        activity.addPackage("Pro", "20", "40")
        activity.tap(R.id.rb_calculate)

        activity.tap(R.id.tv_package_selctor_text)
        // Pro, added later, is listed first in the selector too, so position 1 is Basic.
        pick(R.id.rv_package_select, 1)
        assertEquals("Basic", activity.text(R.id.tv_package_selctor_text))
    }

    @Test
    fun totalsFollowRowsPackageAndFees() {
        val activity = launch()
        activity.openSettings(R.id.other_settings_btn)
        activity.editOverhead(R.id.swipe_LegalFee_main, R.id.edit_legal_btn, "10")
        activity.editOverhead(R.id.swipe_salesFee_main, R.id.edit_sales_btn, "5")
        // back_btn returns to Settings, so the next settings row can be tapped directly without
        // reselecting the tab.
        activity.tap(R.id.back_btn)
        activity.tap(R.id.team_manage_btn)
        activity.addMember("Ann", "Dev", "400")
        activity.tap(R.id.back_btn)
        activity.tap(R.id.package_settings_btn)
        // Tapping the row directly skips openSettings' wait, so the adapter is awaited here before
        // a package is added.
        waitUntil { activity.rows(R.id.rv_package).adapter != null }
        activity.addPackage("Pro", "20", "40")
        activity.tap(R.id.rb_calculate)

        // Ann is picked at 50% and her count is raised to 2; Pro is the only package.
        val rows = activity.pickMember(0)
        rows.pickPercent(0, 1)
        rows.tapIn(0, R.id.iv_increase)
        activity.tap(R.id.tv_package_selctor_text)
        pick(R.id.rv_package_select, 0)

        // 400 / 4 × 50% × 2 = 100, and legal 10% plus sales 5% give 115; Pro's 20% and 40% then
        // give 115 × 1.2 = 138 and 115 × 1.4 = 161.
        assertEquals("115 138 161", listOf(R.id.tv_team_cost_val, R.id.tv_min_quote_val, R.id.tv_maxq_val)
            .joinToString(" ") { activity.text(it) })
    }
}
