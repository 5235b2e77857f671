/*
 * Backs the radio screen: it loads the radio page and, separately, paged episode lists for a
 * chosen program, keeping both in one RadioV2State that the UI reads through getUiStateFlow. Every
 * change goes through uiState.update on a copy, so lists are replaced rather than edited in place.
 * Bookmark and seen flags come from the shared event sender collected in init and are applied to
 * both lists, while a second collector mirrors player playback into isPlaying and
 * currentPlayingId. Program paging depends on call order: a first load stores the entry URL and
 * page, and loadMoreProgram and refreshProgram reuse those stored values.
 */
package radio2

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import app.core.AppConfig
import app.player.control.IsPlayingCheck
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.radio.usecase.GetRadioContentUseCase
import app.radio.usecase.GetRadioShowContentUseCase
import app.state3.ItemFlagMarker
import app.state3.ItemFlagUpdater
import app.template.toCacheModel
import app.template.toContentItems
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import app.utils2.EmptyMarker
import bookmark.SetBookmarkUseCase
import content2.ContentItemUiModel
import content2.ContentType2
import content2.PageItem
import content2.SubContentUiModel
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pullrefresh.IndicatorMode
import radio2.InfoMediaMapper.toInfoMedia
import pullrefresh.PullRefreshState
import selection.Category
import subcontent.Key
import tracking.BookMarkAction
import tracking.ContentAction
import tracking.TrackingPage2

/**
 * Constructing the view model starts work at once: init launches the main content load and two
 * collectors in viewModelScope, all cancelled when the view model is cleared.
 */
class RadioV2ViewModel(
    private val appConfig: AppConfig,
    private val getRadioContentUseCase: GetRadioContentUseCase,
    private val getRadioShowContentUseCase: GetRadioShowContentUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val singleEventSender: SingleEventSender,
    private val playAudioMediaUseCase: PlayAudioMediaUseCase,
    private val stopRadioUseCase: PlayerRewindAction,
    private val getPlayerDataUseCase: PlayerStateFlowProxy,
    private val shouldAutoPlayRadioUseCase: IsPlayingCheck,
    private val trackEventUseCase: TrackEventUseCase,
) :
    ViewModel() {

    // Read once and reused by every content mapping
    private val isTablet = appConfig.isTablet

    /**
     * One-shot scroll-to-top signals; BUFFERED lets scrollScreenToTop send without waiting for a
     * collector, and receiveAsFlow hands each signal to a single collector only.
     */
    private val eventChannel = Channel<EmptyMarker>(Channel.BUFFERED)

    /**
     * The only writable copy of the screen state; every public method changes it through update.
     */
    private val uiState = MutableStateFlow(RadioV2State())
    /**
     * Read-only view started eagerly, so it already holds the current state before the UI begins
     * collecting.
     */
    private val uiStateFlow = uiState.stateIn(viewModelScope, SharingStarted.Eagerly, RadioV2State())

    /**
     * The PullRefreshState carries ElapsedTimeFormatter for its time text; the load methods reset
     * its indicator to DEFAULT after a reply arrives.
     */
    private val dateFormatterState = MutableStateFlow(PullRefreshState(onTimeUpdated = ElapsedTimeFormatter))
    private val dateFormatterFlow = dateFormatterState.asStateFlow()

    init {
        loadContents()
        observePlayerState()

        // Applies flag changes sent from elsewhere in the app; event types other than IsSeen and
        // BookMarked, such as the scroll position sent by saveScrollPosition, fall into the empty
        // else branch.
        viewModelScope.launch {
            singleEventSender.events.collectLatest { event ->
                when (event) {
                    is ContentEvent.IsSeen -> {
                        updateItemsSelection(contentId = event.contentId)
                    }

                    is ContentEvent.BookMarked -> {
                        updateItemsBookmark(
                            contentId = event.contentId,
                            isBookmarked = event.isBookmarked
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sets the bookmark flag for contentId in both the main publications and the program
     * publications, so the change shows in whichever list is on screen.
     */
    private fun updateItemsBookmark(contentId: Int, isBookmarked: Boolean) {
        // ItemFlagUpdater gets the current selectedSubContent so it can match items inside the
        // selected folder as well as top-level ones.
        uiState.update { state ->
            state.copy(
                publications = state.publications.map { item ->
                    ItemFlagUpdater.updateItemFlag(
                        item = item,
                        contentId = contentId,
                        isSelected = isBookmarked,
                        selectedSubContent = uiState.value.selectedSubContent
                    )
                }.toMutableList()
            )
        }

        // A second update keeps the program list in step with the first; items that do not match
        // contentId are passed through the updater unchanged by id.
        uiState.update { state ->
            state.copy(
                programPublications = state.programPublications.map { item ->
                    ItemFlagUpdater.updateItemFlag(
                        item = item,
                        contentId = contentId,
                        isSelected = isBookmarked,
                        selectedSubContent = uiState.value.selectedSubContent
                    )
                }.toMutableList()
            )
        }

    }

    /**
     * Marks contentId as seen in both lists, using the same two-update pattern as
     * updateItemsBookmark but without a true or false value.
     */
    private fun updateItemsSelection(contentId: Int) {
        uiState.update { state ->
            state.copy(
                publications = state.publications.map { item ->
                    ItemFlagMarker.markItemFlag(
                        item = item,
                        contentId = contentId,
                        selectedSubContent = uiState.value.selectedSubContent
                    )
                }.toMutableList()
            )
        }

        uiState.update { state ->
            state.copy(
                programPublications = state.programPublications.map { item ->
                    ItemFlagMarker.markItemFlag(
                        item = item,
                        contentId = contentId,
                        selectedSubContent = uiState.value.selectedSubContent
                    )
                }.toMutableList()
            )
        }
    }

    /**
     * Sends a click event for an item of the main publications only; idContent finds the page item
     * and, for carousel and editorial items, contentId picks the content inside it.
     */
    fun trackContent(contentId: Int, idContent: String, position: Int) {
        viewModelScope.launch {
            // If no item has idContent, or its type is not listed below, content is null and
            // nothing is tracked.
            val contentItem = uiState.value.publications.firstOrNull { it.id == idContent }
            val content = when (contentItem) {
                is PageItem.MajorContentItem -> contentItem.content
                is PageItem.CarrouselProgramItem -> contentItem.contents.firstOrNull { it.id == contentId }

                is PageItem.ContentItem -> contentItem.content
                is PageItem.HighlightContentItem -> contentItem.content
                is PageItem.CarrouselArticleItem -> contentItem.contents.firstOrNull { it.id == contentId }
                is PageItem.CarrouselLiveItem -> contentItem.contents.firstOrNull { it.id == contentId }
                is PageItem.EditorialChoice -> contentItem.contents.firstOrNull { it.id == contentId }
                else -> null
            }

            content?.let {
                // AUDIO content is reported with a click label and the programs zone; any other
                // type gets a null click and the latest-audios zone.
                val click = if (content.type == ContentType2.AUDIO) "vignette_emissions_radio" else null
                val zone = if (content.type == ContentType2.AUDIO) "les_emissions_radio" else "les_derniers_audios"

                trackEventUseCase.execute(
                    ContentAction(
                        click = click,
                        zone = zone,
                        position = position,
                        contentType = it.type?.type,
                        contentTitle = it.title
                    )
                )
            }
        }
    }

    /**
     * Records a page view for a program's replay page, labelled with the given title.
     */
    fun trackDetailsVisibility(title: String) {
        viewModelScope.launch {
            trackPageTemplateUseCase.execute(TrackingPage2.RadioReplay(title = title))
        }
    }

    fun trackVisibility() {
        viewModelScope.launch {
            trackPageTemplateUseCase.execute(TrackingPage2.Radio)
        }
    }

    fun getDateFormatterState() = dateFormatterFlow

    fun getUiStateFlow() = uiStateFlow

    fun getEventsFlow() = eventChannel.receiveAsFlow()

    /**
     * Starts the first live radio item of the main page, and only when IsPlayingCheck allows the
     * current network; with no live item it does nothing.
     */
    fun autoPlayRadio() {
        if (shouldAutoPlayRadioUseCase.isNetworkAllowed()) {
            uiState.value.publications.filterIsInstance<PageItem.RadioPlayerItem>()
                .firstOrNull { it.isLive }?.let {
                    playRadio(
                        media = it,
                        autoPlay = true
                    )
                }
        }
    }

    /**
     * Loads the main radio page; with refresh true it only clears the error and leaves isLoading
     * as it is, otherwise it shows the loading state first.
     */
    fun loadContents(refresh: Boolean = false) {
        viewModelScope.launch {
            if (refresh) {
                uiState.update { it.copy(error = null) }
            } else {
                uiState.update { it.copy(isLoading = true, error = null) }
            }

            when (val result = getRadioContentUseCase.execute()) {
                is Result.Success -> {
                    // The refresh indicator goes back to DEFAULT on both success and error, so a
                    // pull-to-refresh never stays spinning after a reply.
                    getDateFormatterState().value.updateRefreshState(refreshState = IndicatorMode.DEFAULT)

                    val contents = toContentItems(
                        templateContents = result.data.contents,
                        isTablet = isTablet
                    )

                    // The whole publications list is replaced, so any flags set earlier come only
                    // from what toContentItems builds.
                    uiState.update { it.copy(isLoading = false, publications = contents) }
                    // Runs after every successful load, refreshes included, so a refresh can start
                    // the live stream again when the network check passes.
                    autoPlayRadio()
                }

                is Result.Error -> {
                    getDateFormatterState().value.updateRefreshState(refreshState = IndicatorMode.DEFAULT)
                    uiState.update { it.copy(isLoading = false, error = result.message) }
                }

                else -> {}
            }

        }
    }

    /**
     * Loads one page of a program's episodes; reset clears the list and restarts at page 1,
     * loadMore asks for the next page, and the default path stores urlComplete and restarts at
     * page 1.
     */
    fun loadProgramContents(
        urlComplete: String,
        label: String,
        reset: Boolean = false,
        loadMore: Boolean = false
    ) {
        viewModelScope.launch {
            when {
                // Reset keeps the stored programPublicationsUrlComplete untouched; only the
                // default branch writes it.
                reset -> uiState.update {
                    it.copy(
                        isLoading = true,
                        error = null,
                        programPublications = mutableListOf(), // To clear old data
                        programPublicationsTitle = label,
                        programPublicationsPage = 1
                    )
                }

                loadMore -> uiState.update {
                    it.copy(isLoadMoreLoading = true, error = null)
                }

                else -> uiState.update {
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
            val result = getRadioShowContentUseCase.execute(
                page = if (loadMore) uiState.value.programPublicationsPage + 1 else uiState.value.programPublicationsPage,
                entryPoint = urlComplete,
            )

            // Page numbers only advance on success: after page 1, a load more asks for page 2 and
            // stores 2 once it arrives; on error the page stays at 1, so the next load more asks
            // for page 2 again.
            when (result) {
                is Result.Success -> {
                    getDateFormatterState().value.updateRefreshState(refreshState = IndicatorMode.DEFAULT)

                    val contents = toContentItems(
                        templateContents = result.data.contents,
                        isTablet = isTablet
                    )

                    // A load more appends; any other load replaces the list with the fetched page.
                    if (loadMore) {
                        // The next page goes after the pages already loaded.
                        val currentPublications = uiState.value.programPublications + contents

                        uiState.update {
                            it.copy(
                                isLoading = false,
                                isLoadMoreLoading = false,
                                programPublications = currentPublications,
                                programPublicationsPage = it.programPublicationsPage + 1
                            )
                        }
                    } else {
                        // The page counter is left at the 1 set before the request.
                        uiState.update { it.copy(isLoading = false, programPublications = contents) }
                    }
                }

                is Result.Error -> uiState.update {
                    it.copy(
                        isLoading = false,
                        isLoadMoreLoading = false,
                        error = result.message
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Toggles the bookmark through SetBookmarkUseCase and, on success, updates both lists and
     * reports the new bookmarked value to the caller.
     */
    fun bookmarkArticle(
        contentItemUIModel: ContentItemUiModel,
        onBookmarkSuccess: (isBookmarked: Boolean) -> Unit,
        onBookmarkError: () -> Unit,
    ) {
        viewModelScope.launch {
            when (val result = addToBookmarkUseCase.execute(contentItemUIModel.toCacheModel())) {
                is Result.Success -> {
                    updateItemsBookmark(
                        isBookmarked = result.data,
                        contentId = contentItemUIModel.id
                    )
                    onBookmarkSuccess.invoke(result.data)
                }

                is Result.Error -> if (result.exception?.message == "cannot perform bookmark operation because limit exceeded") onBookmarkError.invoke()

                else -> {}
            }
        }
    }

    // Mirrors the player's playback state into the UI state
    private fun observePlayerState() {
        // Only playing, paused and stopped states change the UI state; other playback states, or a
        // null playback state, are ignored.
        viewModelScope.launch {
            getPlayerDataUseCase.observePlayerState().collect { state ->
                val contentId = state.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                when (state.playbackState?.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        uiState.update { it.copy(isPlaying = true, currentPlayingId = contentId) }
                    }

                    PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED -> {
                        uiState.update { it.copy(isPlaying = false, currentPlayingId = contentId) }
                    }
                }
            }
        }
    }

    /**
     * Loads the episodes of the first program in the selected category's carousel; it needs
     * selectCategory to have been called and the matching carousel to be a CarrouselProgramItem
     * with a urlComplete, otherwise nothing happens.
     */
    fun loadFirstProgramContents() {
        val currentItem = uiState.value.let { state ->
            state.publications.firstOrNull { it.id == state.selectedProgram?.id }
                ?.let { publication ->
                    when (publication) {
                        is PageItem.CarrouselProgramItem -> publication.programs?.firstOrNull()

                        else -> null
                    }
                }
        }

        currentItem?.let {
            currentItem.urlComplete?.let { urlComplete ->
                loadProgramContents(
                    urlComplete = urlComplete,
                    label = currentItem.label
                )
            }
        }
    }

    /**
     * Relies on a URL stored by an earlier first load; with none stored the request goes out with
     * an empty entry point.
     */
    fun loadMoreProgram() {
        val urlComplete = uiState.value.programPublicationsUrlComplete ?: ""
        val title = uiState.value.programPublicationsTitle ?: ""
        loadProgramContents(
            urlComplete = urlComplete,
            loadMore = true,
            label = title
        )
    }

    /**
     * Shows the item as playing at once, before the player reports back; observePlayerState later
     * replaces these values with the player's own state.
     */
    fun playRadio(media: PageItem.RadioPlayerItem, autoPlay: Boolean) {
        uiState.update { it.copy(isPlaying = true, currentPlayingId = media.id) }
        // The player call runs on Dispatchers.Default, off the main thread; autoPlay is passed on
        // as needPlay.
        viewModelScope.launch(Dispatchers.Default) {
            playAudioMediaUseCase.execute(
                media = media.toInfoMedia(),
                needPlay = autoPlay
            )
        }
    }

    fun refreshContents() {
        loadContents(refresh = true)
    }

    /**
     * Reloads the current program from page 1 with the stored URL and title; the reset path
     * empties the list before the request.
     */
    fun refreshProgram() {
        uiState.update { it.copy(programPublicationsPage = 1) }

        val urlComplete = uiState.value.programPublicationsUrlComplete ?: ""
        val title = uiState.value.programPublicationsTitle ?: ""
        loadProgramContents(
            urlComplete = urlComplete,
            reset = true,
            label = title
        )
    }

    /**
     * Hands the scroll position to the shared event sender for another part of the app; this class
     * ignores that event when it comes back through init.
     */
    fun saveScrollPosition(position: Int) {
        viewModelScope.launch {
            singleEventSender.send(
                event = ContentEvent.SaveRadioScrollPosition(position)
            )
        }
    }

    /**
     * Emitted through eventChannel, which the UI reads from getEventsFlow.
     */
    fun scrollScreenToTop() {
        viewModelScope.launch {
            eventChannel.send(element = EmptyMarker.Default.INSTANCE)
        }
    }

    /**
     * The stored key is passed to the flag updaters so bookmark and seen changes can match items
     * in this folder.
     */
    fun selectFolder(folder: SubContentUiModel) {
        uiState.update { state ->
            state.copy(
                selectedSubContent = Key(
                    id = folder.id,
                    label = folder.label,
                    folderId = folder.folderId
                )
            )
        }
    }

    /**
     * Sets the category that loadFirstProgramContents looks up among the publications; null clears
     * it.
     */
    fun selectCategory(category: Category?) {
        uiState.update { state ->
            state.copy(selectedProgram = category)
        }
    }


    fun setSelectedProgramTitle(title: String?) {
        uiState.update { state ->
            state.copy(programPublicationsTitle = title)
        }
    }

    /**
     * Clears the playing state right away; if the player then reports paused or stopped, the
     * collector sets currentPlayingId again from its metadata.
     */
    fun stopRadio() {
        uiState.update { it.copy(isPlaying = false, currentPlayingId = null) }
        stopRadioUseCase.stopOrPause()
    }

    /**
     * Sends a bookmark tracking event with the content's type and title; it does not change the UI
     * state.
     */
    fun trackBookmark(contentItemUIModel: ContentItemUiModel, isBookmarked: Boolean) {
        viewModelScope.launch {
            trackEventUseCase.execute(
                BookMarkAction(
                    isBookmarked = isBookmarked,
                    contentType = contentItemUIModel.type.type,
                    contentTitle = contentItemUIModel.title
                )
            )
        }
    }
}
