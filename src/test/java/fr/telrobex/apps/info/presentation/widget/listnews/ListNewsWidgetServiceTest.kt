package fr.telrobex.apps.info.presentation.widget.listnews

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.NewsStandIn

/**
 * When Android asks the list widget's collection to reload (onDataSetChanged), the service's
 * factory lists the stand-in's newest news, then the "see more" item.
 */
@RunWith(RobolectricTestRunner::class)
class ListNewsWidgetServiceTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun reloadsTheNewestNewsFromTheStandIn() {
        val service = Robolectric.buildService(ListNewsWidgetService::class.java).create().get()
        val factory = service.onGetViewFactory(Intent()
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
            .putExtra("content_item_type", R.layout.layout_widget_news_resized))

        factory.onDataSetChanged()

        assertEquals("8 news and see more", 9, factory.count)
        val first = factory.getViewAt(0).apply(service, FrameLayout(service))
        assertEquals("Local elections: turnout", first.findViewById<TextView>(R.id.title).text.toString())
        val last = factory.getViewAt(8).apply(service, FrameLayout(service))
        assertEquals(service.getString(R.string.see_more), (last as TextView).text.toString())
    }
}
