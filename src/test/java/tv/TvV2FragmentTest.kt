package tv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.resources.PlayerViewIds
import app.player6.FtvPlayer
import app.prefs2.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.apps.info.presentation.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule
import testing.MeasurementCollector
import testing.VideoGatewayStandIn

/**
 * The TV tab (TV V2): its inline player, built with tv/PlayerModules, plays the stand-in's live channel where autoplay is allowed,
 * and a new user's play (consent accepted, network up) reaches eStat, Nielsen and Piano's collector; the tab shows the stand-in's
 * programmes, and "see all" opens the first one's page. With autoplay at its default, one tap on the controls' play plays the live.
 */
@RunWith(RobolectricTestRunner::class)
class TvV2FragmentTest {
    @get:Rule
    val rule = MainActivityRule()
    @get:Rule
    val gateway = VideoGatewayStandIn()
    @get:Rule
    val measure = MeasurementCollector()

    @Test
    fun theTabsInlinePlayerPlaysTheLiveChannelAndItsProgrammesOpen() {
        PreferenceStore(RuntimeEnvironment.getApplication()).storeString("lectureAuto", "Sur wifi et réseau cellulaire")
        val (tab, player) = openTheTabsPlayer()
        val played = gateway.mediaEnded(player)
        val frame = gateway.firstFrame(player)
        idleUntil(15_000) { frame() && played() != null && measure.videoStart("240000000002").all { it.value } }
        assertEquals("live-info", played())
        assertEquals("the live's start measured: ${measure.hits()}", mapOf("eStat" to true, "Nielsen" to true, "Piano" to true),
            measure.videoStart("240000000002"))

        // The tab shows the stand-in's programmes; "see all" opens the first one's page with its contents.
        val texts = { nodes(tab()?.view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } } }
        idleUntil(10_000) { texts().containsAll(listOf("Evening news", "Sport weekly")) }
        assertTrue("the programmes: ${texts()}", texts().containsAll(listOf("Evening news", "Sport weekly")))
        click(tab()?.view, "voir tous les articles")
        idleUntil(10_000) { "voir tous les articles" !in texts() }
        click(tab()?.view, "Evening news")
        idleUntil(10_000) { "New metro line" in texts() }
        assertTrue("the programme's page: ${texts()}", texts().containsAll(listOf("Evening news", "New metro line")))
    }

    /** With autoplay at its default ("Jamais") the live waits, its controls show play, and one tap on it plays the live. */
    @Test
    fun withAutoplayAtItsDefaultOneTapOnPlayPlaysTheLive() {
        val (tab, player) = openTheTabsPlayer()
        val played = gateway.mediaEnded(player)
        val frame = gateway.firstFrame(player)
        idleUntil(3_000) { false }
        assertFalse("the live waits for the user", frame())
        val play = playerView(tab()!!.view)!!.findViewById<View>(PlayerViewIds.ftv_player_play_button)
        assertTrue("the waiting live's play button shows", play.isShown)
        play.performClick()
        idleUntil(15_000) { frame() && played() != null }
        assertEquals("live-info", played())
    }

    /** Starts the app (consent accepted, network up) and opens the TV tab, until its inline player is built; the tab and its player. */
    private fun openTheTabsPlayer(): Pair<() -> TvV2Fragment?, FtvPlayer> {
        val app = RuntimeEnvironment.getApplication()
        val main = rule.start()
        measure.consentAndNetwork(app)
        // MainActivity reads the remote TV flag as it starts; the TV tab's screen follows it.
        idleUntil(2_000) { false }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tv
        main.supportFragmentManager.executePendingTransactions()
        val tab = { main.supportFragmentManager.findFragmentById(R.id.contentContainer) as? TvV2Fragment }
        var width = 1080
        idleUntil(15_000) {
            // Frames are held: the tab's list is laid out as a frame would lay it out (at a changed width, so that it is
            // measured again), which composes the player's view.
            width = if (width == 1080) 1000 else 1080
            tab()?.view?.takeIf { it.isAttachedToWindow }?.run {
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, width, 1920)
            }
            playerView(tab()?.view)?.player != null
        }
        return tab to playerView(tab()!!.view)!!.player as FtvPlayer
    }

    private fun click(view: View?, text: String) = nodes(view).first { SemanticsActions.OnClick in it.config &&
        text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The Compose screen's nodes under the view, laid out as a frame would lay it out (frames are held). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View?): List<SemanticsNode> {
        fun root(view: View?): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root(view)?.run { measureAndLayoutForTest(); semanticsOwner.rootSemanticsNode.all() }.orEmpty()
    }

    private fun playerView(view: View?): VideoPlayerView? = when (view) {
        is VideoPlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    private fun idleUntil(millis: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            // Bounded steps: an endless animation keeps the looper from ever being idle.
            repeat(50) { if (!looper.isIdle) looper.runOneTask() }
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
