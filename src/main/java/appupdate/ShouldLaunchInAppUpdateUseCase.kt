package appupdate

import app.data.repository.FirebaseRemoteConfigRepository
import app.prefs2.PreferenceStore

/**
 * Whether to offer the in-app update now: the remote configuration enables it and the cool-down
 * since the last offer ([RefreshInAppUpdateCoolDownUseCase]) is over.
 */
class ShouldLaunchInAppUpdateUseCase(
    private val remoteConfigRepository: FirebaseRemoteConfigRepository,
    private val prefs: PreferenceStore
) {
    operator fun invoke(): Boolean =
        remoteConfigRepository.isInAppUpdateEnabled &&
            System.currentTimeMillis() - prefs.readLong(KEY_LAST_OFFER, 0L) >= COOL_DOWN_MILLIS

    companion object {
        const val KEY_LAST_OFFER = "in_app_update_last_offer"
        const val COOL_DOWN_MILLIS = 24 * 60 * 60 * 1000L
    }
}
