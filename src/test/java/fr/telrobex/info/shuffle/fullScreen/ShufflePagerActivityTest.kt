/*
 * Taps a short in the home feed and follows it into ShufflePagerActivity, checking its title, its
 * place in the list and the page count. It then waits for the page's player to reach the end of
 * the media. The Compose UI is read through its semantics. nodes() measures and lays out a root
 * view, finds each ViewRootForTest under it and flattens their semantics trees, and texts() pulls
 * each node's Text values. MainActivityRule starts the activity and idles the looper.
 */
package fr.telrobex.info.shuffle.fullScreen

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.media.StopCause
import app.player.state.PlayerState
import app.player3.FtvPlayerManager
import app.player6.FtvPlayer
import app.shuffle.ShuffleFullScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule
import testing.VideoGatewayStandIn

/** A short tapped in the home feed opens the shorts pager on it: its controls show over its player, which plays it. */
@RunWith(RobolectricTestRunner::class)
class ShufflePagerActivityTest {
    @get:Rule
    val app = MainActivityRule()
    @get:Rule
    val gateway = VideoGatewayStandIn()

    @Test
    fun theHomeFeedsShortOpensThePagerOnItAndPlaysIt() {
        val main = app.start()
        Settings.Global.putInt(main.contentResolver, "zen_mode", 0)
        var short: SemanticsNode? = null
        val feed = app.shown(main)!!.requireView()
        // Laying the feed out 8000 high brings rows far down the list into composition. The node
        // must carry both the title and a click action.
        app.idleUntil { short = nodes(feed, 8000).firstOrNull { "Snow in the hills" in it.texts() && SemanticsActions.OnClick in it.config }; short != null }
        // The click action is invoked directly instead of dispatching a touch.
        short!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The tap only records an activity start, so the pager is then built by hand from that
        // intent.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ShufflePagerActivity::class.java.name, opened.component?.className)
        val pager = Robolectric.buildActivity(ShufflePagerActivity::class.java, opened).setup().get()
        app.pump()
        app.idleUntil { "Snow in the hills" in nodes(pager.window.decorView).flatMap { it.texts() } }
        val shown = nodes(pager.window.decorView).flatMap { it.texts() }
        assertTrue("the selected short's title shows: $shown", shown.contains("Snow in the hills"))
        // 2/2 means the tapped short is the second of two, which matches the item count checked
        // below.
        assertTrue("with its place in the list: $shown", shown.contains("2/2"))
        assertEquals(2, pager.adapter.itemCount)

        // Only the page on screen is resumed; single fails if none or several are.
        val page = pager.supportFragmentManager.fragments.filterIsInstance<ShuffleFullScreenFragment>().single { it.isResumed }
        app.idleUntil { page.playerView?.player != null }
        // The page's player plays the short to its end (the stand-in's stream lasts a second).
        val manager = FtvPlayer::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(page.playerView!!.player) as FtvPlayerManager
        // Both fields are read by reflection with access forced, since the player exposes neither.
        val state = FtvPlayerManager::class.java.getDeclaredField("playerState").apply { isAccessible = true }
        val ended = PlayerState.Stopped(StopCause.MediaEndReached)
        // Waits up to 15 s until the state equals Stopped with MediaEndReached, which relies on
        // PlayerState's equality.
        app.idleUntil(15_000) { state.get(manager) == ended }
        // The media id and the state are paired, so one failed assertion reports both.
        assertEquals("replay-journal-20h" to ended, manager.media?.value to state.get(manager))
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** The Compose nodes under [root], laid out as a frame would lay them out (frames are held), [height] high: the feed's last rows show. */
    private fun nodes(root: View, height: Int = 1920): List<SemanticsNode> {
        // Exact specs of 1080 wide and the given height let the views lay out without a window
        // frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, height)
        // A view that is itself a ViewRootForTest ends the search in its branch, so its children
        // are not scanned.
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Each Compose root is brought up to date by measureAndLayoutForTest before its semantics
        // tree is read.
        return roots(root).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }
}
