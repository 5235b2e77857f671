/*
 * Backs the bookmarks screen. loadBookmarks collects the use-case flow into LiveData. A removal
 * runs the remove use case and then sends an undo message, and undo adds the bookmark back through
 * the set use case. All work runs in viewModelScope.
 */
package bookmarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.Bookmark2
import bookmark.GetBookmarksUseCase
import bookmark.RemoveBookmarkUseCase
import bookmark.SetBookmarkUseCase
import app.bookmarks.BookmarkMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2 as TrackingPage

open class BookmarkViewModel(
    private val setBookmarkUseCase: SetBookmarkUseCase,
    private val removeBookmarkUseCase: RemoveBookmarkUseCase,
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) : ViewModel() {

    val bookmarks: MutableLiveData<List<Bookmark2>> = MutableLiveData<List<Bookmark2>>()

    /**
     * A default Channel is rendezvous, so send suspends until an eventFlow collector takes the
     * message, and receiveAsFlow hands each message to only one collector.
     */
    private val _bookmarkEvents = Channel<BookmarkMessage>()
    val eventFlow: Flow<BookmarkMessage> = _bookmarkEvents.receiveAsFlow()

    fun loadBookmarks() {
        // Each call starts another collector, and earlier ones are not cancelled here.
        viewModelScope.launch {
            getBookmarksUseCase.execute()
                .collect {
                    bookmarks.postValue(it)
                }
        }
    }

    fun onRemoveBookmarkClicked(bookmark: Bookmark2) {
        viewModelScope.launch {
            removeBookmarkUseCase.execute(bookmark)
            // This is sent only after removal returns, so an exception during removal skips the
            // undo message.
            _bookmarkEvents.send(BookmarkMessage.ShowUndoRemoveBookmarkMessage(bookmark))
        }
    }

    fun trackEvent(clickCustomLabel: Int, screen: String?) {
        // Intentionally does nothing
    }

    /**
     * The Job is returned so the caller can wait for or cancel the tracking call.
     */
    fun trackVisibility(): Job {
        return viewModelScope.launch {
            trackPageTemplateUseCase.execute(TrackingPage.ForLater)
        }
    }

    fun undoRemoveBookmark(bookmark: Bookmark2) {
        viewModelScope.launch {
            setBookmarkUseCase.execute(bookmark)
        }
    }
}
