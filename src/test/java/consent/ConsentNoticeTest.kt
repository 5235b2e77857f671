package consent

import testing.RadioServiceBinding
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import consent.model.NoticeState
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import java.io.File
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/** At start the app shows the consent notice; once it is hidden, the notification permission request follows. */
@RunWith(RobolectricTestRunner::class)
class ConsentNoticeTest {
    private lateinit var server: NewsStandInServer

    @Before
    fun startServer() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        RadioServiceBinding.register()
    }

    @After
    fun stop() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theNoticeShowsAtStartAndOnceHiddenTheNotificationPermissionRequestFollows() {
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        pump()

        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(true, notice?.isShowing)
        val request = main.findViewById<View>(R.id.permissionNotification)
        assertEquals(View.GONE, request.visibility)

        // What the consent listener does when the platform hides its notice (the reader answered).
        (RuntimeEnvironment.getApplication() as Application).consenter.noticeViewer().setNoticeState(NoticeState.HIDE)
        pump()
        assertEquals(View.VISIBLE, request.visibility)
    }

    private fun pump() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
