package presentation.search

import analytics.PianoBuilder
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.prefs2.PreferenceStore
import app.search2.SearchContentRepository
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchusecase.AddSearchHistoryEntryUseCase
import searchusecase.GetSearchHistoryUseCase
import searchusecase.SearchContentsByKeywordUseCase
import testing.NewsStandIn
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** A keyword lists the stand-in's matching contents; no keyword shows the empty state, no match says so. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun aKeywordListsTheMatchingContents() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val repository = SearchContentRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(activity))
        val data = DataModule()
        val db = data.provideDatabase(activity)
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(noUser), FirebaseAnalytics.getInstance(activity)
        )
        val fragment = SearchFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelProviderFactory.newInstance(
                SearchContentsByKeywordUseCase(repository),
                SetBookmarkUseCase(BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))),
                AddSearchHistoryEntryUseCase(repository),
                GetSearchHistoryUseCase(repository),
                TrackPageTemplateUseCase(piano)
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        db.close()
    }

    /** Runs the main looper while the search's debounce and request run on their own threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the search screen did not reach the expected list")
    }
}
