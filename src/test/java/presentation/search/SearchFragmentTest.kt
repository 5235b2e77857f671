package presentation.search

import android.graphics.PixelFormat
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    /** A poll among the results shows the poll icon on its picture, as the other media types show theirs. */
    @Test
    fun aPollResultShowsThePollIcon() {
        val main = app.start()
        main.openSearch()
        val fragment = app.shown(main) as SearchFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.contentsRecyclerView)
        val adapter = list.adapter as SearchContentAdapter
        fragment.requireView().findViewById<SearchView>(R.id.searchEditText).setQuery("assembly", true)
        waitFor { adapter.currentList.firstOrNull() is SearchContentUiModel.ContentSearchItem }
        val content = (adapter.currentList.first() as SearchContentUiModel.ContentSearchItem).content
        adapter.showItems(listOf(SearchContentUiModel.ContentSearchItem(content.copy(type = ContentType.POLL))))
        waitFor { (adapter.currentList.first() as SearchContentUiModel.ContentSearchItem).content.type == ContentType.POLL }
        app.laidOutUntil(list, 2_000) { list.findViewHolderForAdapterPosition(0) != null }
        val icon = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.overlayType)
        assertEquals(R.drawable.ic_poll, icon.drawable?.let { shadowOf(it).createdFromResId })
    }

    /** On a tablet, short keywords submitted one after another (the history, in a grid) keep one spacing between rows. */
    @Test
    @Config(qualifiers = "sw600dp")
    fun shortKeywordsOnATabletKeepOneSpacing() {
        val main = app.start()
        main.openSearch()
        val fragment = app.shown(main) as SearchFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.contentsRecyclerView)
        val searchView = fragment.requireView().findViewById<SearchView>(R.id.searchEditText)
        searchView.setQuery("ab", true)
        waitFor { list.itemDecorationCount == 1 }
        val grid = list.layoutManager
        searchView.setQuery("cd", true)
        waitFor { list.layoutManager !== grid }
        assertEquals(1, list.itemDecorationCount)
    }

    /** A search that fails on the network shows the error and takes the refresh indicator down, so paging can run again. */
    @Test
    fun aFailedSearchStopsTheRefreshIndicator() {
        val main = app.start()
        main.openSearch()
        val fragment = app.shown(main) as SearchFragment
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.contentsRecyclerView).adapter as SearchContentAdapter
        waitFor { adapter.currentList == listOf(SearchContentUiModel.EmptyStateItem) }
        app.server.stop()
        fragment.requireView().findViewById<SearchView>(R.id.searchEditText).setQuery("assembly", true)
        waitFor { adapter.currentList == listOf(SearchContentUiModel.ErrorNetworkItem) }
        assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefreshLayout).isRefreshing)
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
