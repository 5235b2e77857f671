/*
 * Checks, under Robolectric, how the app reacts to system broadcasts and to a notification action:
 * headset plugging and connectivity changes while MainActivity runs, the share action, the
 * package-replaced broadcast and the cache-delete alarm. Before each test the object registers
 * itself on the default EventBus, and it unregisters after. While registered, its two @Subscribe
 * methods collect the PlayerController.Event and NetworkReceivedEvent values posted during a test
 * into the received list. The tests then filter that list by type. MainActivityRule starts the
 * activity and pumps or idles the main looper until a condition holds.
 */
package fr.telrobex.apps.info.receiver

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs2.PreferenceStore
import com.urbanairship.UAirship
import events.PlayerController
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.service.NotificationService
import java.io.File
import network.NetworkReceivedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    /**
     * Robolectric's application for the current test; broadcasts are sent through it, and started
     * activities and services are read through its shadow.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Both subscribers fill this list; JUnit makes a new instance for each test, so it starts
     * empty in every test.
     */
    private val received = mutableListOf<Any>()

    @get:Rule
    val rule = MainActivityRule()

    /**
     * EventBus picks the subscriber by parameter type, so each of these two methods receives only
     * its own event type, and only while the object is registered.
     */
    @Subscribe
    fun onPause(event: PlayerController.Event) {
        received.add(event)
    }

    @Subscribe
    fun onNetwork(event: NetworkReceivedEvent) {
        received.add(event)
    }

    /**
     * This must run before a test sends any broadcast; otherwise the events posted in response
     * reach no subscriber here.
     */
    @Before
    fun register() = EventBus.getDefault().register(this)

    /**
     * Without this, the shared default bus would keep delivering later tests' events to this old
     * instance.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /** The first view under [root] that shows [text], if any. */
    private fun find(root: View, text: String): View? = when {
        // A TextView matches only when its whole text equals the target, so partial matches are
        // ignored.
        root is TextView && root.text.toString() == text -> root
        // The search is depth-first in child index order and stops at the first subtree holding a
        // match; an empty group yields null.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun mainActivityHearsTheHeadsetAndTheNetworkBroadcasts() {
        val main = rule.start()
        // State 1 means plugged in; no pause event must follow it.
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        rule.pump()
        assertTrue("plugging pauses nothing", received.filterIsInstance<PlayerController.Event>().isEmpty())
        // State 0 means unplugged, which must post exactly one PlayerController.Event.
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        rule.pump()
        assertEquals("unplugging pauses the players", 1, received.filterIsInstance<PlayerController.Event>().size)

        // Clearing drops the headset events, so the later check sees only network events.
        received.clear()
        val noNetwork = main.getString(R.string.error_no_network)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored after the connection is set to none.
        val network = connectivity.activeNetworkInfo
        // With a null active network, the next CONNECTIVITY_ACTION reads as disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The message appears asynchronously, so the looper is idled until it shows instead of
        // being checked at once.
        rule.idleUntil { find(main.window.decorView, noNetwork)?.isShown == true }
        assertTrue("the lost connection is told", find(main.window.decorView, noNetwork)?.isShown == true)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        rule.idleUntil { find(main.window.decorView, noNetwork)?.isShown != true }
        // One event is expected for each broadcast, in order: disconnected, then connected.
        assertEquals(listOf(false, true), received.filterIsInstance<NetworkReceivedEvent>().map { it.isConnected })
        assertTrue("the message goes once connected", find(main.window.decorView, noNetwork)?.isShown != true)
    }

    @Test
    fun theNotificationsShareActionOpensTheArticleAndItsShareSheet() {
        // The receiver starts an activity instead of returning one, so the started intent is taken
        // from the application shadow and launched by the rule.
        NotificationActionReceiver().onReceive(context, Intent("action_share_content").putExtra("id_article", "1003").putExtra("type_article", "article"))
        val main = rule.start(shadowOf(context).nextStartedActivity)
        rule.articleShown(main, "Film festival opens")
        val started = mutableListOf<Intent>()
        // nextStartedActivity hands out each start once and then null, so generateSequence drains
        // all starts since the last poll; the chooser may only appear after several pumps.
        rule.idleUntil { started += generateSequence { shadowOf(context).nextStartedActivity }; started.any { it.action == Intent.ACTION_CHOOSER } }
        val share = started.single { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
    }

    @Test
    fun thePackageReplacedBroadcastStartsTheServiceThatResetsAnEmptyQuietInterval() {
        // UAirship must have taken off before the service uses its push manager, which is checked
        // at the end.
        UAirship.takeOff(context)
        val preferences = PreferenceStore(context)
        // Setting all four bounds to 0 gives an empty quiet interval, which is the case the
        // service resets.
        listOf("notificationHourBegin", "notificationMinuteBegin", "notificationHourEnd", "notificationMinuteEnd")
            .forEach { preferences.storeInt(it, 0) }
        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedService
        assertEquals(NotificationService::class.java.name, started.component?.className)

        // startCommand(0, 1) delivers the start with flags 0 and start id 1, and the reset then
        // runs while the test waits below.
        val service = Robolectric.buildService(NotificationService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull("Android needs the started service in the foreground", shadowOf(service).lastForegroundNotification)
        // The service stops itself only once the reset is done, so the test polls for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        // The default of -1 makes a missing key fail here instead of passing as 0.
        assertEquals(23, preferences.readInt("notificationHourBegin", -1))
        assertEquals(59, preferences.readInt("notificationMinuteBegin", -1))
        assertTrue(UAirship.shared().pushManager.isQuietTimeEnabled)
        assertTrue("the service stops once the reset is done", shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theDeleteCacheAlarmEmptiesTheCache() {
        // The file sits in a subfolder, so the check covers nested content as well as top-level
        // files.
        File(context.cacheDir, "images/1.png").apply { parentFile!!.mkdirs(); writeText("png") }
        context.sendBroadcast(Intent(context, AlarmDeleteCacheReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // The cache folder itself remains; all of its content, including the images folder, must
        // be gone.
        assertEquals(emptyList<String>(), context.cacheDir.list()!!.toList())
    }
}
