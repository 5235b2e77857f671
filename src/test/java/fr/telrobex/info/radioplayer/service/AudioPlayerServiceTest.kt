/*
 * Drives AudioPlayerService under Robolectric as a media browser service. connect() builds the
 * service, registers its binder under its component name so that a MediaBrowserCompat can bind,
 * and waits for onConnected. Robolectric does not pass a controller's commands on to the session,
 * so tests call the service's framework MediaSession.Callback directly through
 * RadioServiceBinding. Alternatively, they install SessionCarriedTransportControls so that
 * transport commands reach that callback. Playback is observed through a MediaControllerCompat on
 * the browser's session token and polled with idleUntil, while RadioStreamServer, started before
 * and stopped after each test, records the stream requests. The remaining tests check helpers
 * directly: pending intents, car slot extras and the media type comparison.
 */
package fr.telrobex.info.radioplayer.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.util5.AutoSlotHelper
import app.util5.hasSameMediaType
import config.PlayerConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.Shadows.shadowOf
import playback.session.MediaTypes
import radiostream.RadioStreamServer
import java.time.Duration
import testing.RadioServiceBinding

/**
 * The radio player service as a media browser: a client connects, browses the tree, plays the
 * live radio by its media id from the stand-in stream, and pauses it.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    /**
     * A new server is started for each test in startStream; its requests list shows whether the
     * player fetched the live stream.
     */
    private lateinit var stream: RadioStreamServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startStream() {
        stream = RadioStreamServer.startForApp()
    }

    @After
    fun stopStream() = stream.stop()

    /**
     * Each round advances the main looper's clock by 10 ms and then sleeps 10 ms of real time, so
     * both posted tasks and work on other threads make progress. After 15 s it returns without
     * failing and leaves the next assertion to report the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Set by connect() or directly by a test; sessionCallback() reads it, so a test must assign it
     * before calling sessionCallback().
     */
    private lateinit var service: AudioPlayerService

    /**
     * Robolectric does not carry a controller's commands to the session, so they are handed to
     * the callback that the service installed on its framework session, as the system would.
     */
    private fun sessionCallback(): MediaSession.Callback = RadioServiceBinding.sessionCallback(service)

    private fun connect(): MediaBrowserCompat {
        // create() runs onCreate, which must happen before onBind is asked for the browser binder.
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val component = ComponentName(context, AudioPlayerService::class.java)
        // After this, a bindService call for this component, such as the one MediaBrowserCompat
        // makes, receives the service's binder.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // Becomes true only when the browser reports onConnected while idleUntil runs the looper.
        var connected = false
        val browser = MediaBrowserCompat(context, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                connected = true
            }
        }, null)
        browser.connect()
        idleUntil { connected }
        assertTrue("the browser connects to the service", connected)
        return browser
    }

    @Test
    fun connectedClientPlaysTheLiveRadioByMediaIdAndPausesIt() {
        val browser = connect()
        var children: List<MediaBrowserCompat.MediaItem>? = null
        // Subscribing to the root asks the service for the top level of its tree; exactly one of
        // its items must be playable.
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: MutableList<MediaBrowserCompat.MediaItem>) {
                children = items
            }
        })
        idleUntil { children != null }
        // single fails when no item, or more than one, is playable.
        val live = children!!.single { it.isPlayable }
        assertEquals("rfplayer://player.tree.rf/com.talviren.player.media.type.live", live.mediaId)

        val controller = MediaControllerCompat(context, browser.sessionToken)
        // The command goes straight to the session callback, because the controller's transport
        // controls would not reach the session here.
        sessionCallback().onPlayFromMediaId(live.mediaId, null)
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState?.state)
        // The state can turn to PLAYING before the player requests the stream, so the request is
        // waited for separately.
        idleUntil { stream.requests.isNotEmpty() }
        assertTrue("the player fetches the live stream", stream.requests.isNotEmpty())

        // Only the first two custom actions are compared. A trailing _disabled is removed, so the
        // order check holds whether or not the buttons are enabled.
        assertEquals("the car's 15 s back and 30 s forward buttons", listOf("player.action.action_backward", "player.action.action_forward"),
            controller.playbackState!!.customActions.take(2).map { it.action.removeSuffix("_disabled") })
        sessionCallback().onSeekTo(5_000)
        // The pause fixes the position that the forward step below is measured from.
        sessionCallback().onPause()
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState?.state)

        // The forward button moves the position 30 s on from where it is (a pause right after it holds it there).
        val paused = controller.playbackState!!.position
        sessionCallback().onCustomAction("player.action.action_forward", null)
        sessionCallback().onPause()
        // This holds only when the state is PAUSED and the position is exactly the paused one plus
        // 30 000 ms; for example, a pause at 5 000 ms must then read 35 000 ms.
        val forwarded = { controller.playbackState?.let { it.state == PlaybackStateCompat.STATE_PAUSED && it.position == paused + 30_000 } == true }
        idleUntil(forwarded)
        // The message includes the last playback state, so a failing run shows where the position
        // ended.
        assertTrue("paused 30 s after $paused: ${controller.playbackState}", forwarded())
    }
    @Test
    @Config(shadows = [SessionCarriedTransportControls::class])
    fun theNotificationShowsThePlayingRadioAndItsPauseActionPausesIt() {
        val browser = connect()
        // This must be set before any transport command is sent; with no callback set, the
        // shadow's methods do nothing.
        SessionCarriedTransportControls.callback = sessionCallback()
        val controller = MediaControllerCompat(context, browser.sessionToken)
        sessionCallback().onPlayFromMediaId("rfplayer://player.tree.rf/com.talviren.player.media.type.live", null)
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The foreground notification may be posted after playback starts, so the test waits until
        // a notification with a Pause action exists.
        idleUntil { notifications.allNotifications.any { n -> n.actions?.any { it.title == "Pause" } == true } }
        // lastForegroundNotificationId ties the service's foreground call to a notification that
        // was actually posted.
        assertTrue("the service runs in the foreground with the notification",
            notifications.getNotification(shadowOf(service).lastForegroundNotificationId) != null)

        // single requires exactly one posted notification with exactly one Pause action; sending
        // that action's PendingIntent must lead to the paused state.
        notifications.allNotifications.single().actions.single { it.title == "Pause" }.actionIntent.send()
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState?.state)
        // The same single notification is updated in place, with Play offered instead of Pause.
        idleUntil { notifications.allNotifications.single().actions?.any { it.title == "Play" } == true }
        assertTrue("the notification then offers Play",
            notifications.allNotifications.single().actions.any { it.title == "Play" })

        notifications.allNotifications.single().actions.single { it.title == "Play" }.actionIntent.send()
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("its Play action plays the radio again", PlaybackStateCompat.STATE_PLAYING, controller.playbackState?.state)
    }

    /** The error notification opens the app on its radio, and the notification's own tap opens it on none. */
    @Test
    fun theErrorIntentKeepsItsRadioBesideTheContentIntent() {
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // savedIntent, read from each PendingIntent's shadow, shows the extras each one carries:
        // the error intent carries mediaIdRadio, and the content intent does not.
        val error = service.buildErrorIntent("radio-1")
        val content = service.buildContentIntent()
        assertEquals(listOf("radio-1", null), listOf(error, content).map { shadowOf(it).savedIntent.getStringExtra("mediaIdRadio") })
    }

    /** In the car, a timeshift without the right to timeshift keeps the previous button's place, not the next one's. */
    @Test
    fun timeshiftWithoutItsRightReservesThePreviousSlotOnly() {
        // Only the first flag is true; the other booleans are false and both numbers are 0.
        val configuration = PlayerConfiguration(true, false, false, false, false, false, 0, 0)
        val extras = Bundle()
        // The slot setting is resolved for TIMESHIFT with the three false flags, and
        // applyAutoSlotExtras writes it into the bundle as keys.
        AutoSlotHelper.applyAutoSlotExtras(extras, AutoSlotHelper.resolveAutoSlotSetting(configuration, MediaTypes.TIMESHIFT, false, false, false))
        // Exactly one key must be present: the previous slot is reserved and the next slot is not.
        assertEquals(listOf("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS"), extras.keySet().toList())
    }

    /** The player resumes a paused radio in place only when it is asked for the same media of the same type. */
    @Test
    fun theSameMediaOfTheSameTypeIsResumedInPlace() {
        // Every description has the same id and URI, so the comparison can only differ by the
        // media type extra.
        fun live(type: Int) = MediaDescriptionCompat.Builder().setMediaId("live").setMediaUri(Uri.parse("http://127.0.0.1/live/radio.wav"))
            .setExtras(Bundle().apply { putInt("desc.extra.media.type", type) }).build()
        // LIVE compared with LIVE matches; LIVE compared with TIMESHIFT does not.
        assertEquals(listOf(true, false), listOf(MediaTypes.LIVE, MediaTypes.TIMESHIFT).map { hasSameMediaType(live(MediaTypes.LIVE), live(it)) })
    }

    @Test
    @Config(shadows = [SessionCarriedTransportControls::class])
    fun unpluggingTheHeadsetPausesTheRadio() {
        val browser = connect()
        SessionCarriedTransportControls.callback = sessionCallback()
        val controller = MediaControllerCompat(context, browser.sessionToken)
        sessionCallback().onPlayFromMediaId("rfplayer://player.tree.rf/com.talviren.player.media.type.live", null)
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }

        // The receiver is called directly with state 0, the unplugged case, instead of through a
        // broadcast.
        fr.telrobex.apps.info.receiver.HeadsetReceiver()
            .onReceive(context, Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        idleUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState?.state)
    }
}

/**
 * Robolectric keeps a media controller apart from its session; this carries the transport
 * commands that the app's controllers send to the session's callback, as the system would.
 */
@Implements(MediaController.TransportControls::class)
class SessionCarriedTransportControls {
    /**
     * Each method forwards to callback and does nothing when no callback is set.
     */
    @Implementation
    fun play() = callback?.onPlay()

    @Implementation
    fun pause() = callback?.onPause()

    @Implementation
    fun stop() = callback?.onStop()

    @Implementation
    fun seekTo(position: Long) = callback?.onSeekTo(position)

    @Implementation
    fun playFromMediaId(mediaId: String, extras: android.os.Bundle?) = callback?.onPlayFromMediaId(mediaId, extras)

    companion object {
        // Kept in the companion, so one value serves every TransportControls instance; tests set
        // it after connect().
        var callback: MediaSession.Callback? = null

        // Robolectric calls this between tests, so one test's callback never receives the next
        // test's commands.
        @Resetter
        @JvmStatic
        fun reset() {
            callback = null
        }
    }
}
