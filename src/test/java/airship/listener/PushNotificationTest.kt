/*
 * Robolectric tests that deliver pushes through Airship's push manager after the app's autopilot
 * has set Airship up, then inspect the notifications held by the shadow NotificationManager. The
 * first test follows the notification's content intent to the started activity and reads its
 * extras. The second test changes the vibration setting between two pushes and checks the channel
 * of the later notification.
 */
package airship.listener

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push reaches the app's listener, which the autopilot registered with the app's notification builder. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushBuildsTheAppsNotificationWhoseActionOpensMainActivityOnTheArticle() {
        val application = RuntimeEnvironment.getApplication() as Application
        val airship = UAirship.shared()
        // Runs before any delivery, so the listener and notification builder under test are the
        // ones this autopilot installs.
        application.getAirshipAutopilot().setupAirship(airship)
        // Turned on before delivery so that the push is posted as a notification.
        airship.pushManager.userNotificationsEnabled = true

        val payload = Bundle().apply {
            putString(PushMessage.EXTRA_ALERT, "Storm warning for the coast")
            putString("id_article", "4242")
            putString("type_article", "article")
        }
        airship.pushManager.deliverPush(PushMessage(payload))

        val notification = shadowOf(application.getSystemService(NotificationManager::class.java))
            .allNotifications.single()
        assertEquals("Storm warning for the coast",
            notification.extras.getCharSequence("android.text").toString())
        // Sending the content intent and then idling the looper starts the activity, which is then
        // read back from the shadow application.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The !! fails the test if the content_information extra is missing.
        val information = started.getParcelableExtra<ContentInfo>("content_information")!!
        assertEquals(true, information.isFromPushNotification)
    }

    /** Vibration turned off in the settings: the next notification's channel doesn't vibrate. */
    @Test
    fun theVibrationSettingReachesTheNextNotification() {
        val application = RuntimeEnvironment.getApplication() as Application
        val airship = UAirship.shared()
        application.getAirshipAutopilot().setupAirship(airship)
        airship.pushManager.userNotificationsEnabled = true
        // Each push carries only an alert text, so the vibration setting is the only thing that
        // differs between them.
        fun push(alert: String) = airship.pushManager.deliverPush(PushMessage(Bundle().apply { putString(PushMessage.EXTRA_ALERT, alert) }))

        push("Storm warning for the coast")
        // Set between the two pushes, so only the second one is built with vibration off.
        airship.pushManager.isVibrateEnabled = false
        push("Storm over")

        val manager = application.getSystemService(NotificationManager::class.java)
        // The notification is picked by its text, because both pushes may still be posted.
        val notification = shadowOf(manager).allNotifications.single { it.extras.getCharSequence("android.text") == "Storm over" }
        // Reads the channel that this notification was posted on, so the check covers its own
        // channel.
        assertFalse(manager.getNotificationChannel(notification.channelId).shouldVibrate())
    }
}
