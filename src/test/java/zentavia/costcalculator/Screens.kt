package zentavia.costcalculator

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zentavia.costcalculator.UI.main.MainActivity
import zentavia.costcalculator.database.MemberDatabase
import java.time.Duration

/** Drives the app from its launcher activity the way a user works the screens. */
abstract class Screens {

    @After
    fun closeDatabase() {
        MemberDatabase.instance?.close()
        MemberDatabase.instance = null
    }

    fun launch(): MainActivity.MainActivity =
        Robolectric.buildActivity(MainActivity.MainActivity::class.java).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Room and AsyncTask answer from background threads: let the main looper run until they have. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    fun MainActivity.MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Types each value into its field of the open dialog, then taps its button. */
    fun fill(button: Int, vararg fields: Pair<Int, String>) {
        val dialog = dialog()
        fields.forEach { (id, value) -> dialog.findViewById<EditText>(id).setText(value) }
        dialog.findViewById<View>(button).performClick()
        idle()
    }

    fun Activity.rows(id: Int): RecyclerView = findViewById(id)

    /** The row's view once the list has settled: Room may post the same rows again just after a change. */
    fun RecyclerView.row(position: Int): View {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        Thread.sleep(200)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a row of a list that a dialog shows. */
    fun pick(list: Int, position: Int) {
        dialog().findViewById<RecyclerView>(list).row(position).performClick()
        idle()
    }

    fun touch(view: View, vararg moves: Pair<Int, Float>) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        moves.forEach { (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        idle()
    }

    fun MainActivity.MainActivity.openSettings(row: Int) {
        tap(R.id.rb_settings)
        tap(row)
        findViewById<RecyclerView?>(R.id.rv_package)?.let { list -> waitUntil { list.adapter != null } }
    }

    fun MainActivity.MainActivity.addMember(name: String, designation: String, salary: String) {
        tap(R.id.fab_add_newmember)
        fill(R.id.save_btn, R.id.et_name_new_member to name, R.id.et_designation_new_member to designation,
            R.id.et_salary_new_member to salary)
    }

    fun MainActivity.MainActivity.addPackage(name: String, min: String, max: String) {
        tap(R.id.fab_add_package)
        fill(R.id.save_btn, R.id.name to name, R.id.min to min, R.id.max to max, R.id.notes to "notes")
    }

    /** On Calculate: lists the stored members and picks one as a new quote row; returns the rows. */
    fun MainActivity.MainActivity.pickMember(position: Int): RecyclerView {
        tap(R.id.fab_add)
        pick(R.id.rv_add_team_involmence, position)
        return rows(R.id.rv_involmance_main)
    }

    /** Stores a member of salary 400 through the Team screen and picks it on Calculate as the first quote row. */
    fun MainActivity.MainActivity.firstQuoteRow(): RecyclerView {
        openSettings(R.id.team_manage_btn)
        addMember("Ann", "Dev", "400")
        tap(R.id.rb_calculate)
        return pickMember(0)
    }

    /** Taps a view of a quote row, or of any list's row. */
    fun RecyclerView.tapIn(position: Int, id: Int) {
        row(position).findViewById<View>(id).performClick()
        idle()
    }

    /** Opens a quote row's percent list and picks one of its options (25, 50, 75, 100). */
    fun RecyclerView.pickPercent(position: Int, option: Int) {
        tapIn(position, R.id.tv_involmence_percent)
        pick(R.id.rv_select_involmence, option)
    }

    /** On the Others screen: the shown Opex, Legal Fee and Sales Fee, space-separated. */
    fun MainActivity.MainActivity.overheads() =
        listOf(R.id.opex_percentage_TV, R.id.legalFee_percentage_TV, R.id.salesFee_percentage_TV).joinToString(" ") { text(it) }

    /** On the Others screen: swipes an overhead's row, taps its edit button and saves the value. */
    fun MainActivity.MainActivity.editOverhead(row: Int, button: Int, value: String) {
        swipeAndTap(findViewById(row), button)
        fill(R.id.save_btn, R.id.percentage_ET to value)
    }

    /** Swipes a row to the left, then taps where the given panel button stands. */
    fun swipeAndTap(row: View, button: Int) {
        touch(row, MotionEvent.ACTION_DOWN to row.width - 5f, MotionEvent.ACTION_MOVE to row.width / 2f,
            MotionEvent.ACTION_MOVE to 5f, MotionEvent.ACTION_UP to 5f)
        val target = row.findViewById<View>(button)
        val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
        val targetAt = IntArray(2).also { target.getLocationInWindow(it) }
        val x = targetAt[0] - rowAt[0] + target.width / 2f
        touch(row, MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_UP to x)
    }
}
