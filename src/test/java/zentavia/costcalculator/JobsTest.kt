package zentavia.costcalculator

import android.widget.RadioButton
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zentavia.costcalculator.UI.calculate.CalculateFragment
import zentavia.costcalculator.UI.settings.SettingsFragment

/** One test a job of the app, each from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class JobsTest : Screens() {

    @Test
    fun launchOpensCalculateAndTabsSwapScreens() {
        val activity = launch()
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        val white = ContextCompat.getColor(activity, R.color.white)
        assertTrue(activity.fragment() is CalculateFragment)
        assertEquals(accent, activity.findViewById<RadioButton>(R.id.rb_calculate).currentTextColor)

        activity.tap(R.id.rb_settings)
        assertTrue(activity.fragment() is SettingsFragment)
        assertEquals(accent, activity.findViewById<RadioButton>(R.id.rb_settings).currentTextColor)
        assertEquals(white, activity.findViewById<RadioButton>(R.id.rb_calculate).currentTextColor)

        activity.tap(R.id.rb_calculate)
        assertTrue(activity.fragment() is CalculateFragment)
    }
}
