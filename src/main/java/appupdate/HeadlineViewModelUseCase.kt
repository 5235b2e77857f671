package appupdate

import app.prefs2.PreferenceStore
import fr.telrobex.apps.info.R
import homepage.LaunchDisplayPrefs

/**
 * The bottom tab that the app opens on, as the default home page setting stored it: R.id.home,
 * live, my_space, radio or tv.
 */
class HeadlineViewModelUseCase(private val prefs: PreferenceStore) {
    operator fun invoke(): Int = when {
        LaunchDisplayPrefs.isLiveSelected(prefs) -> R.id.live
        LaunchDisplayPrefs.isMySpaceSelected(prefs) -> R.id.my_space
        LaunchDisplayPrefs.isRadioSelected(prefs) -> R.id.radio
        LaunchDisplayPrefs.isTvSelected(prefs) -> R.id.tv
        else -> R.id.home
    }
}
