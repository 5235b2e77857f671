package fr.telrobex.apps.info.presentation.widget.listnews

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.AdapterViewAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import fr.telrobex.apps.info.R
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule

/**
 * When Android asks the list widget to update, its list names ListNewsWidgetService; Android binds that service with the
 * list's intent and has its factory reload (onDataSetChanged): it lists the stand-in's newest news, then "see more"; a row
 * tapped opens its article in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ListNewsWidgetServiceTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun theWidgetsUpdateListsTheNewestNewsThroughItsServiceAndARowOpensItsArticle() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(ListNewsWidget::class.java, R.layout.layout_widget_news)
        // As a launcher's host view does, the update is applied under an AppWidgetHostView (list adapters need one).
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        ListNewsWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The intent that the widget's list hands to Android (RemoteViewsAdapter, a hidden class) to bind the service.
        val list = widgets.getViewFor(id).findViewById<AdapterViewAnimator>(R.id.stackViewWidget)
        val adapter = AdapterViewAnimator::class.java.getDeclaredField("mRemoteViewsAdapter").apply { isAccessible = true }.get(list)!!
        val intent = adapter.javaClass.getMethod("getRemoteViewsServiceIntent").invoke(adapter) as Intent
        assertEquals(ListNewsWidgetService::class.java.name, intent.component?.className)

        val service = Robolectric.buildService(ListNewsWidgetService::class.java, intent).create().get()
        val factory = service.onGetViewFactory(intent)
        // Android calls the factory on a binder thread (its thumbnails load there); the main looper runs meanwhile.
        val views = Executors.newSingleThreadExecutor().submit<List<RemoteViews>> {
            factory.onDataSetChanged()
            listOf(factory.getViewAt(0), factory.getViewAt(8))
        }
        while (!views.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("8 news and see more", 9, factory.count)
        val first = views.get()[0].apply(service, FrameLayout(service))
        assertEquals("Local elections: turnout", first.findViewById<TextView>(R.id.title).text.toString())
        // Its picture is the stand-in's (320x180), not the layout's default (64x36).
        val picture = (first.findViewById<ImageView>(R.id.thumbnail).drawable as BitmapDrawable).bitmap
        assertEquals("the row's picture", listOf(320, 180), listOf(picture.width, picture.height))
        val last = views.get()[1].apply(service, FrameLayout(service))
        assertEquals(service.getString(R.string.see_more), (last as TextView).text.toString())

        // The first row tapped: Android fills the list's template in with the row's content id and sends it to the widget.
        ListNewsWidget().onReceive(context, Intent(context, ListNewsWidget::class.java).setAction("action_click_content_item").putExtra("content_id", 1011))
        app.articleShown(app.start(shadowOf(context).nextStartedActivity), "Local elections: turnout")
    }
}
