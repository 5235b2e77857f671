package myspace

import analytics.PianoBuilder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FirebaseRemoteConfigRepository
import app.di2.DataModule
import app.history.GetMyProgramsUseCase
import app.prefs2.PreferenceStore
import app.transparency.ShouldShowInfoTransparencyUseCase
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import bookmark.GetBookmarksUseCase
import bookmark.RemoveBookmarkUseCase
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import history.GetHistoryContentUseCase
import history.HistoryContent2
import history.SetBookmarkHistoryUseCase
import history2.HistoryAdapter
import history2.HistoryMySpaceUiModel
import kotlinx.coroutines.runBlocking
import listener.ComposeNavigationListener
import myspace.articles.BookmarkMySpaceAdapter
import myspace.articles.BookmarkMySpaceUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** My Space lists the bookmark and the read article that the database holds. */
@RunWith(RobolectricTestRunner::class)
class MySpaceFragmentTest {

    /** The host that My Space expects: an activity that takes the Compose screens' navigation. */
    class HostActivity : FragmentActivity(), ComposeNavigationListener {
        override fun openRadioBottomSheet() {}
        override fun onLivePlayerRequested() {}
        override fun trackDirectTvPlay() {}
        override fun openAudioBar(contentSource: Int) {}
        override fun openBottomSheet(notificationTag: String, isChecked: Boolean, onSubmit: () -> Unit) {}
        override fun onNotificationDismissed(notificationTag: String) {}
        override fun openWebUrl(deeplink: String) {}
    }

    @Test
    fun showsTheSavedBookmarkAndHistory() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val data = DataModule()
        val db = data.provideDatabase(activity)
        val bookmarkDao = data.provideBookmarkDao(db)
        val historyDao = data.provideHistoryDao(db)
        val bookmarks = BookmarkDataRepository(bookmarkDao, data.provideReadContentDao(db), historyDao)
        val history = HistoryDataRepository(historyDao, bookmarkDao, PreferenceStore(activity))
        val saved = Bookmark2(1000, 1L, "Budget vote in the assembly", null, "article", "/stream/contents/1000.json", true, false, null)
        // Room refuses the main thread, which is the test's.
        val read = HistoryContent2(1001, System.currentTimeMillis(), System.currentTimeMillis(), "Storm warning on the coast", null, "/stream/contents/1001.json", true, "article", false)
        Thread { runBlocking { bookmarks.setBookmark(saved); history.setHistoryContent(read) } }.apply { start(); join() }
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(noUser), FirebaseAnalytics.getInstance(activity)
        )
        val remoteConfig = object : FirebaseRemoteConfigRepository {
            override val airshipInAppWhitelist = ""
            override val isInAppUpdateEnabled = false
            override val isInfoTransparencyEnabled = true
            override suspend fun fetchRemoteConfig() = false
            override suspend fun isHomeFilterEnabled() = false
            override suspend fun isRadioV2Enabled() = false
            override suspend fun isTvV2Enabled() = false
        }
        val fragment = MySpaceFragment.newInstance(false)
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MySpaceViewModel(
                SetBookmarkUseCase(bookmarks), RemoveBookmarkUseCase(bookmarks), GetBookmarksUseCase(bookmarks),
                GetHistoryContentUseCase(history), SetBookmarkHistoryUseCase(history), GetMyProgramsUseCase(history),
                TrackPageTemplateUseCase(piano), ShouldShowInfoTransparencyUseCase(remoteConfig)
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_view_article_later)
        val adapter = list.adapter as BookmarkMySpaceAdapter
        val historyAdapter = fragment.requireView().findViewById<RecyclerView>(R.id.list_view_history).adapter as HistoryAdapter

        val end = System.currentTimeMillis() + 10_000
        while (adapter.currentList.firstOrNull() !is BookmarkMySpaceUiModel.BookmarkMySpaceItem ||
            historyAdapter.currentList.firstOrNull() !is HistoryMySpaceUiModel.HistoryMySpaceItem) {
            if (System.currentTimeMillis() > end) throw AssertionError("the saved bookmark or history was not listed")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf(saved.title), adapter.currentList.map { (it as BookmarkMySpaceUiModel.BookmarkMySpaceItem).bookmark.title })
        assertEquals(listOf(read.title), historyAdapter.currentList.map { (it as HistoryMySpaceUiModel.HistoryMySpaceItem).historyUi.title })
        db.close()
    }
}
