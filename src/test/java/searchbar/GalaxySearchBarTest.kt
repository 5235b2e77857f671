/*
 * Tests GalaxySearchBar.Persistent inside a bare ComponentActivity, acting only through Compose
 * semantics actions. It reaches those actions by walking the unmerged semantics tree from the
 * ViewRootForTest found under the decor view. After each action it idles the main looper so the
 * resulting recomposition lands before the next lookup. The test types a query, sends the IME
 * action and checks what onSearch received. Then it clicks the clear button and checks that the
 * field is empty.
 */
package searchbar

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.GalaxyTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search bar hands its query to onSearch on the search key, and its clear button empties it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalaxySearchBarTest {

    @Test
    fun searchKeyHandsTheQueryOnAndClearEmptiesIt() {
        // Collects every query passed to onSearch, in order.
        val searched = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GalaxyTheme {
                GalaxySearchBar.Persistent(hint = "Recherche", closeButtonContentDescription = "effacer",
                    onSearch = { searched += it })
            }
        }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        // At first the hint is the only text node in the tree.
        assertEquals(listOf("Recherche"), texts(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
            .flatten().map { it.text })

        val field = nodes(activity).first { SemanticsProperties.EditableText in it.config }
        // SetText stands in for the user typing into the field.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("météo"))
        idle()
        // The field is looked up again after idling, so the action comes from the tree as
        // recomposed with the new text.
        nodes(activity).first { SemanticsProperties.EditableText in it.config }.config[SemanticsActions.OnImeAction].action!!()
        idle()
        assertEquals(listOf("météo"), searched)

        // The clear button shows only while there is text; clicking it brings the placeholder back.
        nodes(activity).filter { SemanticsActions.OnClick in it.config }
            .last { it.children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("effacer") } }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        assertEquals("", nodes(activity).first { SemanticsProperties.EditableText in it.config }
            .config[SemanticsProperties.EditableText].text)
    }

    private fun texts(activity: ComponentActivity) = nodes(activity).filter { SemanticsProperties.Text in it.config }

    /**
     * Builds a depth-first, parent-before-children list of every unmerged semantics node.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        // The !! fails the test if no Compose root was found under the decor view.
        walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * Searches depth-first for the first ViewRootForTest and returns null when no view in the tree
     * is one.
     */
    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
