package fr.telrobex.apps.info.presentation.settings.notifications

import analytics.PianoBuilder
import android.app.Application
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.notification2.NotificationGroupCanceller
import app.notifications.GetNotificationsSportTopicsUseCase
import app.notifications.GetNotificationsTopicsUseCase
import app.notifications.SetNotificationTagStatusUseCase
import app.notifications.SetNotificationTopicStatusUseCase
import app.ui.extensions.SingleEventSender
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.settings.notifications.NotificationsSettingViewModel
import st.NotificationsSettingsDataRepository
import testing.NewsStandIn
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {
    @get:Rule
    val news = NewsStandIn()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private var db = data.provideDatabase(app)

    @Before
    fun start() {
        UAirship.takeOff(app)
    }

    @After
    fun stop() {
        db.close()
    }

    private fun open(activity: FragmentActivity): RecyclerView {
        val repository = NotificationsSettingsDataRepository(
            ApiService.ApiServiceFactory().create(), data.provideNotificationDao(db), NotificationGroupCanceller(), data.provideRemoteConfig()
        )
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(activity)), FirebaseAnalytics.getInstance(activity)
        )
        val fragment = NotificationSettingsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsSettingViewModel(
                GetNotificationsTopicsUseCase(repository), SetNotificationTagStatusUseCase(repository),
                TrackPageTemplateUseCase(piano), GetNotificationsSportTopicsUseCase(repository),
                SetNotificationTopicStatusUseCase(repository), TrackEventUseCase(piano), SingleEventSender()
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.pushAlertTopicsRecyclerView)
        val deadline = System.currentTimeMillis() + 5000
        while (list.findViewById<SwitchCompat>(R.id.topicSwitch) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
        }
        return list
    }

    @Test
    fun aTopicTurnedOffStaysOffOnTheNextVisitAndAfterARestart() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()

        val politics = open(activity).findViewById<SwitchCompat>(R.id.topicSwitch)
        assertEquals("Politics", politics.text.toString())
        politics.performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (runBlocking { data.provideNotificationDao(db).getTopics() }.first { it.tag == "politique" }.activated &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertFalse(open(activity).findViewById<SwitchCompat>(R.id.topicSwitch).isChecked)

        // A restart: a new database connection and a new screen read the stored choice.
        db.close()
        db = data.provideDatabase(app)
        val restarted = Robolectric.buildActivity(FragmentActivity::class.java)
        restarted.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        assertFalse(open(restarted.setup().get())
            .findViewById<SwitchCompat>(R.id.topicSwitch).isChecked)
    }
}
