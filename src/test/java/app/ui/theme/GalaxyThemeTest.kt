/*
 * Composes a Galaxy primary button and a live badge inside the dark Galaxy theme in a plain
 * activity, then checks them two ways. The unmerged semantics tree is walked to collect every text
 * on screen. The decor view is then drawn with native graphics, and one pixel inside the button
 * must equal the cornflower colour. findRoot searches the view tree depth first for the Compose
 * host that owns the semantics.
 */
package app.ui.theme

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import badge.ShuffleSize
import buttons.GalaxyButtons
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Galaxy components drawn under the Galaxy theme: their texts and the theme's primary colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalaxyThemeTest {

    @Test
    fun componentsDrawTheirTextsInTheThemesColours() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GalaxyTheme(darkTheme = true) {
                Column {
                    GalaxyButtons.Primary(text = "Lire l'Article", onClick = {})
                    BadgeGalaxy(
                        viewData = BadgeGalaxyViewData(PlayMode.Live, "Direct"),
                        badgeSize = ShuffleSize.MEDIUM
                    )
                }
            }
        }
        // Idling the main looper lets composition and layout finish before semantics and sizes are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableMapOf<String, SemanticsNode>()
        fun walk(node: SemanticsNode) {
            // Each text maps to the node that carries it, so a repeated text keeps only the last
            // node visited.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts[it.text] = node }
            node.children.forEach(::walk)
        }
        walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        // The button lowercases its label; the live badge shows its glyph, then its text as given.
        assertEquals(setOf("lire l'article", ":", "Direct"), texts.keys)

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The text node's parent is taken as the button, so these bounds span the whole button
        // rather than its label.
        val button = texts.getValue("lire l'article").parent!!.boundsInRoot
        // Root bounds are relative to the Compose view, so its offset in the window is added to
        // place them on the bitmap drawn from the decor view.
        val origin = IntArray(2).also { findRoot(decor)!!.view.getLocationInWindow(it) }
        // Just inside the button's start edge, left of its text: the dark palette's primary colour.
        val pixel = bitmap.getPixel(origin[0] + button.left.toInt() + 3, origin[1] + button.center.y.toInt())
        assertEquals(GalaxyColors.cornflower.toArgb(), pixel)
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
