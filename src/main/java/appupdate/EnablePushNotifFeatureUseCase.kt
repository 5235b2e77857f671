package appupdate

import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase
import com.urbanairship.UAirship

/**
 * Turns push notifications on for the user once the system allows them (the permission was
 * granted): Airship then shows the pushes it receives.
 */
class EnablePushNotifFeatureUseCase(
    private val checkPushNotifFeatureIsEnableUseCase: CheckPushNotifFeatureIsEnableUseCase
) {
    suspend operator fun invoke() {
        UAirship.shared().pushManager.userNotificationsEnabled = checkPushNotifFeatureIsEnableUseCase.execute()
    }
}
