/*
 * Turns the repository's color-list results into screen states for a pull-to-refresh list.
 * fetchData wraps repository.getColorList() in MappedResultFlow, whose ResultMapper maps each
 * Result to a UiState that is written into mutableUiState. The mapper also reads the current
 * uiState and resets the indicator mode of the shared PullRefreshState, so the flow and both state
 * holders stay tied to one ViewModel. The first load starts from init, and refresh() repeats it as
 * a pull refresh.
 */
package pullrefresh2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.graphics.Color
import datetime.DateUtils
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pullrefresh.IndicatorMode
import pullrefresh.PullRefreshState

class PullToRefreshViewModel : ViewModel() {

    private val repository = ColorItemDataSource()

    /**
     * Starts as LoadingState, so observers see loading before the first result from init's fetch
     * arrives.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * PullRefreshState receives formatTimestamp as a function reference for turning epoch
     * milliseconds into an hours-and-minutes string.
     */
    private val mutableListState = MutableStateFlow(PullRefreshState(::formatTimestamp))
    val listState: StateFlow<PullRefreshState> = mutableListState.asStateFlow()

    private var fetchJob: Job? = null

    fun formatTimestamp(date: Long): String {
        return DateUtils.formatHoursMinutes(Date(date))
    }

    init {
        // Runs after the property initializers above, so repository, both state flows and fetchJob
        // already exist when the first fetch starts.
        fetchData(UiState.LoadType.INITIAL_LOAD)
    }


    fun fetchData(loadType: UiState.LoadType) {
        // Each call launches its own collection and cancels the earlier one, so only the latest
        // fetch writes mutableUiState.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Nothing runs until collectLatest collects this flow; each mapped UiState then
            // replaces the current uiState value.
            MappedResultFlow(
                source = repository.getColorList(),
                loadType = loadType,
                viewModel = this@PullToRefreshViewModel
            ).collectLatest { mutableUiState.value = it }
        }
    }

    fun refresh() {
        fetchData(UiState.LoadType.PULL_REFRESH)
    }

    // Cold stream
    private class MappedResultFlow(
        private val source: Flow<Result<List<Color>>>,
        private val loadType: UiState.LoadType,
        private val viewModel: PullToRefreshViewModel,
    ) : Flow<UiState> {

        /**
         * Every collection subscribes to source afresh and sends each Result through a new
         * ResultMapper bound to this load type.
         */
        override suspend fun collect(collector: FlowCollector<UiState>) {
            return source.collect(
                ResultMapper(
                    collector = collector,
                    loadType = loadType,
                    viewModel = viewModel
                )
            )
        }

        private class ResultMapper(
            private val collector: FlowCollector<UiState>,
            private val loadType: UiState.LoadType,
            private val viewModel: PullToRefreshViewModel
        ) : FlowCollector<Result<List<Color>>> {

            override suspend fun emit(value: Result<List<Color>>) {
                val result = when (value) {
                    // On a pull refresh, loading re-emits the current uiState, so the content
                    // already shown stays on screen instead of turning into a loading placeholder.
                    Result.LoadingResult -> when (loadType) {
                        UiState.LoadType.INITIAL_LOAD -> UiState.LoadingState

                        else -> viewModel.mutableUiState.value
                    }

                    is Result.SuccessResult -> {
                        // Only a pull refresh resets the indicator on success; an initial load
                        // leaves the indicator as it is.
                        if (loadType == UiState.LoadType.PULL_REFRESH) {
                            viewModel.listState.value.updateRefreshState(IndicatorMode.DEFAULT)
                        }

                        UiState.ContentState(value.data)
                    }

                    is Result.ErrorResult -> {
                        // An error resets the indicator for either load type.
                        viewModel.mutableListState.value.updateRefreshState(IndicatorMode.DEFAULT)
                        UiState.ErrorState
                    }
                }

                collector.emit(result)
            }
        }
    }
}
