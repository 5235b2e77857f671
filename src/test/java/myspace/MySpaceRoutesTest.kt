package myspace

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.myspace.games.GameFragment
import app.prefs2.PreferenceStore
import app.snackbar.SnackbarPresenter
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import bookmarks.BookmarkAdapter
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment
import history.HistoryContent2
import history2.HistoryFragment
import history2.HistoryViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule

/**
 * From MainActivity: the "bookmark added" snackbar opens the bookmark list; My Space's history "see all" opens the read
 * articles; a My Space game card opens the game's page.
 */
@RunWith(RobolectricTestRunner::class)
class MySpaceRoutesTest {
    @get:Rule
    val app = MainActivityRule()

    private fun MainActivity.shown() = app.shown(this)

    @Test
    fun theBookmarkAddedSnackbarOpensTheBookmarkList() {
        val main = app.start()
        val data = DataModule()
        val db = data.provideDatabase(main)
        val saved = Bookmark2(1000, 1L, "Budget vote in the assembly", null, "article", "/stream/contents/1000.json", true, false, null)
        runBlocking { BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db)).setBookmark(saved) }

        main.showBookmarkAdded()
        app.idleUntil { SnackbarPresenter.currentSnackbar?.get() != null }
        SnackbarPresenter.currentSnackbar!!.get()!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val bookmarks = main.shown() as BookmarkFragment
        val list = bookmarks.requireView().findViewById<RecyclerView>(R.id.recyclerViewBookmark)
        app.idleUntil { (list.adapter as BookmarkAdapter).currentList.isNotEmpty() }

        assertEquals(listOf(saved.title), (list.adapter as BookmarkAdapter).currentList.map { it.title })
        db.close()
    }

    @Test
    fun theHistorysSeeAllOpensTheReadArticlesList() {
        val main = app.start()
        val data = DataModule()
        val db = data.provideDatabase(main)
        val read = HistoryContent2(1001, System.currentTimeMillis(), System.currentTimeMillis(), "Markets close higher", null, "/stream/contents/1001.json", true, "article", false)
        runBlocking { HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(main)).setHistoryContent(read) }
        main.openMySpaceTab(false)

        main.shown()!!.requireView().findViewById<View>(R.id.history_my_space).findViewById<View>(R.id.see_all_btn).performClick()
        val history = main.shown() as HistoryFragment
        val listed = ViewModelProvider(history, history.viewModelFactory)[HistoryViewModel::class.java].historyContents
        app.idleUntil { listed.value.isNotEmpty() }

        assertEquals(listOf(read.title), listed.value.map { it.title })
        db.close()
    }

    @Test
    fun aGameCardOpensTheGameInAWebView() {
        val main = app.start()
        main.openMySpaceTab(false)
        val mySpace = main.shown() as MySpaceFragment
        val card = ViewModelProvider(mySpace, mySpace.viewModelFactory)[MySpaceViewModel::class.java].gameCards.value.first()

        mySpace.openGameUrl(card.url)
        val game = main.shown()
        assertTrue("the game's screen: $game", game is GameFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val web = generateSequence(listOf(game!!.requireView())) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        assertEquals(card.url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottomNavigationView).visibility)
    }
}
