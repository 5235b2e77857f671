package com.nornenix.design.galaxy.demo

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.R
import app.textstyles.TextStylesFragment
import demo.chips.ChipsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The demo app: its home lists the demos, a click opens one into parentContainer, back returns home. */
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

    /** Animated demos (countdown, pull to refresh) never let the looper idle: run a bounded number of its tasks. */
    private fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) { if (!looper.isIdle) looper.runOneTask() }
    }

    private fun navigateUp(toolbar: Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton }.performClick()
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
