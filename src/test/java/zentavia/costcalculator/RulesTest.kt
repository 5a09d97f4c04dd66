/*
 * Each test drives the same screens as the job tests but aims at input the app must refuse and at
 * edge cases of quote rows. It checks the toast each refusal raises and that a refused value is
 * never stored. Each later fill call sets only the fields it changes on the latest dialog, so the
 * other fields keep what was typed before. The last test recreates the activity while a dialog is
 * open.
 */
package zentavia.costcalculator

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zentavia.costcalculator.UI.calculate.CalculateFragment
import zentavia.costcalculator.UI.main.MainActivity

/** The rules and error paths that the jobs rest on, each from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : Screens() {

    /**
     * The latest toast text stays until ShadowToast.reset, so the tests reset before a check whose
     * expected message matches the one already shown; otherwise the old toast would pass the
     * assertion.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun teamDialogsRefuseAnEmptyFieldAndASalaryThatIsNoWholeNumber() {
        val activity = launch()
        activity.openSettings(R.id.team_manage_btn)
        activity.addMember("Ann", "Dev", "")
        assertEquals("Fields are Missing", toast())
        ShadowToast.reset()
        // A salary of 12.5 is not a whole number and gets the same message as a missing field.
        fill(R.id.save_btn, R.id.et_salary_new_member to "12.5")
        assertEquals("Fields are Missing", toast())
        // A whole salary of 400 is accepted, and the member is stored.
        fill(R.id.save_btn, R.id.et_salary_new_member to "400")
        val list = activity.rows(R.id.rv_package)
        waitUntil { list.adapter!!.itemCount == 1 }

        swipeAndTap(list.row(0), R.id.edit_layout)
        ShadowToast.reset()
        fill(R.id.btn_add_team_member, R.id.dt_team_member_name to "")
        assertEquals("Fields are Missing", toast())
        ShadowToast.reset()
        // A salary of a single space counts as missing; the row still reading "Ann (Dev)" shows
        // the refused edits stored nothing.
        fill(R.id.btn_add_team_member, R.id.dt_team_member_name to "Ann", R.id.et_team_member_sallary to " ")
        assertEquals("Fields are Missing", toast())
        assertEquals("Ann (Dev)", list.row(0).text(R.id.package_name))
    }

    @Test
    fun packageDialogsRefuseAnEmptyFieldAndAPercentThatIsNoWholeNumberInZeroToHundred() {
        val activity = launch()
        activity.openSettings(R.id.package_settings_btn)
        activity.tap(R.id.fab_add_package)
        // The notes field is left empty, so the dialog refuses even though name, min and max are
        // valid.
        fill(R.id.save_btn, R.id.name to "Pro", R.id.min to "20", R.id.max to "40")
        assertEquals("Fields are Missing", toast())
        // 101 is above 100 and 1.5 is not whole, and both draw the min message.
        fill(R.id.save_btn, R.id.notes to "notes", R.id.min to "101")
        assertEquals("Min value is out of range", toast())
        fill(R.id.save_btn, R.id.min to "1.5")
        assertEquals("Min value is out of range", toast())
        // A min of 0 passes, so the lower bound is inclusive; a max of -1 and a max of "x" both
        // draw the max message.
        fill(R.id.save_btn, R.id.min to "0", R.id.max to "-1")
        assertEquals("Max value is out of range", toast())
        fill(R.id.save_btn, R.id.max to "x")
        assertEquals("Max value is out of range", toast())
        // A max of 100 is accepted, so both bounds are inclusive, and the package is stored.
        fill(R.id.save_btn, R.id.max to "100")
        val list = activity.rows(R.id.rv_package)
        waitUntil { list.adapter!!.itemCount == 1 }

        swipeAndTap(list.row(0), R.id.edit_layout)
        ShadowToast.reset()
        fill(R.id.add_new_package_btn, R.id.notes to "")
        assertEquals("Fields are Missing", toast())
        ShadowToast.reset()
        // A blank min draws the missing-field message rather than the range message.
        fill(R.id.add_new_package_btn, R.id.notes to "notes", R.id.min to " ")
        assertEquals("Fields are Missing", toast())
    }

    @Test
    fun feesOutsideWholeZeroToHundredAndOpexThatIsNoNumberAreRefusedAndNotSaved() {
        val activity = launch()
        activity.openSettings(R.id.other_settings_btn)
        activity.editOverhead(R.id.swipe_opex_main, R.id.opex_edit_btn, "")
        assertEquals("Enter a valid range", toast())
        ShadowToast.reset()
        activity.editOverhead(R.id.swipe_LegalFee_main, R.id.edit_legal_btn, "12.5")
        assertEquals("Enter a valid range", toast())
        ShadowToast.reset()
        activity.editOverhead(R.id.swipe_salesFee_main, R.id.edit_sales_btn, "101")
        assertEquals("Enter a valid range", toast())
        // Of the four attempts, only the sales fee of 100 is within range and saved.
        activity.editOverhead(R.id.swipe_salesFee_main, R.id.edit_sales_btn, "100")

        val restarted = launch()
        restarted.openSettings(R.id.other_settings_btn)
        // The refused values leave opex and the legal fee at 0.
        assertEquals("0 0% 100%", restarted.overheads())
    }

    @Test
    fun hourButtonsStopAtOneAndNinetyNineAndTypedTextThatIsNoWholeNumberIsLeftOut() {
        val activity = launch()
        val rows = activity.firstQuoteRow()
        fun hours() = rows.row(0).findViewById<EditText>(R.id.et_week)

        // Decreasing at 1 leaves the count at 1.
        rows.tapIn(0, R.id.iv_decrease)
        assertEquals("1", hours().text.toString())
        // 99999999999 exceeds the Int range; increase then yields 2, so the typed text was left
        // out and the count stayed at 1.
        hours().setText("99999999999")
        idle()
        rows.tapIn(0, R.id.iv_increase)
        assertEquals("2", hours().text.toString())
        // 99 is the ceiling, so increase leaves it unchanged.
        hours().setText("99")
        idle()
        rows.tapIn(0, R.id.iv_increase)
        assertEquals("99", hours().text.toString())
    }

    @Test
    fun aRemovedRowDropsOutOfTheTotals() {
        val activity = launch()
        activity.openSettings(R.id.team_manage_btn)
        activity.addMember("Ann", "Dev", "400")
        activity.addMember("Bob", "Ops", "800")
        waitUntil { activity.rows(R.id.rv_package).adapter!!.itemCount == 2 }
        activity.tap(R.id.rb_calculate)
        // Each pick adds a row at the given position, and option 3 is 100%: 400 / 4 + 800 / 4 =
        // 300.
        for (position in 0..1) activity.pickMember(position).pickPercent(position, 3)
        val rows = activity.rows(R.id.rv_involmance_main)
        assertEquals("300", activity.text(R.id.tv_team_cost_val))

        swipeAndTap(rows.row(0), R.id.remove_layout)
        // Removing Ann's row leaves only Bob's 800 / 4 = 200.
        assertEquals("200", activity.text(R.id.tv_team_cost_val))
    }

    @Test
    fun aRecycledQuoteRowChangesNoOtherRowsHours() {
        val activity = launch()
        val rows = activity.firstQuoteRow()
        rows.pickPercent(0, 3)
        rows.tapIn(0, R.id.iv_increase)
        // 400 / 4 × 100% × 2 = 200; six more rows with no percent picked leave the total
        // unchanged.
        repeat(6) { activity.pickMember(0) }
        assertEquals("200", activity.text(R.id.tv_team_cost_val))

        // Scrolling far pushes row 0 off screen so its view is reused further down; an unchanged
        // total shows the reused view carried no hours into another row.
        rows.scrollBy(0, 10000)
        idle()
        assertEquals("200", activity.text(R.id.tv_team_cost_val))
    }

    @Test
    fun aRestartWithADialogOpenBringsBackTheCalculateScreen() {
        // The controller is kept, unlike in launch, so the activity can be recreated; tapping the
        // percent opens its dialog just before the recreate.
        val controller = Robolectric.buildActivity(MainActivity.MainActivity::class.java).setup()
        controller.get().firstQuoteRow().tapIn(0, R.id.tv_involmence_percent)
        controller.recreate()
        assertTrue(controller.get().fragment() is CalculateFragment)
    }
}
