/*
 * Backs a "my space" screen by exposing bookmarks, viewed history, the user's programs, a fixed
 * set of game cards and one-shot bookmark messages, each filled from an injected use case. Every
 * load method launches a coroutine in viewModelScope that collects a use-case flow and writes each
 * emission into a LiveData or Compose State, so the UI must call the matching load method before
 * the getters hold data. Adding or removing a bookmark also updates the bookmarked flag on the
 * history entry with the same content id.
 */
package myspace

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkMessage
import bookmark.GetBookmarksUseCase
import bookmark.RemoveBookmarkUseCase
import bookmark.SetBookmarkUseCase
import history.GetHistoryContentUseCase
import app.history.GetMyProgramsUseCase
import history.SetBookmarkHistoryUseCase
import app.myspace.games.GameUiModel
import tracking.TrackPageTemplateUseCase
import app.transparency.ShouldShowInfoTransparencyUseCase
import bookmark.Bookmark2
import fr.telrobex.apps.info.R
import history.ProgramHistory
import history2.toContentItem
import history3.HistoryUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tracking.TrackingPage2

class MySpaceViewModel(
    private val setBookmarkUseCase: SetBookmarkUseCase,
    private val removeBookmarkUseCase: RemoveBookmarkUseCase,
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val getHistoryContentUseCase: GetHistoryContentUseCase,
    private val setBookmarkHistoryUseCase: SetBookmarkHistoryUseCase,
    private val getProgramsUseCase: GetMyProgramsUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val shouldShowInfoTransparencyUseCase: ShouldShowInfoTransparencyUseCase,
) : ViewModel() {

    /**
     * Holds no value until loadBookmarkedContents receives its first emission; each emission
     * replaces the whole list.
     */
    private val bookmarks =  MutableLiveData<List<Bookmark2>>()
    private val historyContents = MutableLiveData<List<HistoryUi>>()
    /**
     * Starts as an empty list and is replaced wholesale by each emission collected in
     * loadMyPrograms.
     */
    private val programsState : MutableState<List<ProgramHistory>> = mutableStateOf(emptyList())
    /**
     * Same object as programsState, typed as read-only State so getPrograms callers cannot assign
     * it.
     */
    private val programsStateReadOnly : State<List<ProgramHistory>> = programsState

    /**
     * Stays empty until loadGameCards runs; each call assigns a new list holding the same six
     * cards.
     */
    private val gameCardsState: MutableState<List<GameUiModel>> = mutableStateOf(emptyList())
    val gameCards: State<List<GameUiModel>> = gameCardsState
    /**
     * A default Channel has no buffer, so send suspends until a collector takes the message;
     * receiveAsFlow hands each message to only one collector, once.
     */
    private val events = Channel<BookmarkMessage>()
    val eventsFlow: Flow<BookmarkMessage> = events.receiveAsFlow()

    fun getBookmarks(): MutableLiveData<List<Bookmark2>> {
        return  bookmarks
    }

    /**
     * Each call starts another collector, so two calls leave two coroutines writing the same
     * LiveData until the ViewModel is cleared.
     */
    fun loadBookmarkedContents(){
        viewModelScope.launch {
            getBookmarksUseCase().collect {
                // Assigning value directly is allowed here because viewModelScope runs on the main
                // dispatcher.
                bookmarks.value = it
            }
        }
    }

    fun loadGameCards() {
        val games =
            arrayOf(
                GameUiModel(
                    name ="Sudoku",
                    img = R.drawable.ic_card_sudoko,
                    url = "https://games.example/sudoku/?webview=true&didomiConfig.notice.enable=false",
                ),
                GameUiModel(
                    name = "Mots fléchés",
                    img = R.drawable.ic_card_mot_fleche,
                    url = "https://games.example/mots-fleches/mini/?webview=true&didomiConfig.notice.enable=false",
                ),
                GameUiModel(
                    name = "Mots croisés",
                    img = R.drawable.ic_card_mot_croise,
                    url = "https://games.example/mots-croises/mini/?webview=true&didomiConfig.notice.enable=false",
                ),
                GameUiModel(
                    name = "Solitaire",
                    img = R.drawable.ic_card_solitaire,
                    url = "https://games.example/solitaire/?webview=true&didomiConfig.notice.enable=false",
                ),
                GameUiModel(
                    name = "Mots mystères",
                    img = R.drawable.ic_card_mot_mystere,
                    url = "https://games.example/mots-mysteres/?webview=true&didomiConfig.notice.enable=false",
                ),
                GameUiModel(
                    name = "Alphamo",
                    img = R.drawable.ic_card_mot_alphamo,
                    url = "https://games.example/alphamo/?webview=true&didomiConfig.notice.enable=false",
                ),
            )
        gameCardsState.value = games.toList()
    }

    fun getHistoryContents(): MutableLiveData<List<HistoryUi>> {
        return  historyContents
    }

    fun loadHistoryContents(){
        viewModelScope.launch {
            getHistoryContentUseCase().collect {
                // Every history item is converted with toContentItem before the whole list is
                // published.
                historyContents.value = it.map { content -> content.toContentItem() }
            }
        }
    }

    fun loadMyPrograms(){
        viewModelScope.launch {
            getProgramsUseCase.getMyPrograms().collect {
                programsState.value = it
            }
        }
    }

    /**
     * Reading value inside a composable subscribes it, so it recomposes on each new program list.
     */
    fun getPrograms(): State<List<ProgramHistory>> {
        return programsStateReadOnly
    }

    fun shouldShowInfoTransparency(): Boolean {
        return shouldShowInfoTransparencyUseCase.invoke()
    }

    /**
     * The removal and the undo message run in one coroutine, while updateHistoryContent starts its
     * own, so the history flag may change before or after the bookmark is removed.
     */
    fun onRemoveBookmarkClicked(bookmark: Bookmark2) {
        viewModelScope.launch {
            removeBookmarkUseCase(bookmark)
            // Suspends until eventsFlow is collected, so this coroutine waits while nothing
            // listens.
            events.send(BookmarkMessage.ShowUndoRemoveBookmarkMessage(bookmark))
        }

        updateHistoryContent(bookmark.contentId, false)
    }

    /**
     * As with removal, saving the bookmark and marking the history entry run in separate
     * coroutines with no order between them.
     */
    fun setBookmark(bookmark: Bookmark2) {

        viewModelScope.launch {
            setBookmarkUseCase(bookmark)
        }
        updateHistoryContent(bookmark.contentId, true)
    }

    /**
     * The returned Job lets the caller wait for or cancel the tracking call.
     */
    fun trackVisibility(): Job{
        return viewModelScope.launch {
            trackPageTemplateUseCase(TrackingPage2.MySpace)
        }
    }

    fun updateHistoryContent(contentId: Int, isBookmarked: Boolean) : Job{
        return viewModelScope.launch {
            // The use case takes the flag first and the id second, the reverse of this method's
            // parameters.
            setBookmarkHistoryUseCase(isBookmarked, contentId)
        }
    }

    companion object
}
