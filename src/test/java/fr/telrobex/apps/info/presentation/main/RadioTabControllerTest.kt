package fr.telrobex.apps.info.presentation.main

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Looper
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import app.radio.SessionCarriedMetadata
import app.radio.SessionMetadataController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.info.radioplayer.service.SessionCarriedTransportControls
import java.io.File
import java.time.Duration
import newsserver.NewsStandInServer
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import radiostream.RadioStreamServer

/** The live radio played from MainActivity's radio tab shows in the audio controller that the player button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionCarriedTransportControls::class, SessionCarriedMetadata::class, SessionMetadataController::class])
class RadioTabControllerTest {
    private lateinit var news: NewsStandInServer
    private lateinit var stream: RadioStreamServer
    private lateinit var service: AudioPlayerService
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        news = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        stream = RadioStreamServer.startForApp()
        // Android would bind the radio's player service that the app connects to at start.
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val session = service.mediaSession!!.mediaSession as MediaSession
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session)
        SessionCarriedTransportControls.callback =
            handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
    }

    @After
    fun stop() {
        news.stop()
        stream.stop()
        ShadowChoreographer.setPaused(false)
        listOf("news.stream.url", "news.back.url", "news.front.url").forEach(System::clearProperty)
    }

    @Test
    fun theLiveRadioPlayedFromTheRadioTabShowsInTheAudioController() {
        // No frames: the home feed's refresh indicator animates forever.
        ShadowChoreographer.setPaused(true)
        // A first start sets the remote configuration up; the next start reads radio V2 off.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        val off = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_radio_v2_enabled" to false))
        waitFor { off.isComplete }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.radio
        main.supportFragmentManager.executePendingTransactions()
        val button = main.supportFragmentManager.findFragmentById(R.id.contentContainer)!!.requireView()
            .findViewById<TextView>(R.id.playStopButton)
        button.performClick()
        waitFor { button.text == main.getString(R.string.stop) && stream.requests.any { it.startsWith("/live/") } }
        assertTrue("the live stream is fetched", stream.requests.any { it.startsWith("/live/") })
        val playing = service.mediaSession!!.controller.metadata?.description?.title?.toString()

        main.findViewById<android.view.View>(R.id.audioProgressAnimatedFAB).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AudioPlayerControllerActivity::class.java.name, opened.component?.className)
        val controller = Robolectric.buildActivity(AudioPlayerControllerActivity::class.java, opened).setup().get()
        val title = controller.findViewById<TextView>(R.id.audioPlayerTitle)
        waitFor { title.text.isNotEmpty() }
        assertEquals(playing, title.text.toString())
    }

    /** Runs the main looper 20 ms at a time: idling it would follow animations forever. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
