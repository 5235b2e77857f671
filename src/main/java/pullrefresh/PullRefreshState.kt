/*
 * Holds the indicator mode and a formatted time label as Compose state, plus the timestamp of the
 * last refresh start. startRefreshing records the current time and then switches the mode to
 * REFRESHING. Every mode change also re-runs the caller's formatter on that stored timestamp, so
 * the label is rewritten even when the timestamp is unchanged.
 */
package pullrefresh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

class PullRefreshState(
    private val onTimeUpdated: (Long) -> String
) {
    /**
     * Starts at construction time, so any label formatted before the first refresh reflects when
     * this object was created.
     */
    private val timeMillis = MutableStateFlow(System.currentTimeMillis())

    /**
     * Refresh state manager for pull to refresh
     */
    fun getRefreshState(): MutableState<IndicatorMode> {
        return refreshState
    }

    fun getTimeText(): MutableState<String>{
        return timeText
    }

    private var refreshState: MutableState<IndicatorMode> = mutableStateOf(IndicatorMode.DEFAULT)

    private var timeText: MutableState<String> = mutableStateOf("")

    /**
     * Updates the states of Pull to Refresh variables
     *
     */
    fun startRefreshing() {
        val currentTimeMillis = System.currentTimeMillis()
        timeMillis.value = currentTimeMillis
        updateRefreshState(refreshState = IndicatorMode.REFRESHING)
    }

    fun updateRefreshState(refreshState: IndicatorMode){
        val elapsedMillis = System.currentTimeMillis() - timeMillis.value
        // The formatter receives the stored start timestamp, not the current time, so the label's
        // input changes only when startRefreshing runs.
        timeText.value = this.onTimeUpdated(this.timeMillis.value)
        this.refreshState.value = refreshState
    }
}
