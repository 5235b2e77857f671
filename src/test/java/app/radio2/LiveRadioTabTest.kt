package app.radio2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.media.session.PlaybackStateCompat
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.contents.ContentsAdapter
import app.contents.ContentsFragment
import app.programs.ui.ProgramAdapter
import app.programs.ui.ProgramUiModel
import app.radio.SessionCarriedMetadata
import app.radio.SessionMetadataController
import carousel.CarouselAdapter
import carousel.CarouselUiModel
import content.pager.ContentPagerFragment
import contentitem.ContentListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity
import fr.telrobex.info.radioplayer.service.SessionCarriedTransportControls
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import collector.HitCollector
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import presentation.main.MainViewModel
import radio2.RadioV2Fragment
import radiostream.RadioStreamServer
import testing.ComposeDispatcherReset
import testing.MainActivityRule
import testing.RadioServiceBinding

/**
 * The radio tab when the remote configuration turns radio V2 off: MainActivity shows
 * LiveRadioFragment with the stand-in's latest audios and shows, its button plays the live radio, a show opens its contents
 * and "see all" opens them all; the player button opens the audio controller, which shows the playing radio, and the radio
 * sheet stops and plays it. With radio V2 on (the defaults), RadioV2Fragment shows the stand-in's station and shows; the
 * station plays through the player service, its blocks are drawn by their renderers, and a show opens its page, whose contents open;
 * a tap on the sticky player's title opens the radio sheet, whose Stop, even as the stream ends, stops the station for good, and Piano hears each play of
 * the station as a live's. The sticky player's button and the station's card draw playing and stopped apart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionCarriedTransportControls::class, SessionCarriedMetadata::class, SessionMetadataController::class])
class LiveRadioTabTest {
    companion object {
        private lateinit var piano: HitCollector

        /** Started before the Application is created: it sets the app's Piano up at its start. */
        @BeforeClass
        @JvmStatic
        fun startCollector() {
            piano = HitCollector()
            System.setProperty("piano.collect.url", piano.url)
        }

        @AfterClass
        @JvmStatic
        fun stopCollector() {
            piano.stop()
            System.clearProperty("piano.collect.url")
        }
    }

    @get:Rule
    val rule = MainActivityRule()
    private lateinit var stream: RadioStreamServer

    @Before
    fun startServers() {
        ComposeDispatcherReset.afterEarlierTests()
        stream = RadioStreamServer.startForApp()
        SessionCarriedTransportControls.callback = RadioServiceBinding.sessionCallback(rule.service)
    }

    @After
    fun stop() = stream.stop()

    @Test
    fun theRadioTabWithV2OffShowsTheLatestAudiosAndShowsPlaysTheLiveRadioShownByTheControllerAndTheSheetAndOpensThemAll() {
        // A first start sets the remote configuration up; the next start reads radio V2 off.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        val off = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_radio_v2_enabled" to false))
        idleUntil { off.isComplete }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var radioV2: Boolean? = null
        MainScope().launch { radioV2 = ViewModelProvider(main, main.viewModelFactory)[MainViewModel::class.java].getRadioV2EnabledFlow().first() }
        idleUntil { radioV2 != null }
        assertEquals(false, radioV2)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.radio
        main.supportFragmentManager.executePendingTransactions()
        val tab = main.supportFragmentManager.findFragmentById(R.id.contentContainer)
        assertTrue("the radio tab shows $tab", tab is LiveRadioFragment)
        val view = tab!!.requireView()

        val audios = view.findViewById<RecyclerView>(R.id.carouselRecyclerView).adapter as CarouselAdapter
        idleUntil { audios.currentList.firstOrNull() is CarouselUiModel.ContentItem }
        assertEquals(listOf("Local elections: turnout", "Museum reopens", "Heat wave warning", "Film festival opens", "Markets close higher"),
            audios.currentList.map { (it as CarouselUiModel.ContentItem).content.title })
        val shows = view.findViewById<RecyclerView>(R.id.programRecyclerView).adapter as ProgramAdapter
        idleUntil { shows.currentList.firstOrNull() is ProgramUiModel.ProgramItem }
        assertEquals(listOf("Morning show", "Culture hour"), shows.currentList.map { (it as ProgramUiModel.ProgramItem).program.label })

        // The app connects to the player service in the background: a tap before that is dropped.
        rule.pump()
        val button = view.findViewById<TextView>(R.id.playStopButton)
        button.performClick()
        idleUntil { button.text == main.getString(R.string.stop) }
        assertEquals(main.getString(R.string.stop), button.text.toString())
        assertTrue("the live stream is fetched", stream.requests.any { it.startsWith("/live/") })
        val title = view.findViewById<TextView>(R.id.nordeNorTitle)
        idleUntil { title.text.isNotEmpty() }
        assertTrue("the header shows what is on air: ${title.text}", title.text.startsWith("Le journal de "))
        val since = view.findViewById<TextView>(R.id.nordeNorDuration).text.toString()
        assertTrue("the header tells since when: $since", since.startsWith("Commencé il y a "))

        // A show opens the contents of its taxonomy.
        val showList = view.findViewById<RecyclerView>(R.id.programRecyclerView)
        showList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        showList.layout(0, 0, 1080, showList.measuredHeight)
        showList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.supportFragmentManager.executePendingTransactions()
        val show = main.supportFragmentManager.findFragmentById(R.id.contentContainer) as ContentsFragment
        val showContents = show.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ContentsAdapter
        idleUntil { showContents.currentList.isNotEmpty() }
        val showTitles = showContents.currentList.map {
            when (it) { is ContentListItem.ContentItem -> it.content.title; is ContentListItem.HighlightContentItem -> it.content.title; else -> "" } }
        assertEquals(listOf("Heat wave warning", "Markets close higher"), showTitles)

        view.findViewById<View>(R.id.displayAll).performClick()
        main.supportFragmentManager.executePendingTransactions()
        val all = main.supportFragmentManager.findFragmentById(R.id.contentContainer)
        assertTrue("see all opens the latest audios: $all", all is ContentsFragment)

        // The player button opens the audio controller, which shows what the service plays.
        main.findViewById<View>(R.id.audioProgressAnimatedFAB).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AudioPlayerControllerActivity::class.java.name, opened.component?.className)
        val controller = Robolectric.buildActivity(AudioPlayerControllerActivity::class.java, opened).setup().get()
        val playing = controller.findViewById<TextView>(R.id.audioPlayerTitle)
        val onAir = { rule.service.mediaSession!!.controller.metadata?.description?.title?.toString() }
        idleUntil { playing.text.isNotEmpty() && playing.text.toString() == onAir() }
        assertEquals(onAir(), playing.text.toString())

        // The radio sheet (the sticky player opens it) stops the radio and plays it again.
        main.openRadioBottomSheet()
        main.supportFragmentManager.executePendingTransactions()
        val sheet = (main.supportFragmentManager.findFragmentByTag("MainRadioBottomSheet") as DialogFragment).dialog!!.window!!.decorView
        val state = { rule.service.mediaSession!!.controller.playbackState?.state }
        fun tap(action: Int) {
            idleUntil { button(sheet, action) != null }
            button(sheet, action)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        tap(R.string.accessibility_player_stop_action)
        idleUntil { state() == PlaybackStateCompat.STATE_STOPPED }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        tap(R.string.accessibility_player_play_action)
        idleUntil { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
    }

    @Test
    fun theRadioTabWithV2OnShowsTheStationAndShowsPlaysTheStationThroughTheServiceAndOpensAShow() {
        // Radio V2 is on by the remote configuration's defaults.
        val main = rule.start()
        var radioV2: Boolean? = null
        MainScope().launch { radioV2 = ViewModelProvider(main, main.viewModelFactory)[MainViewModel::class.java].getRadioV2EnabledFlow().first() }
        idleUntil { radioV2 != null }
        assertEquals(true, radioV2)
        rule.pump()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.radio
        val tab = rule.shown(main)
        assertTrue("the radio tab shows $tab", tab is RadioV2Fragment)
        val screen = { composed(tab!!.requireView()) }
        // The stand-in's station, titled by what is on now, and its shows.
        val station = { node(screen()) { it == "En direct" } }
        idleUntil { station() != null && node(screen()) { it == "Culture hour" } != null }
        assertTrue("the station shows what is on: ${texts(station()!!)}",
            texts(station()!!).any { it in setOf("Night news", "Morning news", "Afternoon news", "Evening news") })
        assertTrue(node(screen()) { it == "Morning show" } != null)
        // Its Economy block is drawn by its renderer, the article carousel: cards with their badge, share and bookmark.
        assertTrue("direct" in texts(node(screen()) { it == "Local elections: turnout" }!!))
        assertTrue(screen()!!.all().any { "Partager" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

        station()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val state = { rule.service.mediaSession!!.controller.playbackState?.state }
        idleUntil { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
        assertTrue("the station's stream is fetched", stream.requests.any { it.startsWith("/live/") })

        // The sticky player's title, tapped where it shows, opens the radio sheet.
        val title = { rule.nodes(main); find(main.findViewById(R.id.sticky_radio_player))?.semanticsOwner?.unmergedRootSemanticsNode?.all()?.firstOrNull { texts(it).isNotEmpty() } }
        idleUntil { title() != null }
        val at = title()!!.boundsInWindow.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, at.x, at.y, 0))
        }
        val sheet = { (main.supportFragmentManager.findFragmentByTag("MainRadioBottomSheet") as? DialogFragment)?.dialog?.window?.decorView }
        idleUntil { sheet()?.let { button(it, R.string.accessibility_player_stop_action) } != null }
        // Its Stop stops the station, which stays stopped; its Play plays it again.
        val stop = button(sheet()!!, R.string.accessibility_player_stop_action)!!.config[SemanticsActions.OnClick].action!!
        stop.invoke()
        rule.idleUntil(3_000) { false }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        idleUntil { button(sheet()!!, R.string.accessibility_player_play_action) != null }
        button(sheet()!!, R.string.accessibility_player_play_action)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Stop, tapped just as the stream ends (the stand-in's ends soon after it starts, and the player plays it on),
        // leaves it stopped too.
        val end = System.currentTimeMillis() + 5_000
        listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_STOPPED).forEach { next ->
            // One task at a time, the clock moving on only when none is due, so that Stop comes between two of them.
            while (state() != next && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).run {
                if (isIdle) ShadowSystemClock.advanceBy(Duration.ofMillis(1)).also { Thread.sleep(1) } else runOneTask()
            }
            assertEquals(next, state())
        }
        stop.invoke()
        rule.idleUntil(3_000) { false }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        val plays = { piano.hits.map { it.body }.filter { "\"av.play\"" in it } }
        idleUntil { plays().size >= 2 }
        assertTrue("each play is a live's: ${plays()}", plays().size >= 2 && plays().all { "\"av_broadcasting_type\":\"live\"" in it })
        main.supportFragmentManager.findFragmentByTag("MainRadioBottomSheet")?.let { (it as DialogFragment).dismissNow() }

        // A show opens its page with its contents.
        node(screen()) { it == "Culture hour" }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val page = { screen()?.all()?.flatMap { texts(it) }.orEmpty() }
        idleUntil { "Film festival opens" in page() }
        assertTrue("the show's page: ${page()}", page().containsAll(listOf("Culture hour", "Museum reopens", "Film festival opens")))
        // A content of the page opens from its card.
        node(screen()) { it == "Museum reopens" }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { rule.shown(main) is ContentPagerFragment }
        assertTrue("shows ${rule.shown(main)}", rule.shown(main) is ContentPagerFragment)
    }

    @Test
    fun backFromAShowTheRadioListIsWhereItWasLeft() {
        val main = rule.start()
        rule.pump()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.radio
        val tab = rule.shown(main)!!
        // A screen short enough for the station's list to scroll.
        val screen = { composed(tab.requireView(), 900) }
        val page = { screen()?.all()?.flatMap { texts(it) }.orEmpty() }
        idleUntil { node(screen()) { it == "Culture hour" } != null }
        // The list, scrolled on by one item (the show stays in sight), then a show opened and left by back.
        val list = { screen()?.all()?.firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config } }
        val position = { list()?.config?.get(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke() }
        list()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        idleUntil { position()!! > 0f }
        val left = position()
        node(screen()) { it == "Culture hour" }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "Film festival opens" in page() && "Morning show" !in page() }
        main.onBackPressed()
        idleUntil { "Morning show" in page() && "Film festival opens" !in page() }
        assertTrue("left at $left, back at ${page()}", left!! > 0f && "Film festival opens" !in page())
        assertEquals(left, position())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStickyPlayersButtonAndTheStationsCardLookOtherWhilePlayingThanStopped() {
        val main = rule.start()
        rule.pump()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.radio
        val tab = rule.shown(main)!!
        val station = { node(composed(tab.requireView())) { it == "En direct" } }
        idleUntil { station() != null }
        // A node as [view] draws it (into a width by height bitmap): the pixels of its bounds.
        fun pixels(view: View, node: SemanticsNode, width: Int = view.width, height: Int = view.height): List<Int> {
            val bounds = node.boundsInRoot
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            return (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
        }
        // The station's card as it is drawn (its button: play, or stop while it plays).
        fun card() = pixels(tab.requireView(), station()!!, 1080, 1920)
        val idle = card()
        station()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The sticky player's button as it is drawn: "stop" while the station plays, "play" once it is stopped.
        val player = main.findViewById<View>(R.id.sticky_radio_player)
        fun button(description: String) =
            rule.nodes(main, player).firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        fun drawn(description: String): List<Int> {
            idleUntil { button(description) != null }
            return pixels(player, button(description)!!)
        }
        val playing = drawn("stop")
        assertTrue("the station's card shows that it plays", idle != card())
        button("stop")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val stopped = drawn("play")
        assertNotEquals("the button's icon tells playing from stopped", playing, stopped)
        assertTrue("the station's card shows play again", idle == card())
    }

    /** The Compose screen under the view, laid out as a frame would lay it out (frames are held). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composed(view: View, height: Int = 1920): SemanticsNode? {
        val root = find(view) ?: return null
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
        root.measureAndLayoutForTest()
        return root.semanticsOwner.rootSemanticsNode
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The clickable node whose text matches. */
    private fun node(root: SemanticsNode?, text: (String) -> Boolean): SemanticsNode? =
        root?.all()?.firstOrNull { n -> SemanticsActions.OnClick in n.config && texts(n).any(text) }

    /** The sheet's Compose button that reads the action. */
    private fun button(root: View, action: Int): SemanticsNode? {
        val label = root.context.getString(action)
        return find(root)?.semanticsOwner?.rootSemanticsNode?.all()?.firstOrNull {
            label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config }
    }

    private fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun idleUntil(condition: () -> Boolean) = rule.idleUntil(5_000, condition)
}
