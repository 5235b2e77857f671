package fr.telrobex.info.shuffle.fullScreen

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shorts pager opens on the short that was tapped and shows its controls over its player. */
@RunWith(RobolectricTestRunner::class)
class ShufflePagerActivityTest {

    @Test
    fun opensOnTheSelectedShortWithItsDetails() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(context.contentResolver, "zen_mode", 0)
        val shorts = arrayListOf(
            ShortVideo("Harbour at dawn", "v-100", 30, "Boats leave", "Anna", null, "2026-12-01T08:00:00"),
            ShortVideo("Snow in the hills", "v-101", 25, "First snow", "Marc", null, "2026-12-02T08:00:00")
        )
        val intent = Intent(context, ShufflePagerActivity::class.java)
            .putParcelableArrayListExtra("Shorts_list_items", shorts)
            .putExtra("selected_item", 1)
        val activity = Robolectric.buildActivity(ShufflePagerActivity::class.java, intent).setup().get()

        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!texts(activity.window.decorView).contains("Snow in the hills") && System.currentTimeMillis() < end) {
            repeat(100) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(20)
        }
        val shown = texts(activity.window.decorView)
        assertTrue("the selected short's title shows: $shown", shown.contains("Snow in the hills"))
        assertTrue("with its place in the list: $shown", shown.contains("2/2"))
        assertEquals(2, activity.adapter.itemCount)
    }

    private fun texts(view: View): List<String> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
