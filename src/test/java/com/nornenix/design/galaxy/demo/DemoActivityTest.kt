package com.nornenix.design.galaxy.demo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.textstyles.TextStylesFragment
import app.ui.theme.GalaxyPalettes
import androidx.compose.ui.graphics.toArgb
import demo.chips.ChipsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.ComposeDispatcherReset

/**
 * The demo app: its home lists the demos, a click opens one into parentContainer, back returns home; the article cards
 * show each media choice; the cards' texts read on their backgrounds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemoActivityTest {

    @Test
    fun homeOpensEveryDemoAndBackReturnsHome() {
        val controller = Robolectric.buildActivity(DemoActivity::class.java).setup()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.parentContainer) is TextStylesFragment)
        val home = activity.findViewById<ViewGroup>(R.id.parentContainer)
        val buttons = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v is TextView && v.hasOnClickListeners()) buttons += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(home)
        assertEquals(36, buttons.size)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val opened = mutableSetOf<Class<*>>()

        // Each button opens its own demo into parentContainer, which shows its components; back returns home.
        for (id in buttons.map { it.id }) {
            activity.findViewById<View>(id).performClick()
            pump()
            val demo = fragments.findFragmentById(R.id.parentContainer)!!
            opened += demo.javaClass
            val texts = texts(demo.requireView())
            if (demo is ChipsFragment) {
                // The chips screen shows its first tab (plain chips without icons) and the three tab labels.
                assertTrue(texts.toString(), texts.containsAll(listOf("Plain", "Default", "xlarge", "no icon", "Left icon", "Right icon")))
            }
            val labels = mutableListOf<CharSequence>()
            fun read(v: View) {
                if (v is TextView) labels += v.text
                if (v is ViewGroup) (0 until v.childCount).forEach { read(v.getChildAt(it)) }
            }
            read(demo.requireView())
            assertTrue(demo.javaClass.name, (texts + labels).any { it.isNotBlank() })
            navigateUp(toolbar)
            pump()
            assertTrue(fragments.findFragmentById(R.id.parentContainer) is TextStylesFragment)
        }
        assertEquals(36, (opened - TextStylesFragment::class.java).size)
        // With only the home left, the toolbar's back arrow closes the demo app.
        navigateUp(toolbar)
        assertTrue(activity.isFinishing)
    }

    /** A rotation restores the home alone (a second one was added over the restored one). */
    @Test
    fun aRotationKeepsOneHome() {
        val controller = Robolectric.buildActivity(DemoActivity::class.java).setup().recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.id == R.id.parentContainer })
    }

    @Test
    fun theQuateBexAndMajorArticleCardsShowTheAudioAndGalleryChoices() {
        ComposeDispatcherReset.afterEarlierTests()
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        for (demo in listOf(R.id.demoQuateBex, R.id.demoCardMajorArticle)) {
            activity.findViewById<View>(demo).performClick()
            pump()
            val card = texts(activity.window.decorView)
            for (choice in listOf("Audio", "Gallery")) {
                nodes(activity.window.decorView, merged = true).first { SemanticsActions.OnClick in it.config && choice in nodeTexts(it) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                // The choice is taken and the card shows with its media icon (before the icon was declared, composing it failed
                // and the screen stayed as it was).
                pump()
                val chosen = nodes(activity.window.decorView, merged = true).first { choice in nodeTexts(it) }
                assertTrue(choice, chosen.config.getOrNull(SemanticsProperties.Selected) == true)
                assertTrue("$choice: ${texts(activity.window.decorView)}", texts(activity.window.decorView).containsAll(card))
            }
            navigateUp(activity.findViewById(R.id.toolbar))
            pump()
        }
    }

    /** The QuateBex special card's audio choice shows its audio icon, which takes a tap (the card ignored its article type). */
    @Test
    fun theQuateBexSpecialCardsAudioChoiceShowsItsAudioButton() {
        ComposeDispatcherReset.afterEarlierTests()
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.demoQuateBexSpecial).performClick()
        pump()
        fun audioButtons() = nodes(activity.window.decorView, merged = true).count {
            SemanticsActions.OnClick in it.config && "audio" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        val before = audioButtons()
        nodes(activity.window.decorView, merged = true).first { SemanticsActions.OnClick in it.config && "Audio" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        pump()
        assertEquals(before + 1, audioButtons())
    }

    /** The colours demo lets go of its destroyed view's list and lists each section once after its view is recreated on the same fragment (they were appended again). */
    @Test
    fun theColorsDemoListsItsSectionsOnceAfterItsViewIsRecreated() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.demoColors).performClick()
        pump()
        val fragments = activity.supportFragmentManager
        val demo = fragments.findFragmentById(R.id.parentContainer)!!
        fun listed() = demo.requireView().findViewById<RecyclerView>(R.id.list_colors).adapter!!.itemCount
        val shown = listed()
        val adapter = demo.requireView().findViewById<RecyclerView>(R.id.list_colors).adapter!!
        fragments.beginTransaction().detach(demo).commitNow()
        // The kept adapter no longer holds the destroyed view's list (it stayed registered on it).
        assertEquals(false, adapter.hasObservers())
        fragments.beginTransaction().attach(demo).commitNow()
        assertEquals(shown, listed())
    }

    /** A 700 dp wide window (Expanded: 600 to 840 dp) lays the list card out within it (it took the widest class's 720 dp). */
    @Test
    @Config(qualifiers = "w700dp-h1000dp")
    fun theListCardFitsAWindowOfSevenHundredDp() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.demoCardList).performClick()
        pump()
        val width = activity.window.decorView.width
        assertEquals(emptyList<Int>(), nodes(activity.window.decorView).map { it.size.width }.filter { it > width })
    }

    /** The radio card's live badge (in the dark palette), the feature card's title, the shuffle card's description, the QuateBex card's direct badge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    fun theCardsTextsReadOnTheirBackgrounds() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        val contrasts = listOf(R.id.demoCardRadio to "En direct", R.id.demoCardFeatures to "Carte feature",
            R.id.demoCardShuffle to "Des députés quittent l’hémicycle à l’annonce du 49:3", R.id.demoQuateBex to "label").associate { (demo, text) ->
            activity.findViewById<View>(demo).performClick()
            pump()
            val bounds = nodes(activity.window.decorView).first { text in nodeTexts(it) }.boundsInWindow
            val bitmap = draw(activity)
            // The lower half of the text's bounds (the shuffle card's gradient fades in above): its most frequent colour is
            // the background, the one that differs most from it the text.
            val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
                (bounds.center.y.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
            }
            val background = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
            navigateUp(activity.findViewById(R.id.toolbar))
            pump()
            text to pixels.maxOf { contrast(it, background) }
        }
        assertEquals(emptyMap<String, Double>(), contrasts.filterValues { it < 4.5 })
    }

    /** The QuateBex card's share and bookmark buttons draw their icons in the theme's colour (their icon had no room: 0 by 0). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1000dp-xhdpi")
    fun theQuateBexCardShowsItsShareAndBookmarkButtons() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.demoQuateBex).performClick()
        pump()
        val bitmap = draw(activity)
        for (button in listOf("Partager", "Retirer des favoris")) {
            val bounds = nodes(activity.window.decorView).first { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.boundsInWindow
            val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x -> (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
            assertTrue("$button: $bounds", GalaxyPalettes.defaultColors.secondaryButtonContent.toArgb() in pixels)
        }
    }

    /** The contrast ratio of two colours (WCAG: 4.5 for body text). */
    private fun contrast(a: Int, b: Int): Double {
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    private fun draw(activity: DemoActivity): Bitmap {
        val view = activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** The Compose nodes under [view]; [merged], each control with its texts (a radio button's row with its label). */
    private fun nodes(view: View, merged: Boolean = false): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val owner = findRoot(view)?.semanticsOwner ?: return emptyList()
        return (if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode).all()
    }

    private fun nodeTexts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Animated demos (countdown, pull to refresh) never let the looper idle: run a bounded number of its tasks. */
    private fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) { if (!looper.isIdle) looper.runOneTask() }
    }

    private fun navigateUp(toolbar: Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton }.performClick()
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::nodeTexts)

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
