package app.shuffle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs2.PreferenceStore
import kotlinx.coroutines.launch
import tracking.ClickAction
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2

/**
 * The shorts pager's state that outlives a page: the viewer's mute choice (kept in preferences)
 * and the tracking of each short shown, each swipe and each mute change.
 */
class ShufflePagerViewModel(
    private val preferenceStore: PreferenceStore,
    private val trackEventUseCase: TrackEventUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) : ViewModel() {

    fun isMuted(): Boolean = preferenceStore.readBooleanOr(KEY_MUTED, false)

    /** A page shows the short at [position]: counted as a page view under its [title]. */
    fun setupItem(position: Int, title: String) {
        viewModelScope.launch { trackPageTemplateUseCase(TrackingPage2.ShuffleVideo(position, title)) }
    }

    /** A swipe has settled on a page. */
    fun onPageSettled() {
        viewModelScope.launch { trackEventUseCase(ClickAction.SimpleClickAction(click = "swipe", zone = "shuffle")) }
    }

    fun updateMuteState(muted: Boolean) {
        preferenceStore.storeBoolean(KEY_MUTED, muted)
        viewModelScope.launch { trackEventUseCase(ClickAction.AudioShuffleAction(muted)) }
    }

    companion object {
        private const val KEY_MUTED = "shuffle_muted"
    }
}
