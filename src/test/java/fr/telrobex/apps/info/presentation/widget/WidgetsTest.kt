/*
 * Drives each home-screen widget provider as Android would, by calling onReceive with broadcasts
 * for widgets created on the shadow AppWidgetManager, and then reads the views the shadow shows.
 * NewsStandIn supplies the news; the radio test starts its own RadioStreamServer and registers
 * RadioServiceBinding. The text checks go through waitForText, which idles the main looper between
 * short sleeps until the text matches or ten seconds pass. PartialWidgetUpdates, registered
 * through @Config, applies partial updates to the shown views as well.
 */
package fr.telrobex.apps.info.presentation.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidget
import fr.telrobex.apps.info.presentation.widget.radio.RadioWidget
import fr.telrobex.apps.info.presentation.widget.singlenews.CardSingleNewsWidget
import fr.telrobex.apps.info.presentation.widget.singlenews.SingleNewsWidget
import fr.telrobex.apps.info.presentation.widget.tv.TvWidget
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import radiostream.RadioStreamServer
import testing.NewsStandIn
import testing.RadioServiceBinding

/** When Android asks a widget to update, it shows the stand-ins' content. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PartialWidgetUpdates::class])
class WidgetsTest {
    @get:Rule
    val news = NewsStandIn()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow creates widget ids bound to a provider and layout, and getViewFor returns the
     * views currently shown for an id.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /** Android's update broadcast (or the widget's own [action]) for the widget [id]. */
    private fun receive(provider: AppWidgetProvider, id: Int, action: String = AppWidgetManager.ACTION_APPWIDGET_UPDATE) =
        provider.onReceive(context, Intent(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

    /** The text of the widget's [view] once it is [expected], or after ten seconds. */
    private fun waitForText(id: Int, view: Int, expected: String): String {
        // The view is looked up again on each call, so a view replaced by an update is still read.
        val text = { widgets.getViewFor(id).findViewById<TextView>(view).text.toString() }
        val end = System.currentTimeMillis() + 10_000
        // The loop ends on a match or at the deadline; the last text is returned either way, so a
        // failing assertion shows what was there.
        while (text() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives other threads time between idles, and the idle then runs whatever
            // they posted to the main looper.
            Thread.sleep(50)
        }
        return text()
    }

    @Test
    fun theSingleNewsWidgetShowsTheNewestNews() {
        val id = widgets.createWidget(SingleNewsWidget::class.java, R.layout.layout_widget_single_news)
        receive(SingleNewsWidget(), id)
        assertEquals("Local elections: turnout", waitForText(id, R.id.title, "Local elections: turnout"))
    }

    @Test
    fun theCardWidgetsNextArrowShowsTheNextNews() {
        val id = widgets.createWidget(CardSingleNewsWidget::class.java, R.layout.layout_widget_card_single_news)
        receive(CardSingleNewsWidget(), id)
        assertEquals("Local elections: turnout", waitForText(id, R.id.title, "Local elections: turnout"))
        // The widget's own next-news action is sent to a fresh provider instance with the same id.
        receive(CardSingleNewsWidget(), id, "action_click_next_news")
        assertEquals("Rail strike ends", waitForText(id, R.id.title, "Rail strike ends"))
    }

    /** Two list widgets, one narrowed by the user: each keeps its own layout, and each refresh button names its widget. */
    @Test
    fun eachListWidgetKeepsItsOwnLayoutAndRefreshesItself() {
        // Each update builds the widget's views again instead of applying onto the old ones.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val wide = widgets.createWidget(ListNewsWidget::class.java, R.layout.layout_widget_news)
        val narrow = widgets.createWidget(ListNewsWidget::class.java, R.layout.layout_widget_news)
        // A minimum width of 180 marks this widget as narrow; the other keeps its default options.
        val options = Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180) }
        AppWidgetManager.getInstance(context).updateAppWidgetOptions(narrow, options)
        // The options-changed broadcast names one widget through EXTRA_APPWIDGET_ID, so only the
        // narrow widget should take the narrow layout.
        ListNewsWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, narrow).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options))
        // The wide widget gets a plain update only after the narrow one has changed, so it must
        // not pick up the narrow layout.
        receive(ListNewsWidget(), wide)
        // The dp values become pixels by density with truncation: at density 1 that is 4 and 8, at
        // density 2 it is 8 and 16.
        assertEquals("the narrow (4dp) and wide (8dp) layouts", listOf(4, 8).map { (it * context.resources.displayMetrics.density).toInt() },
            listOf(narrow, wide).map { widgets.getViewFor(it).paddingLeft })

        widgets.getViewFor(narrow).findViewById<View>(R.id.refreshWidget).performClick()
        // The refresh click sends a broadcast that has to carry the narrow widget's id; the
        // default of -1 fails the check when the extra is missing.
        assertEquals(narrow, shadowOf(context).broadcastIntents.last().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun theTvWidgetShowsWhatTheChannelHasOnAir() {
        val id = widgets.createWidget(TvWidget::class.java, R.layout.layout_widget_tv)
        receive(TvWidget(), id)
        // The stand-in's schedule: four slots of six hours a day (UTC).
        val slot = Instant.now().atZone(ZoneOffset.UTC).hour / 6
        val program = listOf("Overnight", "Morning show", "Live desk", "Evening bulletin")[slot]
        assertEquals(program, waitForText(id, R.id.body_title, program))
        assertEquals(listOf("Night news", "Morning news", "Afternoon news", "Evening news")[slot],
            widgets.getViewFor(id).findViewById<TextView>(R.id.body_description).text.toString())
    }

    @Test
    fun theRadioWidgetShowsWhatTheRadioHasOnAir() {
        // The server is stopped in finally, so a failed check does not leave it running for later
        // tests.
        val radio = RadioStreamServer.startForApp()
        RadioServiceBinding.register()
        try {
            val id = widgets.createWidget(RadioWidget::class.java, R.layout.layout_widget_radio)
            receive(RadioWidget(), id)
            // The hour comes from the device's zone and has no leading zero: at 9:00 the title is
            // "Le journal de 9h".
            val title = "Le journal de ${Instant.now().atZone(ZoneId.systemDefault()).hour}h"
            assertEquals(title, waitForText(id, R.id.body_title, title))
            assertEquals("En direct", widgets.getViewFor(id).findViewById<TextView>(R.id.body_description).text.toString())
        } finally {
            radio.stop()
        }
    }
}

/**
 * Robolectric's widget host applies full updates only; a partial update is applied the same way,
 * onto the views the widget already shows, as the launcher would (it ignores an unknown widget id).
 */
@Implements(AppWidgetManager::class)
class PartialWidgetUpdates : ShadowAppWidgetManager() {
    @Implementation
    fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
        // runCatching turns a failed lookup into null, so an id with no shown view is skipped; any
        // other id gets its views applied through updateAppWidget.
        if (runCatching { getViewFor(appWidgetId) }.getOrNull() != null) updateAppWidget(appWidgetId, views)
    }
}
