package app.notifications2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.content2.MarkContentAsReadUseCase
import app.di2.DataModule
import app.notifications3.NotificationListItem
import app.prefs2.PreferenceStore
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import data.notifications.NotificationsDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.ContentDataRepository
import notifications3.NotificationsPageLoader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.notifications.adapter.NotificationAdapter
import testing.NewsStandIn

/** The notification centre lists the stand-in server's notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun listsTheStandInNotifications() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val api = ApiService.ApiServiceFactory().create()
        val data = DataModule()
        val db = data.provideDatabase(activity)
        val bookmarks = data.provideBookmarkDao(db)
        val read = data.provideReadContentDao(db)
        val fragment = NotificationsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsViewModel(
                SetBookmarkUseCase(BookmarkDataRepository(bookmarks, read, data.provideHistoryDao(db))),
                NotificationsPageLoader(NotificationsDataRepository(api, bookmarks, read, PreferenceStore(activity))),
                MarkContentAsReadUseCase(ContentDataRepository(api, bookmarks, read))
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewBinding)

        val adapter = list.adapter as NotificationAdapter
        val end = System.currentTimeMillis() + 10_000
        while (adapter.currentList.firstOrNull() !is NotificationListItem.NotificationItem) {
            if (System.currentTimeMillis() > end) throw AssertionError("no notifications were listed: " + ViewModelProvider(fragment)[NotificationsViewModel::class.java].notificationsState.value)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val titles = adapter.currentList.map { (it as NotificationListItem.NotificationItem).notification.content.title }
        assertEquals(
            setOf("Budget vote in the assembly", "Markets close higher", "Cup final tonight", "Film festival opens", "Summit on climate", "New metro line"),
            titles.toSet()
        )
        assertEquals(6, titles.size)
        db.close()
    }
}
