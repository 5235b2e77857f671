package fr.telrobex.apps.info.presentation.widget.singlenews

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.RemoteViews
import android.widget.TextView
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.Shadows.shadowOf
import testing.NewsStandIn
import org.junit.Rule

/** When Android asks the single news widget to update, it shows the stand-in's newest news. */
@RunWith(RobolectricTestRunner::class)
class SingleNewsWidgetTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    @Config(shadows = [PartialWidgetUpdates::class])
    fun showsTheNewestNewsWhenAndroidAsksForAnUpdate() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(SingleNewsWidget::class.java, R.layout.layout_widget_single_news)

        SingleNewsWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

        val title = { widgets.getViewFor(id).findViewById<TextView>(R.id.title).text.toString() }
        val end = System.currentTimeMillis() + 10_000
        while (title() != "Local elections: turnout" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Local elections: turnout", title())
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
        if (runCatching { getViewFor(appWidgetId) }.getOrNull() != null) updateAppWidget(appWidgetId, views)
    }
}
