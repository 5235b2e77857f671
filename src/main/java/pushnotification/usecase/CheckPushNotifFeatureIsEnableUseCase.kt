package pushnotification.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show push notifications (the user has not turned them off for the app). */
class CheckPushNotifFeatureIsEnableUseCase(private val context: Context) {
    fun execute(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
