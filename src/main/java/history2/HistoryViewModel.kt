/*
 * Holds the history list shown on a Compose screen and sends bookmark and history changes through
 * use cases. On creation it starts collecting the history flow, and each emitted list is mapped to
 * HistoryUi and replaces the observable state. Bookmark actions first change the bookmark, then
 * update the matching history entry. All work runs in viewModelScope and ends when the ViewModel
 * is cleared.
 */
package history2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.Bookmark2
import bookmark.RemoveBookmarkUseCase
import bookmark.SetBookmarkUseCase
import history.HistoryContent2
import history3.HistoryUi
import history.GetHistoryContentByIdUseCase
import history.GetHistoryContentUseCase
import history.SetHistoryContentUseCase
import kotlinx.coroutines.launch
import tracking.TrackingPage2
import tracking.TrackPageTemplateUseCase

class HistoryViewModel(
    private val setBookmarkUseCase: SetBookmarkUseCase,
    private val removeBookmarkUseCase: RemoveBookmarkUseCase,
    private val getHistoryContentUseCase: GetHistoryContentUseCase,
    private val setHistoryContentUseCase: SetHistoryContentUseCase,
    private val getHistoryContentByIdUseCase: GetHistoryContentByIdUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
) : ViewModel() {

    /**
     * Only this class writes it; the screen reads it through historyContents as read-only State.
     */
    private val mutableHistoryContents = mutableStateOf(listOf<HistoryUi>())
    val historyContents: State<List<HistoryUi>> = mutableHistoryContents

    init {
        mutableHistoryContents.value = listOf()
        getHistoryContents()
        trackVisibility()
    }

    /**
     * Each call starts another collection, which lasts until its flow completes or the scope ends.
     */
    private fun getHistoryContents() {
        viewModelScope.launch {
            getHistoryContentUseCase.execute().collect { list ->
                mutableHistoryContents.value = list.map { it.toContentItem() }
            }
        }
    }

    /**
     * Removal finishes before the history flag is cleared, because both steps run in order in one
     * coroutine.
     */
    fun onRemoveBookmarkClicked(bookmark: Bookmark2) {
        viewModelScope.launch {
            removeBookmarkUseCase(bookmark)
            updateHistoryContent(bookmark.contentId, false)
        }
    }

    fun refresh() = getHistoryContents()

    /**
     * The bookmark is stored first, then the matching history entry is marked as bookmarked.
     */
    fun setBookmark(bookmark: Bookmark2) {
        viewModelScope.launch {
            setBookmarkUseCase(bookmark)
            updateHistoryContent(bookmark.contentId, true)
        }
    }

    fun setHistoryContent(historyContent: HistoryContent2) {
        viewModelScope.launch {
            setHistoryContentUseCase(historyContent)
        }
    }

    /**
     * Reports the History page once from init, and again on each outside call.
     */
    fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase(TrackingPage2.History)
    }

    // Stores the new bookmark state on the matching history entry, if there is one.
    private suspend fun updateHistoryContent(
        contentId: Int,
        isBookmarked: Boolean,
    ) {
        // copy keeps all other fields, timestamp included, so only the bookmark flag changes.
        getHistoryContentByIdUseCase(contentId)?.let { historyContent ->
            setHistoryContentUseCase(historyContent.copy(isBookmarked = isBookmarked))
        }
    }
}
