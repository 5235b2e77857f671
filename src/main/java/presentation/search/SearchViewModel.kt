/*
 * Holds search screen state: a keyword search fills a private list of contents, and searchResults
 * exposes it in pages that grow by ITEM_SIZE each time the view asks for more. Search history is
 * saved and loaded through use cases, bookmark clicks update the clicked item, and page views and
 * search outcomes are sent to tracking. All work runs in viewModelScope, so it stops when the
 * ViewModel is cleared.
 */
package presentation.search

import tracking.TrackPageTemplateUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.toBookmarkFromContent
import bookmark.SetBookmarkUseCase
import app.content.ContentEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.Result
import searchusecase.AddSearchHistoryEntryUseCase
import searchusecase.GetSearchHistoryUseCase
import searchusecase.SearchContentsByKeywordUseCase
import tracking.TrackingPage2 as TrackingPage

class SearchViewModel (
    private val searchContentsByKeywordUseCase: SearchContentsByKeywordUseCase,
    private val setBookmarkUseCase: SetBookmarkUseCase,
    private val addSearchHistoryEntryUseCase: AddSearchHistoryEntryUseCase,
    private val getSearchHistoryUseCase: GetSearchHistoryUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) : ViewModel() {

    var searchResults: MutableLiveData<Result<List<ContentEntity>?>> = MutableLiveData()
        private set
    /**
     * Full result set of the last successful search; searchQuery replaces it and showMoreResults
     * reads slices from it.
     */
    private val contents = mutableListOf<ContentEntity>()
    val bookmarkResult: MutableLiveData<Result<Boolean?>> = MutableLiveData()
    val searchHistoryData: MutableLiveData<List<String>?> = MutableLiveData()

    fun addSearchHistoryEntry(query: String) {
        viewModelScope.launch { addSearchHistoryEntryUseCase.execute(query) }
    }

    fun getSearchHistory() {
        viewModelScope.launch {
            val result = getSearchHistoryUseCase.execute()
            if (result is Result.Success) {
                searchHistoryData.postValue(result.data)
            }
        }
    }

    /**
     * On success the item's isBookmarked is set to the returned value before the callback runs;
     * errors go to bookmarkResult instead, and other results are ignored.
     */
    fun onBookmarkClick(content: ContentEntity, onBookmarkSuccess: (Boolean) -> Unit) = viewModelScope.launch {
        val result = setBookmarkUseCase.execute(content.toBookmarkFromContent())
        when (result) {
            is Result.Success -> {
                content.isBookmarked = result.data
                onBookmarkSuccess(result.data)
            }
            is Result.Error ->
                bookmarkResult.value = Result.Error(result.message, null, result.cause)
            else -> { /* do nothing */ }
        }
    }

    /**
     * Shows the first currentSize + ITEM_SIZE items, or all of them if fewer remain: with 45
     * stored, currentSize 20 gives 40 items and currentSize 40 gives all 45. toList copies the
     * slice, so a later search that clears contents cannot change a list already posted.
     */
    fun showMoreResults(currentSize: Int) {
        searchResults.value = Result.Loading
        val size = contents.size
        searchResults.value = Result.Success(
            if (size > currentSize + ITEM_SIZE) contents.subList(0, currentSize + ITEM_SIZE).toList() else contents.subList(0, contents.size).toList()
        )
    }

    fun searchQuery(query: String) {
        searchResults.value = Result.Loading
        var isSuccess = "0"
        viewModelScope.launch {
            val result = searchContentsByKeywordUseCase.execute(query)
            if (result is Result.Success) {
                // Reported as "1" only for a non-empty result; failures and empty results keep
                // "0".
                isSuccess = if (result.data.isNotEmpty()) "1" else "0"
                contents.clear()
                contents.addAll(result.data)
                showMoreResults(0)
            } else if (result is Result.Failure) {
                searchResults.value = Result.Error(result.message, null, result.cause)
            }
            trackPageTemplateUseCase.execute(TrackingPage.SearchResult(query, isSuccess))
        }
    }

    fun trackVisibility(): Job =
        viewModelScope.launch { trackPageTemplateUseCase.execute(TrackingPage.Search) }

    companion object {
        // Number of additional results shown per page
        const val ITEM_SIZE = 20
    }
}
