package presentation.search

import android.graphics.PixelFormat
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule

/** MainActivity's search, over the screen under it: a keyword lists the stand-in's matching contents, a result opens its article; no keyword shows the empty state, no match says so. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun aKeywordListsTheMatchingContents() {
        val main = app.start()
        main.openSearch()
        val fragment = app.shown(main) as SearchFragment
        assertEquals("its background, over the screen under it", PixelFormat.OPAQUE, fragment.requireView().background?.opacity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.contentsRecyclerView)
        val adapter = list.adapter as SearchContentAdapter
        val searchView = fragment.requireView().findViewById<SearchView>(R.id.searchEditText)

        waitFor { adapter.currentList == listOf(SearchContentUiModel.EmptyStateItem) }

        searchView.setQuery("assembly", true)
        waitFor { adapter.currentList.firstOrNull() is SearchContentUiModel.ContentSearchItem }
        val titles = adapter.currentList.map { (it as SearchContentUiModel.ContentSearchItem).content.title }
        assertEquals(listOf("Budget vote in the assembly"), titles)

        searchView.setQuery("zzzqx", true)
        waitFor { adapter.currentList.firstOrNull() is SearchContentUiModel.NoResultForEntry }
        assertEquals(listOf(SearchContentUiModel.NoResultForEntry("zzzqx")), adapter.currentList)

        // A result tapped opens its article in the app.
        searchView.setQuery("assembly", true)
        waitFor { adapter.currentList.firstOrNull() is SearchContentUiModel.ContentSearchItem }
        app.laidOutUntil(list) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.articleShown(main, "Budget vote in the assembly")
    }

    /** Runs the main looper 50 ms at a time (the search's debounce) while its request runs on its own thread. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the search screen did not reach the expected list")
    }
}
