package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import content.pager.ContentPagerAdapter
import content.pager.ContentPagerFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * What a test that starts MainActivity needs: the news stand-in, the radio player service's binding that the app
 * connects to at start, and frames held (the home feed's refresh indicator animates forever, which would keep the
 * looper busy); frames run again after the test. Without frames no layout runs the fragment transactions: shown()
 * runs them. The Compose screens that earlier tests left are let go first (ComposeDispatcherReset).
 */
class MainActivityRule : NewsStandIn() {
    lateinit var service: AudioPlayerService
        private set

    override fun before() {
        ComposeDispatcherReset.afterEarlierTests()
        super.before()
        service = RadioServiceBinding.register()
        ShadowChoreographer.setPaused(true)
    }

    override fun after() {
        super.after()
        ShadowChoreographer.setPaused(false)
    }

    /** Starts MainActivity as Android would on the intent and runs what its start posted. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { pump() }

    /** The screen in the container, once the pending transactions ran. */
    fun shown(main: MainActivity, container: Int = R.id.contentContainer): Fragment? =
        main.supportFragmentManager.run { executePendingTransactions(); findFragmentById(container) }

    /**
     * Runs the main looper 20 ms at a time, twenty times, the clock moving on: idle() alone runs no frame, so the window's
     * traversal barrier would stay and hold every plain message behind it (a Task's listener: the remote flags).
     */
    fun pump() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Runs the main looper 20 ms at a time until the condition holds (idling it would follow the animations forever). */
    fun idleUntil(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** As idleUntil, laying [view] out at phone size before each check, as a frame would (frames are held). */
    fun laidOutUntil(view: View, millis: Long = 10_000, condition: () -> Boolean) = idleUntil(millis) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        condition()
    }

    /** The Compose nodes of the window (or of its view [under]), laid out at phone size as a frame would lay them out (frames are held). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun nodes(main: MainActivity, under: View = main.window.decorView): List<SemanticsNode> {
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return roots(under).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    /** The texts that the window (or its view [under]) shows: its text views' (a snackbar's among them) and its Compose texts. */
    fun texts(main: MainActivity, under: View = main.window.decorView): List<String> {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        return nodes(main, under).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
            views(under).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    }

    /** The page that the article pager shows (the screen under it, leaving, still shows until its animation's end). */
    fun page(main: MainActivity): View? = (shown(main) as? ContentPagerFragment)?.view?.findViewById<ViewPager>(R.id.viewPager)
        ?.let { pager -> (pager.adapter as? ContentPagerAdapter)?.fragments?.get(pager.currentItem)?.view }

    /** Waits until the article pager's page shows [title], and checks that no loading error is told. */
    fun articleShown(main: MainActivity, title: String): ContentPagerFragment {
        idleUntil { page(main)?.let { title in texts(main, it) } == true }
        val page = page(main)
        assertTrue("\"$title\" on the page of ${shown(main)}: ${page?.let { texts(main, it) }}", page != null && title in texts(main, page))
        assertFalse("no loading error", main.getString(R.string.error_loading_data_message) in texts(main))
        return shown(main) as ContentPagerFragment
    }

    /** Taps the Compose control that reads [label], once it shows. */
    fun tap(main: MainActivity, label: String) {
        var control: SemanticsNode? = null
        idleUntil {
            control = nodes(main).firstOrNull { node -> SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(label, ignoreCase = true) } }
            control != null
        }
        assertTrue("\"$label\" among ${texts(main)}", control != null)
        control!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
