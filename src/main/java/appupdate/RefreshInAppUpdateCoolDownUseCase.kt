package appupdate

import app.prefs2.PreferenceStore

/**
 * Starts the in-app update's cool-down: the update is offered again once it is over.
 */
class RefreshInAppUpdateCoolDownUseCase(private val prefs: PreferenceStore) {
    operator fun invoke() {
        prefs.storeLong(ShouldLaunchInAppUpdateUseCase.KEY_LAST_OFFER, System.currentTimeMillis())
    }
}
