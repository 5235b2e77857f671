/*
 * Drives MainActivity through MainActivityRule to check how the settings screens navigate. In the
 * first two tests a local shown() helper reads the displayed fragment again after each action, so
 * every assertion sees the screen of that moment. Clicks are made straight on views found in the
 * shown fragment's view. The looper is idled before Robolectric's record of started activities is
 * read. The tablet case runs with a wide landscape qualifier and checks the NavHostFragment in the
 * settings' detail container as well as the main shown fragment.
 */
package fr.telrobex.apps.info.presentation.settings.debug

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.nornenix.design.galaxy.demo.DemoActivity
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment
import headline.HeadlineV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsFragment
import testing.MainActivityRule

/**
 * The settings' version row opens the debug settings on the tenth tap; their design system row opens DemoActivity.
 * Back from a settings page returns to the settings, then to the tab with its bottom bar. On a tablet a row shows its page
 * beside the list.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsFragmentTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun theTenthTapOnTheVersionOpensTheDebugSettingsAndTheyOpenTheDemo() {
        val main = app.start()
        fun shown() = app.shown(main)
        main.openSettings()
        // The version row is looked up once and the same view takes all ten taps, so the settings
        // fragment must stay in place between them; the check after the ninth tap confirms that it
        // does.
        val version = shown()!!.requireView().findViewById<View>(R.id.appVersion)

        // Nine taps still leave the settings shown, and the tenth below opens the debug settings:
        // 9 + 1 = 10.
        repeat(9) { version.performClick() }
        assertTrue(shown() is SettingsFragment)
        version.performClick()
        val debug = shown()
        assertTrue(debug is DebugSettingsFragment)

        debug!!.requireView().findViewById<View>(R.id.designSystem).performClick()
        // The click's posted work runs only when the main looper is idled, so the started activity
        // has to be looked for after this.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the latest recorded start from the shadow application, and
        // that start must name DemoActivity.
        assertEquals(DemoActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun backFromASettingsPageReturnsToTheSettingsThenToTheTabWithItsBottomBar() {
        val main = app.start()
        fun shown() = app.shown(main)
        val bar = main.findViewById<View>(R.id.bottomNavigationView)
        main.openSettings()
        shown()
        main.openThemeSettings()
        shown()
        // The bar is hidden while a settings page is shown; two back presses later it has to be
        // visible again.
        assertEquals(View.GONE, bar.visibility)

        // The first back leaves the theme page; the assertion message names whatever fragment is
        // shown in its place.
        main.onBackPressed()
        assertTrue("back from the theme: ${shown()}", shown() is SettingsFragment)
        main.onBackPressed()
        assertTrue(shown() is HeadlineV2Fragment)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    fun onATabletARowShowsItsPageBesideTheList() {
        val main = app.start()
        main.openSettings()
        val settings = app.shown(main) as SettingsFragment
        settings.requireView().findViewById<View>(R.id.theme).performClick()
        // The detail pane is a NavHostFragment that SettingsFragment keeps in
        // settings_details_container; the cast fails the test if the container holds anything else
        // or nothing.
        val pane = settings.childFragmentManager.findFragmentById(R.id.settings_details_container) as NavHostFragment
        // Runs the pane's queued navigation now, so primaryNavigationFragment already reflects the
        // theme click.
        pane.childFragmentManager.executePendingTransactions()

        assertTrue("the detail pane: ${pane.childFragmentManager.primaryNavigationFragment}",
            pane.childFragmentManager.primaryNavigationFragment is ThemeSettingsFragment)
        // The activity still shows the settings list, so the theme page opened beside it and did
        // not replace it.
        assertTrue(app.shown(main) is SettingsFragment)
    }
}
