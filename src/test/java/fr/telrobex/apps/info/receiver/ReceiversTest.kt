package fr.telrobex.apps.info.receiver

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.prefs2.PreferenceStore
import com.urbanairship.UAirship
import events.PlayerController
import fr.telrobex.apps.info.service.NotificationService
import fr.telrobex.info.core.foundation.network.NetworkReceiver
import java.io.File
import network.NetworkReceivedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<Any>()

    @Subscribe
    fun onPause(event: PlayerController.Event) {
        received.add(event)
    }

    @Subscribe
    fun onNetwork(event: NetworkReceivedEvent) {
        received.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun unpluggingTheHeadsetPausesThePlayersAndPluggingDoesNot() {
        val receiver = HeadsetReceiver()
        receiver.onReceive(context, Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        assertTrue(received.isEmpty())
        receiver.onReceive(context, Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        assertEquals(1, received.filterIsInstance<PlayerController.Event>().size)
    }

    @Test
    fun networkReceiverPostsTheCurrentConnectivity() {
        val receiver = NetworkReceiver()
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(listOf(true, false), received.filterIsInstance<NetworkReceivedEvent>().map { it.isConnected })
    }

    @Test
    fun notificationServiceResetsAnEmptyQuietIntervalOnce() {
        UAirship.takeOff(context)
        val preferences = PreferenceStore(context)
        listOf("notificationHourBegin", "notificationMinuteBegin", "notificationHourEnd", "notificationMinuteEnd")
            .forEach { preferences.storeInt(it, 0) }
        Robolectric.buildService(NotificationService::class.java, Intent()).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 5000
        while (!preferences.readBoolean("notification_force_reset") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(23, preferences.readInt("notificationHourBegin", -1))
        assertEquals(59, preferences.readInt("notificationMinuteBegin", -1))
        assertTrue(UAirship.shared().pushManager.isQuietTimeEnabled)
    }

    @Test
    fun theDeleteCacheAlarmEmptiesTheCache() {
        File(context.cacheDir, "images/1.png").apply { parentFile!!.mkdirs(); writeText("png") }
        context.sendBroadcast(Intent(context, AlarmDeleteCacheReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), context.cacheDir.list()!!.toList())
    }
}
