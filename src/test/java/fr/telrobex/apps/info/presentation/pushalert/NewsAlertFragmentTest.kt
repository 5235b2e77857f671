/*
 * Starts MainActivity through MainActivityRule and reads the NewsAlertFragment placed in its
 * pushAlertFragment slot. It waits for the banner to become visible, then checks the title shown
 * in it.
 */
package fr.telrobex.apps.info.presentation.pushalert

import android.view.View
import android.widget.TextView
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainActivityRule

/** MainActivity's alert zone shows the stand-in server's breaking news in its banner. */
@RunWith(RobolectricTestRunner::class)
class NewsAlertFragmentTest {
    @get:Rule
    val rule = MainActivityRule()

    @Test
    fun mainActivitysAlertZoneShowsTheBreakingNewsTitle() {
        val main = rule.start()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.pushAlertFragment) as NewsAlertFragment
        val banner = fragment.requireView().findViewById<View>(R.id.relativeLayoutAlert)
        // The banner turns visible only once the breaking news arrives, so the test waits on it;
        // if the wait runs out, the next assert reports it with a message.
        rule.idleUntil { banner.visibility == View.VISIBLE }
        assertEquals("no breaking news was shown", View.VISIBLE, banner.visibility)
        assertEquals("Local elections: turnout", fragment.requireView().findViewById<TextView>(R.id.alertTextView).text.toString())
    }
}
