package app.notifications2

import android.graphics.PixelFormat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.notifications3.NotificationListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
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
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.my_space
        app.shown(main)!!.requireView().findViewById<View>(R.id.settings_btn).performClick()
        val fragment = app.shown(main) as NotificationsFragment
        assertEquals("the centre's background, over My Space", PixelFormat.OPAQUE, fragment.requireView().background?.opacity)
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewBinding).adapter as NotificationAdapter

        app.idleUntil { adapter.currentList.firstOrNull() is NotificationListItem.NotificationItem }
        val titles = adapter.currentList.map { (it as? NotificationListItem.NotificationItem)?.notification?.content?.title }
        assertEquals(
            "listed: " + ViewModelProvider(fragment, fragment.viewModelFactory)[NotificationsViewModel::class.java].notificationsState.value,
            listOf("Budget vote in the assembly", "Markets close higher", "Cup final tonight", "Film festival opens", "Summit on climate", "New metro line").sorted(),
            titles.filterNotNull().sorted()
        )
        assertEquals(6, titles.size)
    }
}
