package myspace

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.myspace.games.GameFragment
import app.prefs2.PreferenceStore
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import history.HistoryContent2
import history2.HistoryFragment
import history2.HistoryViewModel
import app.snackbar.SnackbarPresenter
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import bookmarks.BookmarkAdapter
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.view.ViewGroup
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testing.RadioServiceBinding

/**
 * From MainActivity: the "bookmark added" snackbar opens the bookmark list; My Space's history "see all" opens the read
 * articles; a My Space game card opens the game's page.
 */
@RunWith(RobolectricTestRunner::class)
class MySpaceRoutesTest {
    private lateinit var server: NewsStandInServer

    @Before
    fun start() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        RadioServiceBinding.register()
        // No frames: the home feed's refresh indicator animates forever.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun MainActivity.shown() = supportFragmentManager.run { executePendingTransactions(); findFragmentById(R.id.contentContainer) }

    @Test
    fun theBookmarkAddedSnackbarOpensTheBookmarkList() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val data = DataModule()
        val db = data.provideDatabase(main)
        val saved = Bookmark2(1000, 1L, "Budget vote in the assembly", null, "article", "/stream/contents/1000.json", true, false, null)
        runBlocking { BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db)).setBookmark(saved) }

        main.showBookmarkAdded()
        idleUntil { SnackbarPresenter.currentSnackbar?.get() != null }
        SnackbarPresenter.currentSnackbar!!.get()!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val bookmarks = main.shown() as BookmarkFragment
        val list = bookmarks.requireView().findViewById<RecyclerView>(R.id.recyclerViewBookmark)
        idleUntil { (list.adapter as BookmarkAdapter).currentList.isNotEmpty() }

        assertEquals(listOf(saved.title), (list.adapter as BookmarkAdapter).currentList.map { it.title })
        db.close()
    }

    @Test
    fun theHistorysSeeAllOpensTheReadArticlesList() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val data = DataModule()
        val db = data.provideDatabase(main)
        val read = HistoryContent2(1001, System.currentTimeMillis(), System.currentTimeMillis(), "Markets close higher", null, "/stream/contents/1001.json", true, "article", false)
        runBlocking { HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(main)).setHistoryContent(read) }
        main.openMySpaceTab(false)

        main.shown()!!.requireView().findViewById<View>(R.id.history_my_space).findViewById<View>(R.id.see_all_btn).performClick()
        val history = main.shown() as HistoryFragment
        val listed = ViewModelProvider(history, history.viewModelFactory)[HistoryViewModel::class.java].historyContents
        idleUntil { listed.value.isNotEmpty() }

        assertEquals(listOf(read.title), listed.value.map { it.title })
        db.close()
    }

    @Test
    fun aGameCardOpensTheGameInAWebView() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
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
