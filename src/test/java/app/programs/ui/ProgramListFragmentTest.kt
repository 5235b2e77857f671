package app.programs.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contents.ContentsFragment
import app.navigation.model.NavigationItem
import app.snackbar.ScreenUtils
import category.ProgramCategory
import fr.telrobex.apps.info.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.NewsStandIn

/** On a tablet the programme list shows the server's programmes, and the one tapped lists its contents beside it; on a phone a programme's contents open with the first highlighted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp-land")
class ProgramListFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    @Before
    fun startServer() {
        ScreenUtils.initTablet(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        RuntimeEnvironment.setQualifiers("sw360dp")
        ScreenUtils.initTablet(RuntimeEnvironment.getApplication())
    }

    private fun titles(list: RecyclerView?): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
        list ?: return emptyList()
        list.measure(0, 0)
        list.layout(0, 0, 1280, 800)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    private fun waitFor(what: String, read: () -> List<String>, expected: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var seen = read()
        while (!expected(seen)) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what: $seen")
            seen = read()
        }
        return seen
    }

    @Test
    fun theProgrammesAreListedAndTheTappedOneShowsItsContents() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val fragment = ProgramListFragment.newInstance(ProgramCategory.DefaultTitle())
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val programs = fragment.requireView().findViewById<RecyclerView>(R.id.layoutPrograms)

        assertEquals(listOf("Morning show", "Culture hour"), waitFor("programmes", { titles(programs) }) { it.size == 2 })
        programs.getChildAt(1).performClick()

        val contents = { (fragment.childFragmentManager.findFragmentById(R.id.nestedFragmentContainer) as? ContentsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val shown = waitFor("contents of Culture hour", { titles(contents()) }) { it.isNotEmpty() && it.all { t -> t in setOf("Film festival opens", "Museum reopens") } }
        assertEquals(1, shown.size)
    }

    @Test
    @Config(qualifiers = "sw360dp")
    fun onAPhoneAProgrammesFirstContentIsHighlighted() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val programme = NavigationItem.Program("Culture hour", news.server.url() + "/stream/contents/taxo/culture.json/support/phone", ProgramCategory.DefaultTitle(), null)
        val fragment = ContentsFragment.newInstance(programme)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        assertEquals(listOf("Film festival opens"), waitFor("contents of Culture hour", { titles(list) }) { it.isNotEmpty() })
        assertEquals(R.layout.item_highlight_content, list.adapter!!.getItemViewType(0))
    }
}
