/*
 * Holds the state for a TV screen that shows a list of publications and, once a program is picked,
 * that program's own paged list of publications. Every change goes through the single _uiState
 * flow via copy-based update calls, and the screen observes it through uiStateFlow. Loads run in
 * viewModelScope coroutines, and the pull-to-refresh indicator is set back to DEFAULT after each
 * result. Bookmark and "seen" events from singleEventSender, like direct bookmark results, rewrite
 * item flags in both lists. selectProgram and selectFolder only store selections, which the
 * tracking, navigation and flag-update methods read later.
 */
package tv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentVideoFactory
import app.core.AppConfig
import app.state3.ItemFlagMarker
import app.state3.ItemFlagUpdater
import app.template.toCacheModel
import app.template.toContentItems
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import app.utils2.EmptyMarker
import tracking.BookMarkAction
import tracking.ContentAction
import consent.ConsentManager
import content2.ContentItemUiModel
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import content2.PageItem
import content2.SubContentUiModel
import app.result.Result
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import datetime.DateUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pullrefresh.IndicatorMode
import pullrefresh.PullRefreshState
import java.util.Date
import app.prefs2.PreferenceStore
import bookmark.SetBookmarkUseCase
import tracking.TrackingPage2
import subcontent.Key
import selection.SelectedProgram
import tvcontent.GetTvContentUseCase
import tvcontent.GetTvProgramContentUseCase

class TvV2ViewModel(
    private val appConfig: AppConfig,
    private val getTvContentUseCase: GetTvContentUseCase,
    private val getTvProgramContentUseCase: GetTvProgramContentUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val consenter: ConsentManager,
    private val prefs: PreferenceStore,

    private val singleEventSender: SingleEventSender
) : ViewModel() {

    /**
     * This is read once at construction and passed to every list conversion. isTablet reads the
     * config on each access.
     */
    private val isTabletAtCreation = appConfig.isTablet

    /**
     * With BUFFERED capacity, send suspends only once the buffer is full. receiveAsFlow hands each
     * event to a single collector, so events are consumed rather than replayed.
     */
    private val _navigationEvents = Channel<EmptyMarker>(Channel.BUFFERED)
    val navigationEventsFlow: Flow<EmptyMarker> = _navigationEvents.receiveAsFlow()

    val isTablet: Boolean
        get() = appConfig.isTablet

    private val _uiState = MutableStateFlow(TvV2State())
    /**
     * Started eagerly with a fresh TvV2State as its initial value, so it mirrors _uiState from
     * construction onwards.
     */
    val uiStateFlow: StateFlow<TvV2State> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        TvV2State()
    )

    /**
     * The refresh state gets a formatter that turns a millisecond timestamp into hours-and-minutes
     * text.
     */
    private val _dateSelection = MutableStateFlow(PullRefreshState { millis: Long ->
        DateUtils.formatHoursMinutes(date = Date(millis))
    })
    val dateSelectionFlow: StateFlow<PullRefreshState> = _dateSelection.asStateFlow()

    init {
        loadVideoConsent()
        loadContents()

        viewModelScope.launch {
            // This collection lasts as long as viewModelScope. Each list is rewritten in its own
            // update, and the selected sub-content is read from the current state inside the
            // lambda.
            singleEventSender.events.collect { event ->
                when (event) {
                    is ContentEvent.IsSeen -> {
                        // IsSeen marks the matching content as seen in the main list, and the next
                        // line does the same in the program list.
                        _uiState.update { it.copy(publications = it.publications.map { pageItem -> ItemFlagMarker.markItemFlag(pageItem, event.contentId, _uiState.value.selectedSubContent) }.toMutableList()) }
                        _uiState.update { it.copy(programPublications = it.programPublications.map { pageItem -> ItemFlagMarker.markItemFlag(pageItem, event.contentId, _uiState.value.selectedSubContent) }.toMutableList()) }
                    }
                    is ContentEvent.BookMarked -> {
                        // BookMarked applies the event's new bookmark flag to the matching content
                        // in both lists, as bookmarkArticle does after its own call.
                        _uiState.update { it.copy(publications = it.publications.map { pageItem -> ItemFlagUpdater.updateItemFlag(pageItem, event.contentId, event.isBookmarked, _uiState.value.selectedSubContent)}.toMutableList()) }
                        _uiState.update { it.copy(programPublications = it.programPublications.map { pageItem ->  ItemFlagUpdater.updateItemFlag(pageItem, event.contentId, event.isBookmarked, _uiState.value.selectedSubContent)}.toMutableList()) }
                     }
                    else -> {}
                }
            }
        }
    }


    /**
     * The consent value is built inside a coroutine, so it reaches the state after construction
     * rather than being there at once.
     */
    private fun loadVideoConsent() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(videoConsent = ConsentVideoFactory.createVideoConsent(prefs, consenter))
            }
        }
    }

    /**
     * silently is used by refresh. It clears the error but leaves isLoading alone, so the
     * full-screen loader does not replace the pull-to-refresh indicator.
     */
    private fun loadContents(silently: Boolean = false) {
        viewModelScope.launch {
            if (silently) {
                _uiState.update {
                    it.copy(error = null)
                }
            } else {
                _uiState.update {
                    it.copy(isLoading = true, error = null)
                }
            }

            val result = getTvContentUseCase()
            // This runs before the result is checked, so the indicator goes back to DEFAULT on
            // success and error alike.
            _dateSelection.value.updateRefreshState(IndicatorMode.DEFAULT)
            when (result) {
                is Result.Success -> {
                    val publications = toContentItems(result.data.items, isTabletAtCreation)
                    _uiState.update {
                        it.copy(isLoading = false, publications = publications)
                    }
                }

                is Result.Error -> {
                    // On error the previous publications stay in place and only the message is
                    // stored.
                    _uiState.update { it.copy(isLoading = false, error = result.message) }
                }
                else -> {}
            }
        }
    }

    /**
     * reset empties the list and restarts at page 1 but keeps the stored URL. loadMore only raises
     * isLoadMoreLoading. A plain load stores the URL and title and restarts at page 1, keeping the
     * old list until the result replaces it.
     */
    fun loadProgramContents(
        urlComplete: String,
        label: String,
        reset: Boolean = false,
        loadMore: Boolean = false
    ) {
        viewModelScope.launch {
            if (reset) {
                _uiState.update {
                    it.copy(
                        isLoading = true,
                        error = null,
                        programPublications = mutableListOf(),
                        programPublicationsTitle = label,
                        programPublicationsPage = 1
                    )
                }
            } else if (loadMore) {
                _uiState.update {
                    it.copy(isLoadMoreLoading = true, error = null)
                }
            } else {
                _uiState.update {
                    it.copy(
                        isLoading = true,
                        error = null,
                        programPublicationsTitle = label,
                        programPublicationsUrlComplete = urlComplete,
                        programPublicationsPage = 1
                    )
                }
            }

            // A first load or a reset asks for page 1 (set above); a load more asks for the page
            // after the last one loaded.
            val page = if (loadMore) _uiState.value.programPublicationsPage + 1 else _uiState.value.programPublicationsPage
            // For example, if page 3 is loaded, load more asks for 4. On error the stored page
            // stays 3, so the next load more asks for 4 again.
            val result = getTvProgramContentUseCase(page, urlComplete)
            _dateSelection.value.updateRefreshState(IndicatorMode.DEFAULT)
            when (result) {
                is Result.Success -> {
                    val programPublications = toContentItems(result.data.items, isTabletAtCreation)
                    if (loadMore) {
                        // The new page goes after the pages already loaded.
                        val accumulatedPublications = _uiState.value.programPublications + programPublications

                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                isLoadMoreLoading = false,
                                programPublications = accumulatedPublications,
                                programPublicationsPage = page
                            )
                        }
                    } else {
                        // A first load or a reset replaces the list, and the stored page stays 1
                        // as set above.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                programPublications = programPublications
                            )
                        }
                    }
                }

                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isLoadMoreLoading = false,
                            error = result.message
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * On success, result.data is the item's new bookmark flag. It is applied to both lists before
     * onBookmarkSuccess is called with it.
     */
    fun bookmarkArticle(
        contentItemUIModel: ContentItemUiModel,
        onBookmarkSuccess: (Boolean) -> Unit,
        onBookmarkError: () -> Unit
    ) {
        viewModelScope.launch {
            when (val result = addToBookmarkUseCase(contentItemUIModel.toCacheModel())) {
                is Result.Success -> {
                    _uiState.update { it.copy(publications = it.publications.map { pageItem -> ItemFlagUpdater.updateItemFlag(pageItem, contentItemUIModel.id, result.data, _uiState.value.selectedSubContent) }.toMutableList()) }
                    _uiState.update { it.copy(programPublications = it.programPublications.map { pageItem -> ItemFlagUpdater.updateItemFlag(pageItem, contentItemUIModel.id, result.data, _uiState.value.selectedSubContent) }.toMutableList()) }
                    onBookmarkSuccess(result.data)
                }
                is Result.Error -> {
                    // Only an error whose throwable message matches this exact text reaches
                    // onBookmarkError; any other error is dropped silently.
                    if (result.throwable?.message == "cannot perform bookmark operation because limit exceeded") {
                        onBookmarkError()
                    }
                }
                else -> {}
            }
        }
    }

    fun refresh() {
        loadContents(silently = true)
    }

    /**
     * A null URL or title becomes an empty string, and that is what gets passed to the program
     * load.
     */
    fun refreshProgram() {
        _uiState.update { it.copy(programPublicationsPage = 1) }
        val lastUrlCompleted = _uiState.value.programPublicationsUrlComplete ?: ""
        val label = _uiState.value.programPublicationsTitle ?: ""
        loadProgramContents(lastUrlCompleted, label, reset = true)
    }

    fun scrollScreenToTop() {
        // The selected program is captured before the launch, so a later selectProgram call cannot
        // change which branch runs.
        val selectedProgram = _uiState.value.selectedProgram
        viewModelScope.launch {
            if (selectedProgram == null) {
                // With no program selected, a scroll-to-top request becomes a single navigation
                // event.
                _navigationEvents.send(EmptyMarker.Default.INSTANCE)
            }
        }
    }

    fun selectFolder(folder: SubContentUiModel) {
        _uiState.update {
            // The key stored here is what the later flag updates receive as the selected
            // sub-content.
            it.copy(selectedSubContent = Key(folder.id, folder.label, folder.folderId))
        }
    }

    /**
     * Passing null clears the selection, which trackVisibility and scrollScreenToTop treat as the
     * main TV page.
     */
    fun selectProgram(selectedProgram: SelectedProgram?) {
        _uiState.update { it.copy(selectedProgram = selectedProgram) }
    }



    fun setSelectedProgramTitle(title: String?) {
        _uiState.update { it.copy(programPublicationsTitle = title) }
    }

    fun trackBookmark(contentItemUIModel: ContentItemUiModel, bookmarked: Boolean) {
        viewModelScope.launch {
            trackEventUseCase(
                BookMarkAction(
                    isBookmarked = bookmarked,
                    contentType = contentItemUIModel.type.type,
                    contentTitle = contentItemUIModel.title
                )
            )
        }
    }

    /**
     * idContent picks the page item in the main publications only, and contentId picks the entry
     * inside it. Only program and article carousels are searched, and nothing is tracked when
     * either lookup misses.
     */
    fun trackContentClick(position: Int, contentId: Int, idContent: String) {
        viewModelScope.launch {
            _uiState.value.publications.find { it.id == idContent }
                ?.let { pageItem ->
                    val content = when (pageItem) {
                        is PageItem.CarrouselProgramItem -> pageItem.contents.find { it.id == contentId }
                        is PageItem.CarrouselArticleItem -> pageItem.contents.find { it.id == contentId }
                        else -> null
                    }
                    content?.let {
                        trackEventUseCase(
                            ContentAction(
                                position = position,
                                contentType = content.type?.type,
                                contentTitle = content.title
                            )
                        )
                    }
                }
        }
    }

    fun trackVisibility() {
        // Read before the launch, like scrollScreenToTop, so a later selection does not change
        // what is tracked.
        val selectedProgram = _uiState.value.selectedProgram
        viewModelScope.launch {
            when {
                selectedProgram == null -> {
                    trackPageTemplateUseCase(TrackingPage2.Tv)
                }

                // A selected program whose type is neither MAGAZINE nor JT matches no branch, so
                // nothing is tracked.
                selectedProgram.type == ProgramTypeEntity.MAGAZINE -> {
                    trackPageTemplateUseCase(TrackingPage2.Magazine)
                }

                selectedProgram.type == ProgramTypeEntity.JT -> {
                    trackPageTemplateUseCase(TrackingPage2.JT)
                }
            }
        }
    }

    fun loadFirstProgramContents() {
        val selectedProgram = _uiState.value.selectedProgram
        // Throws NoSuchElementException when the selected program is not among the publications
        val carouselProgramItem = _uiState.value.publications
            .first { it.id == selectedProgram?.id }

        // Only the first program of a program carousel is used; any other item type leads to no
        // load.
        val programInfo = when (carouselProgramItem) {
            is PageItem.CarrouselProgramItem -> carouselProgramItem.programs.firstOrNull()
            else -> null
        }

        // The plain load mode is used, so the program's URL and label become the stored values
        // that loadMoreProgram and refreshProgram reuse. A program without urlComplete loads
        // nothing.
        programInfo?.let {
            it.urlComplete?.let { urlComplete ->
                loadProgramContents(urlComplete, it.label)
            }
        }
    }

    fun loadMoreProgram() {
        // Reuses the URL and title stored by the last plain load, with empty strings when none has
        // happened.
        val lastUrlCompleted = _uiState.value.programPublicationsUrlComplete ?: ""
        val label = _uiState.value.programPublicationsTitle ?: ""
        loadProgramContents(lastUrlCompleted, label, loadMore = true)
    }
}
