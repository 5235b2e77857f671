package consent

import android.view.View
import consent.model.NoticeState
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.internal.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import testing.MainActivityRule

/** At start the app shows the consent notice; once it is hidden, the notification permission request follows. */
@RunWith(RobolectricTestRunner::class)
class ConsentNoticeTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun theNoticeShowsAtStartAndOnceHiddenTheNotificationPermissionRequestFollows() {
        val main = app.start()

        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(true, notice?.isShowing)
        val request = main.findViewById<View>(R.id.permissionNotification)
        assertEquals(View.GONE, request.visibility)

        // What the consent listener does when the platform hides its notice (the reader answered).
        (RuntimeEnvironment.getApplication() as Application).consenter.noticeViewer().setNoticeState(NoticeState.HIDE)
        app.pump()
        assertEquals(View.VISIBLE, request.visibility)
    }
}
