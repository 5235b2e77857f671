/*
 * Starts MainActivity through MainActivityRule and follows the My Space routes as a user would:
 * select the bottom bar item, tap a label or button, then ask the rule which fragment is shown to
 * see where the tap led. Data is first stored through the real repositories and database, and
 * lists are read from their adapters or view models once idleUntil sees them loaded. A page that
 * covers the one under it is recognised by its opaque background, and the account page's observer
 * count is read by reflection across a pause and a resume.
 */
package myspace

import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.factory.component.MeteoFragment
import app.history.ProgramTimestampUpdater
import app.myspace.games.GameFragment
import app.myspace.programs.MyProgramsListFragment
import app.myspace.programs.MyProgramsViewModel
import app.prefs2.PreferenceStore
import app.snackbar.SnackbarPresenter
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import bookmarks.BookmarkAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.program.ProgramDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment
import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment
import fr.telrobex.apps.info.presentation.settings.user.AccountFragment
import fr.telrobex.info.data.model.program.ProgramEntity
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import history.HistoryContent2
import history2.HistoryAdapter
import history2.HistoryFragment
import history2.HistoryMySpaceUiModel
import history2.HistoryViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import myspace.articles.BookmarkMySpaceAdapter
import myspace.articles.BookmarkMySpaceUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsFragment
import testing.MainActivityRule

/**
 * From MainActivity: the My Space tab lists the stored bookmark and read article, and its history "see all" opens
 * the read articles; an article opened from the home is in the history; its programmes "see all" lists the programmes seen this week; its weather card opens the weather;
 * the "bookmark added" snackbar opens the bookmark list over it; a My Space game card opens the game's page; the account, settings
 * and debug pages that it opens cover the screen under them; the account page, paused and resumed, observes its account once.
 */
@RunWith(RobolectricTestRunner::class)
class MySpaceRoutesTest {
    @get:Rule
    val app = MainActivityRule()

    /** The bookmark that the tests store, as the article page's bookmark button would. */
    private val saved = Bookmark2(1000, 1L, "Budget vote in the assembly", null, "article", "/stream/contents/1000.json", true, false, null)

    /**
     * Asks the rule for the fragment on screen now.
     */
    private fun MainActivity.shown() = app.shown(this)

    /** The My Space tab, as a tap on its bottom bar item opens it. */
    private fun MainActivity.tapMySpaceTab(): MySpaceFragment {
        // Setting selectedItemId goes through the same item selection that a tap on the bar does.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.my_space
        return shown() as MySpaceFragment
    }

    @Test
    fun theMySpaceTabListsTheBookmarkAndTheReadArticleWhoseSeeAllOpensTheHistory() {
        val main = app.start()
        val data = DataModule()
        // The test opens its own database from DataModule and closes it when it ends.
        val db = data.provideDatabase(main)
        val read = HistoryContent2(1001, System.currentTimeMillis(), System.currentTimeMillis(), "Markets close higher", null, "/stream/contents/1001.json", true, "article", false)
        // Stores a bookmark and a read article before the tab opens, so the tab's first load
        // already finds them.
        runBlocking {
            BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db)).setBookmark(saved)
            HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(main)).setHistoryContent(read)
        }

        val view = main.tapMySpaceTab().requireView()
        val bookmarks = view.findViewById<RecyclerView>(R.id.list_view_article_later).adapter as BookmarkMySpaceAdapter
        val history = view.findViewById<RecyclerView>(R.id.list_view_history).adapter as HistoryAdapter
        // Waits until the first entry of each adapter is an item rather than another kind of entry
        // that the lists can hold.
        app.idleUntil { bookmarks.currentList.firstOrNull() is BookmarkMySpaceUiModel.BookmarkMySpaceItem &&
            history.currentList.firstOrNull() is HistoryMySpaceUiModel.HistoryMySpaceItem }
        assertEquals(listOf(saved.title), bookmarks.currentList.map { (it as BookmarkMySpaceUiModel.BookmarkMySpaceItem).bookmark.title })
        assertEquals(listOf(read.title), history.currentList.map { (it as HistoryMySpaceUiModel.HistoryMySpaceItem).historyUi.title })

        // see_all_btn is looked up inside the history section because the bookmark section has a
        // button with the same id.
        view.findViewById<View>(R.id.history_my_space).findViewById<View>(R.id.see_all_btn).performClick()
        val historyList = main.shown() as HistoryFragment
        // With the fragment as owner, ViewModelProvider returns the instance that fragment already
        // holds, so historyContents is the list it shows.
        val listed = ViewModelProvider(historyList, historyList.viewModelFactory)[HistoryViewModel::class.java].historyContents
        app.idleUntil { listed.value.isNotEmpty() }
        assertEquals(listOf(read.title), listed.value.map { it.title })
        db.close()
    }

    @Test
    fun anArticleOpenedFromTheHomeIsInTheHistory() {
        val main = app.start()
        // Opens the home article by its title; the test expects this opening to add it to the
        // history.
        app.tap(main, "Local elections: turnout")
        app.articleShown(main, "Local elections: turnout")
        val history = main.tapMySpaceTab().requireView().findViewById<RecyclerView>(R.id.list_view_history).adapter as HistoryAdapter
        app.idleUntil { history.currentList.any { it is HistoryMySpaceUiModel.HistoryMySpaceItem } }
        assertEquals(listOf("Local elections: turnout"), history.currentList.filterIsInstance<HistoryMySpaceUiModel.HistoryMySpaceItem>().map { it.historyUi.title })
    }

    @Test
    fun theProgrammesSeeAllListsAProgrammeSeenThisWeekAndNoOlderOne() {
        val main = app.start()
        val data = DataModule()
        val db = data.provideDatabase(main)
        val programs = ProgramDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(main),
            data.provideBookmarkDao(db), data.provideHistoryDao(db), data.provideReadContentDao(db))
        runBlocking {
            // Programme 7 goes through ProgramTimestampUpdater; programme 8 is inserted directly
            // with a timestamp of now minus 8 * 24 * 3600 * 1000 ms, that is 691,200,000 ms.
            ProgramTimestampUpdater(programs).updatePrograms(
                listOf(ProgramEntity(7, ProgramTypeEntity.MAGAZINE, "sunday-mag", "Sunday magazine", "sunday-mag-stream", "/programs/7"))
            )
            // A programme last seen eight days ago is no longer one of "my programmes".
            data.provideHistoryDao(db).insertPrograms(listOf(ProgramEntity(8, ProgramTypeEntity.JT, "old-news", "Old news", "old-news-stream", "/programs/8",
                System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)))
        }
        db.close()

        main.tapMySpaceTab()
        // The test expects the see_all_articles label on My Space to open the programmes list.
        main.tap(main.getString(R.string.see_all_articles))
        val list = main.shown()
        // The type is checked, with a message naming what is shown, before the cast below.
        assertTrue("see all shows $list", list is MyProgramsListFragment)
        val model = ViewModelProvider(list!!, (list as MyProgramsListFragment).viewModelFactory)[MyProgramsViewModel::class.java]
        app.idleUntil { model.programs.value.isNotEmpty() }
        // Only programme 7 is listed; programme 8, last seen eight days ago, falls outside the
        // week.
        assertEquals(listOf("Sunday magazine"), model.programs.value.map { it.name })
        assertTrue("the list shows it", "Sunday magazine" in texts(main))
    }

    /** With no programme seen, the programmes list tells so once loaded (its placeholders stayed on). */
    @Test
    fun theProgrammesListWithNoProgrammeShowsItsEmptyState() {
        val main = app.start()
        // Nothing has been stored, so the programmes list has no entry.
        main.showAllPrograms()
        val empty = main.getString(R.string.programs_empty_title)
        // The empty title appears among the screen's texts only once loading has ended.
        app.idleUntil { empty in texts(main) }
        assertTrue("${texts(main)}", empty in texts(main))
    }

    @Test
    fun theWeatherCardOpensTheWeather() {
        val main = app.start()
        main.tapMySpaceTab()
        // Taps the weather card by its description text.
        main.tap(main.getString(R.string.setting_weather_desc))
        assertTrue("the weather card opens ${main.shown()}", main.shown() is MeteoFragment)
    }

    @Test
    fun theBookmarkAddedSnackbarOpensTheBookmarkList() {
        val main = app.start()
        val data = DataModule()
        val db = data.provideDatabase(main)
        runBlocking { BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db)).setBookmark(saved) }

        main.showBookmarkAdded()
        // Waits until SnackbarPresenter holds the snackbar before its action view is clicked.
        app.idleUntil { SnackbarPresenter.currentSnackbar?.get() != null }
        SnackbarPresenter.currentSnackbar!!.get()!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val bookmarks = main.shown() as BookmarkFragment
        // An opaque background is how the test knows that the bookmark list hides My Space under
        // it.
        assertEquals("its background, over My Space", PixelFormat.OPAQUE, bookmarks.requireView().background?.opacity)
        val list = bookmarks.requireView().findViewById<RecyclerView>(R.id.recyclerViewBookmark)
        app.idleUntil { (list.adapter as BookmarkAdapter).currentList.isNotEmpty() }

        assertEquals(listOf(saved.title), (list.adapter as BookmarkAdapter).currentList.map { it.title })
        db.close()
    }

    @Test
    fun aGameCardOpensTheGameInAWebView() {
        val main = app.start()
        val mySpace = main.tapMySpaceTab()
        // The card comes from the view model that the fragment uses, so its url is the one the
        // card would open.
        val card = ViewModelProvider(mySpace, mySpace.viewModelFactory)[MySpaceViewModel::class.java].gameCards.value.first()

        mySpace.openGameUrl(card.url)
        val game = main.shown()
        assertTrue("the game's screen: $game", game is GameFragment)
        // Lets 100 ms of main looper time pass so the game page can load its URL into the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Walks the view tree level by level: each step maps the previous level to its children,
        // with non-groups giving none, and ifEmpty(null) ends the sequence at the first empty
        // level; single fails unless exactly one WebView is found.
        val web = generateSequence(listOf(game!!.requireView())) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        assertEquals(card.url, shadowOf(web).lastLoadedUrl)
        // The game page is expected to hide the bottom bar.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottomNavigationView).visibility)
    }

    @Test
    fun theAccountSettingsAndDebugPagesCoverTheScreenUnderThem() {
        val main = app.start()
        // A page covers the screen when its view background is fully opaque; a missing background
        // gives null and fails.
        fun covers(page: Fragment?) =
            assertEquals("$page's background", PixelFormat.OPAQUE, page!!.requireView().background?.opacity)

        // "Mon compte", under the empty history.
        main.tapMySpaceTab().requireView().findViewById<View>(R.id.profileButton).performClick()
        assertTrue(main.shown() is AccountFragment)
        covers(main.shown())
        // Back returns to My Space, which the next step reads.
        main.onBackPressed()
        // The bookmarks' "see all" opens the settings; the tenth tap on their version, the debug page.
        (main.shown() as MySpaceFragment).requireView().findViewById<View>(R.id.bookmark_my_space).findViewById<View>(R.id.see_all_btn).performClick()
        assertTrue(main.shown() is SettingsFragment)
        covers(main.shown())
        // Ten taps on the version text; the test expects the tenth to open the debug page.
        repeat(10) { main.shown()!!.requireView().findViewById<View>(R.id.appVersion).performClick() }
        assertTrue(main.shown() is DebugSettingsFragment)
        covers(main.shown())
    }

    @Test
    fun theAccountPageKeepsOneObserverOfItsAccountAcrossAPauseAndResume() {
        val main = app.start()
        main.tapMySpaceTab().requireView().findViewById<View>(R.id.profileButton).performClick()
        val account = main.shown() as AccountFragment
        // Reads LiveData's private mObservers map by reflection and calls its size method, giving
        // the number of observers on displayState.
        fun observers() = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(account.myAccountViewModel.displayState).let { it.javaClass.getMethod("size").invoke(it) }
        val before = observers()

        // Capping at STARTED pauses the fragment, then RESUMED resumes it; commitNow applies each
        // step at once.
        listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach {
            main.supportFragmentManager.beginTransaction().setMaxLifecycle(account, it).commitNow()
        }
        // An equal count means that resuming added no second observer.
        assertEquals(before, observers())
    }

    private fun texts(main: MainActivity) = app.texts(main)

    private fun MainActivity.tap(label: String) = app.tap(this, label)
}
