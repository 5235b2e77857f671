/*
 * Reaches the notification centre the way a reader does: MainActivityRule starts the app, the
 * bottom bar selects My Space, and its settings_btn opens NotificationsFragment. One test reads
 * the six notifications the news server serves. The other test serves a copy of the server's JSON
 * document whose notifications array is empty. The rule's server is stopped before the new one
 * starts on the edited file, and the new one is stopped in finally whatever the outcome.
 */
package app.notifications2

import android.graphics.PixelFormat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.notifications3.NotificationListItem
import app.result.Result
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import java.io.File
import newsserver.NewsStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.notifications.adapter.NotificationAdapter
import testing.MainActivityRule

/** My Space's bell opens the notification centre, which covers My Space and lists the stand-in server's notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun mySpacesBellCoversMySpaceWithTheStandInNotifications() {
        val main = app.start()
        // Setting selectedItemId acts as a tap on the bar and shows My Space.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.my_space
        // The fragment shown is now My Space, and its settings_btn opens the centre.
        app.shown(main)!!.requireView().findViewById<View>(R.id.settings_btn).performClick()
        val fragment = app.shown(main) as NotificationsFragment
        // An OPAQUE background means the centre hides My Space beneath it. A missing background
        // gives null, which fails the check.
        assertEquals("the centre's background, over My Space", PixelFormat.OPAQUE, fragment.requireView().background?.opacity)
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewBinding).adapter as NotificationAdapter

        // The list fills asynchronously. The wait ends once its first item is a NotificationItem
        // rather than another kind of list item.
        app.idleUntil { adapter.currentList.firstOrNull() is NotificationListItem.NotificationItem }
        // Items of other kinds map to null and are dropped before the comparison.
        val titles = adapter.currentList.map { (it as? NotificationListItem.NotificationItem)?.notification?.content?.title }
        // The failure message carries the ViewModel's state, so a failure shows what was listed.
        // Both lists are sorted, so their order doesn't matter.
        assertEquals(
            "listed: " + ViewModelProvider(fragment, fragment.viewModelFactory)[NotificationsViewModel::class.java].notificationsState.value,
            listOf("Budget vote in the assembly", "Markets close higher", "Cup final tonight", "Film festival opens", "Summit on climate", "New metro line").sorted(),
            titles.filterNotNull().sorted()
        )
        // 6 counts every list item, including those mapped to null, so the list holds the six
        // notifications and nothing else.
        assertEquals(6, titles.size)
    }

    /** A reader with no notification yet: the stand-in's document with an empty list. */
    @Test
    fun withNoNotificationTheCentreShowsItsEmptyList() {
        // The path is relative to the directory the tests run in.
        val document = ObjectMapper().readTree(File("stubs/newsserver/news.json")) as ObjectNode
        // putArray replaces the notifications field with an empty array and leaves the rest of the
        // document as it is.
        document.putArray("notifications")
        // The edited copy goes to a temp file deleted when the JVM exits, so the document on disk
        // is left unchanged.
        val file = File.createTempFile("news", ".json").apply { deleteOnExit(); writeText(document.toString()) }
        // The rule's server is stopped first, so only the server started next answers the app.
        app.server.stop()
        val server = NewsStandInServer.startForApp(file)
        try {
            val main = app.start()
            main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.my_space
            app.shown(main)!!.requireView().findViewById<View>(R.id.settings_btn).performClick()
            val fragment = app.shown(main) as NotificationsFragment
            val model = ViewModelProvider(fragment, fragment.viewModelFactory)[NotificationsViewModel::class.java]
            // The first page's opt-in flag is set once its list is shown: a crash on the list leaves it unset.
            app.idleUntil { model.pushEnabled.value != null }
            // The equality requires a Success holding an empty list, not an error.
            assertEquals(Result.Success(emptyList<Any>()), model.notificationsState.value)
            assertNotNull("the empty page was read to its end", model.pushEnabled.value)
        } finally {
            // Stops the server started here even when an assertion fails.
            server.stop()
        }
    }
}
