/*
 * Checks that the app's dependency graph reaches objects that Android itself creates: a service
 * built through Robolectric, and a fragment added to a plain FragmentActivity. The test builds no
 * component itself. The service test creates the service and then looks at one injected field. The
 * fragment test asks the fragment's factory for each ViewModel class in a list and checks each
 * result's type, so a ViewModel that the factory can't build fails here.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.contents.MediaContentsViewModel
import app.factory.component.MeteoViewModel
import app.livecomment.SendCommentViewModel
import app.myspace.programs.MyProgramsViewModel
import app.notifications2.NotificationsViewModel
import app.programs.ui.ProgramViewModel
import app.pushalert.NewsAlertViewModel
import app.radio2.RadioViewModel
import app.settings.PlaybackPrefsViewModel
import app.settings2.ConfidentialitySettingsViewModel
import app.viewmodel.ViewModelFactory
import bookmarks.BookmarkViewModel
import comment2.CommentViewModel
import contentdetail3.ContentDetailViewModel
import debug.DebugViewModel
import factories.LegislativeViewModel
import fr.telrobex.apps.info.R
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import headline.HeadlineViewModel
import history2.HistoryViewModel
import homepage.DefaultHomePageSettingsViewModel
import licenses.LicensesSettingsViewModel
import myspace.MySpaceViewModel
import live.main.LiveV2ViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import presentation.main.MainViewModel
import presentation.search.SearchFragment
import presentation.search.SearchViewModel
import presentation.settings.notifications.NotificationsSettingViewModel
import radio.player.AudioPlayerControllerViewModel
import radio2.RadioV2ViewModel
import settings.SettingsViewModel
import settings.consent.ConsentSettingsViewModel
import themesettings.ThemeSettingsViewModel
import tv.TvV2ViewModel
import tv2.TvViewModel

/** The app's component injects what Android starts: the audio player service, the screens. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theAudioPlayerServiceIsInjectedWhenCreated() {
        // create() runs onCreate, and get() returns that instance.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // A non-null mediaProvider right after onCreate shows that the service received its
        // dependencies there.
        assertNotNull(service.mediaProvider)
    }

    @Test
    fun aScreenGetsItsViewModelsFromTheComponentWhenAttached() {
        // The activity is built but not yet created, so its theme can still be set.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The theme is set before setup() so that it applies when the activity is created and the
        // fragment later inflates its views.
        activity.setTheme(R.style.AppTheme)
        // setup() takes the activity through create, start and resume, so the fragment added next
        // is attached to a resumed host.
        controller.setup()
        val fragment = SearchFragment()
        // commitNow attaches the fragment synchronously. It is added with a null tag and no
        // container id.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

        // The factory is read only after commitNow, once the fragment is attached.
        val factory = fragment.viewModelFactory
        // The assertion requires the app's ViewModelFactory (or a subclass), not just any factory.
        assertTrue(factory is ViewModelFactory)
        // Each class goes through the same factory and is checked with isInstance. A binding that
        // throws fails the test, and so does one that returns another ViewModel type. A ViewModel
        // left out of this list is not checked.
        listOf<Class<out ViewModel>>(
            SearchViewModel::class.java, CommentViewModel::class.java, LegislativeViewModel::class.java,
            SettingsViewModel::class.java, LicensesSettingsViewModel::class.java, ThemeSettingsViewModel::class.java,
            ConsentSettingsViewModel::class.java, PlaybackPrefsViewModel::class.java,
            DefaultHomePageSettingsViewModel::class.java, NotificationsSettingViewModel::class.java,
            RadioV2ViewModel::class.java, TvV2ViewModel::class.java, LiveV2ViewModel::class.java,
            SendCommentViewModel::class.java, NotificationsViewModel::class.java,
            ConfidentialitySettingsViewModel::class.java, ContentDetailViewModel::class.java, MainViewModel::class.java,
            MySpaceViewModel::class.java, BookmarkViewModel::class.java, AudioPlayerControllerViewModel::class.java,
            HeadlineViewModel::class.java, HistoryViewModel::class.java, MyProgramsViewModel::class.java,
            DebugViewModel::class.java, ProgramViewModel::class.java, RadioViewModel::class.java,
            MeteoViewModel::class.java, NewsAlertViewModel::class.java, MediaContentsViewModel::class.java,
            TvViewModel::class.java
        ).forEach { assertTrue(it.isInstance(factory.create(it))) }
    }
}
