/*
 * Drives a headline feed screen by holding one HeadlineV2State in a state flow. Home loads,
 * taxonomy loads, bookmark results, seen marks and notification opt-in changes all rewrite that
 * state through update. loadHeadline sends an empty taxonomy id to loadContents, which loads the
 * home feed with an optional filter id kept in preferences, and a non-empty id to
 * loadTaxonomyContents, which reuses a filterCache snapshot unless a pull-to-refresh is asked.
 * Each finished network load resets the pull-refresh indicator and stores a snapshot under "home"
 * or the taxonomy id. Tracking calls each launch their own coroutine in viewModelScope.
 */
package headline

import tracking.ClickAction
import tracking.ContentAction
import tracking.TrackingPage2
import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.SetBookmarkUseCase
import app.core.AppConfig
import app.resources5.R
import app.result.Result
import datetime.DateUtils
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.template.toCacheModel
import app.template.toContentItems
import navigation.ScreenStack
import app.settings.NotificationsSettingsRepository
import app.state3.updateItemFlag
import app.state3.markItemFlag
import app.prefs2.PreferenceStore
import pullrefresh.PullRefreshState
import pullrefresh.IndicatorMode
import app.feed.Taxonomy
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import content2.ContentItemUiModel
import content2.PageItem
import content2.SubContentUiModel
import subcontent.Key
import usecases.home.GetHeadlineTaxonomyContentUseCase
import usecases.home.GetHomeContentUseCase
import usecases.home.ShouldShowHomeFilterUseCase
import app.utils2.Logger
import utils.UiEvent

class HeadlineViewModel(
    private val appConfig: AppConfig,
    private val resources: Resources,
    private val getHomeContentUseCase: GetHomeContentUseCase,
    private val getHeadlineTaxonomyContentUseCase: GetHeadlineTaxonomyContentUseCase,
    private val shouldShowHomeFilterUseCase: ShouldShowHomeFilterUseCase,
    private val sharedPreferencesManager: PreferenceStore,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val singleEventSender: SingleEventSender,
    private val trackEventUseCase: TrackEventUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val notificationsTagDelegate: NotificationsSettingsRepository
) : ViewModel() {

    /**
     * True on tablets. It is passed to toContentItems on every load, so the same server contents
     * can map to different item lists per device class.
     */
    private val featureEnabled: Boolean = appConfig.isTablet

    /**
     * _uiStateFlow is the only mutable copy of the screen state. uiStateFlow shares it eagerly in
     * viewModelScope, so collectors always get the latest value at once.
     */
    private val _uiStateFlow = MutableStateFlow(HeadlineV2State())
    val uiStateFlow: StateFlow<HeadlineV2State> =
        _uiStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, HeadlineV2State())
    /**
     * The formatter turns a millisecond timestamp into a full date-and-hour string with DateUtils.
     * Both loaders call updateRefreshState(IndicatorMode.DEFAULT) on the current value, rather
     * than emitting a new one, once their use case returns.
     */
    private val _loadingStateFlow =
        MutableStateFlow(PullRefreshState { timeStamp: Long -> DateUtils.formatDateHourFull(timeStamp) })
    val loadingStateFlow: StateFlow<PullRefreshState> = _loadingStateFlow.asStateFlow()

    /**
     * The buffered channel lets scrollScreenToTop send without waiting for a collector. Because
     * receiveAsFlow is used, each event reaches only one collector.
     */
    private val _scrollScreenToTop = Channel<UiEvent>(Channel.BUFFERED)
    val scrollEventFlow: Flow<UiEvent>
        get() = _scrollScreenToTop.receiveAsFlow()

    /**
     * Last known available UiModel
     */
    private var filterCache = ScreenStack()

    /**
     * The filter menu needs to be shown
     */
    private var showFilter = false

    init {
        // initFilterFlag completes before event collection starts, so showFilter is settled before
        // this coroutine handles any event.
        viewModelScope.launch {
            initFilterFlag()
            // collectLatest cancels the handling of an earlier event if a new one arrives while it
            // is still running.
            singleEventSender.events
                .collectLatest {
                    when (it) {
                        is ContentEvent.IsSeen -> setItemState(it.contentId)
                        is ContentEvent.BookMarked -> updateBookmarkFlag(
                            it.contentId,
                            it.isBookmarked
                        )
                        is ContentEvent.Empty -> _uiStateFlow.update { state ->
                            // Refresh the notification state of every notification item
                            state.copy(publications = state.publications.map { item ->
                                if (item is PageItem.CountDownItem) {
                                    // A null tag is looked up as an empty string, so every
                                    // countdown item gets a fresh opt-in status.
                                    val isEnabled = notificationsTagDelegate.getNotificationTagStatus(item.tag ?: "")
                                    item.copy(isOptIn = isEnabled)
                                } else item
                            }.toMutableList())
                        }
                        else -> Unit
                    }
                }
        }
    }

    fun openArticleDeeplink(headLineV2DeeplinkRoute: HeadLineV2DeeplinkRoute) {
        // The "article" value marks the back target. The snapshot is taken after the update, so
        // the cached state under "article" includes this deeplink route.
        _uiStateFlow.update {
            it.copy(headLineV2DeeplinkRoute = headLineV2DeeplinkRoute,
            taxonomyBackUrl = "article")
        }
        filterCache.putState("article", _uiStateFlow.value)
    }

    fun trackContent(index: Int, element: ContentItemUiModel?, filterName: String) {
        viewModelScope.launch {
            // The event is sent even when element is null, with a null content type and title.
            trackEventUseCase.track(
                ContentAction(
                    position = index,
                    zone = filterName,
                    contentType = element?.type?.type,
                    contentTitle = element?.title
                )
            )
        }

    }

    fun trackFolderVisibility(id: String) {
        viewModelScope.launch {
            trackPageTemplateUseCase.track(TrackingPage2.Folder(id))
        }
    }

    fun trackCurrentVisibility() {
        val filterName = _uiStateFlow.value.taxonomyTitle
        val selectedFolder = _uiStateFlow.value.selectedSubContent

        // Exactly one page event is sent. A selected folder with an id wins; otherwise a null or
        // empty taxonomy title means the home page, and any other title means a thematic page with
        // that title.
        if (selectedFolder?.id != null) {
            selectedFolder.id?.let { trackFolderVisibility(it) }
        } else {
            if (filterName.isNullOrEmpty()) {
                trackVisibilityHome()
            } else {
                trackVisibilityThematic(filterName)
            }
        }
    }

    fun trackVisibilityHome() {
        viewModelScope.launch {
            trackPageTemplateUseCase.track(TrackingPage2.Home)
        }
    }

    private fun trackVisibilityThematic(name: String?) {
        viewModelScope.launch {
            trackPageTemplateUseCase.track(TrackingPage2.Thematic(name))
        }
    }

    private fun updateBookmarkFlag(contentId: Int, isBookmarked: Boolean) {
        // Every publication is passed through updateItemFlag with the selected sub-content, which
        // is read from the current state value.
        _uiStateFlow.update { state ->
            state.copy(
                publications = state.publications.map {
                    it.updateItemFlag(contentId, isBookmarked, _uiStateFlow.value.selectedSubContent)
                }.toMutableList()
            )
        }
    }

    private fun setItemState(contentId: Int) {
        // Same pass as updateBookmarkFlag, but markItemFlag records that the content was seen.
        _uiStateFlow.update { state ->
            state.copy(
                publications = state.publications.map {
                    it.markItemFlag(contentId, _uiStateFlow.value.selectedSubContent)
                }.toMutableList()
            )
        }
    }

    fun clearTransientFlags() {
        // Dropping the route makes a deeplink act once. The taxonomy loader calls this before
        // snapshotting, so cached states carry no route.
        _uiStateFlow.update { it.copy(headLineV2DeeplinkRoute = null) }
    }

    fun enableNotificationTag(tag: String, groupName: String) {
        // The order is tracking, then persisting through updateNotificationTag, then changing
        // state. The UI flips isOptIn to true only after the repository call returns, and only on
        // countdown items whose tag matches.
        viewModelScope.launch {
            trackEventUseCase.track(ClickAction.NotificationToggle(tag, true))
            notificationsTagDelegate.updateNotificationTag(groupName, tag, true)
            _uiStateFlow.update { state ->
                state.copy(publications = state.publications.map {
                    if (it is PageItem.CountDownItem && it.tag == tag) {
                        it.copy(isOptIn = true)
                    } else it
                }.toMutableList())
            }
        }
    }

    fun trackContentClicked(adapterPosition: Int, contentPosition: Int, idContent: String) {

        // The block is found by its string id among the publications. If no block matches, the
        // when below falls to null and nothing is tracked.
        val adapterItem =
            _uiStateFlow.value.publications.find { it.id == idContent }

        val filterName = _uiStateFlow.value.taxonomyTitle

        // Except for a content alone, contentPosition is matched against the content id (a major
        // or highlight block's own content or one of its related ones; an event bar's card by the
        // article it opens). If nothing is found, nothing is tracked.
        val element = when (adapterItem) {
            is PageItem.ContentItem -> adapterItem.content
            is PageItem.HighlightContentItem -> (listOf(adapterItem.content) + adapterItem.relatedContents).find { it.id == contentPosition }
            is PageItem.MajorContentItem -> (listOf(adapterItem.content) + adapterItem.relatedContents).find { it.id == contentPosition }
            is PageItem.EditorialChoice -> adapterItem.contents.find { it.id == contentPosition }
            is PageItem.CarrouselArticleItem -> adapterItem.contents.find { it.id == contentPosition }
            is PageItem.EventBar -> adapterItem.contents.find { it.eventUrls?.get("articleId") == "$contentPosition" }
            else -> null
        } ?: return

        // The zone is the taxonomy title when one is set. On the home feed only an editorial
        // choice block supplies its own title, and a null title becomes "". For example, a
        // ContentItem clicked on home gives the zone "".
        val name = if (filterName.isNullOrEmpty()) {
            if (adapterItem is PageItem.EditorialChoice) adapterItem.title ?: "" else ""
        } else filterName

        trackContent(
            adapterPosition,
            element,
            name
        )
    }

    fun getCurrentTaxonomyId(): String {
        // An empty string stands in for a null previous key from the screen stack.
        return filterCache.peekPreviousKey() ?: ""
    }

    private suspend fun initFilterFlag() {
        // On failure the error is logged and showFilter falls back to false. loadContents then
        // ignores the stored filter id and puts no filter into the state.
        shouldShowHomeFilterUseCase()
            .onSuccess { showFilter = it }
            .onFailure {
                Logger.errorWithException(
                    HeadlineViewModel::class.java.simpleName,
                    "Failed to retrieve filter state",
                    Exception(it)
                )
                showFilter = false
            }
    }

    /**
     * Drops the cached state of the current taxonomy and loads the given one
     */
    fun navigateBackTo(taxonomyId: String?) {
        // Removing the snapshot of the taxonomy now shown means a later visit to it loads from the
        // network again. The target itself may still come from the cache. Only a home target is
        // tracked here, because loadContents sends no page event.
        val currentTaxonomyId = _uiStateFlow.value.taxonomyUrl
        if (currentTaxonomyId != null) {
            filterCache.removeState(currentTaxonomyId)
        }
        loadHeadline(taxonomyId)
        if (taxonomyId.isNullOrEmpty()) {
            trackVisibilityHome()
        }
    }

    /**
     * Updates the home content
     */
    fun loadContents(swipeFromMenuSelection: Boolean = false, deeplinkId: HeadLineV2DeeplinkRoute? = null) {
        viewModelScope.launch {
            // A pull-to-refresh or menu swipe leaves isLoading as it is, so no full loader is
            // shown. Both branches clear the error and all taxonomy fields, which marks the state
            // as home.
            if (!swipeFromMenuSelection) {
                _uiStateFlow.update {
                    it.copy(isLoading = true, error = null, taxonomyUrl = null, taxonomyBackUrl = null, taxonomyTitle = null)
                }
            } else {
                _uiStateFlow.update {
                    it.copy(error = null, taxonomyUrl = null, taxonomyBackUrl = null, taxonomyTitle = null)
                }
            }
            // The stored id is used only when it is non-empty and showFilter is true. For example,
            // a stored "12" gives filterId 12 when showFilter is true, and null, an unfiltered
            // home, when it is false.
            var storedFilterId = sharedPreferencesManager.readString("TAXONOMY_FILTER_ID", "")
            val filterId = if (storedFilterId.isNullOrEmpty() || !showFilter) null else storedFilterId.toInt()

            val result = getHomeContentUseCase.execute(filterId)
            loadingStateFlow.value.updateRefreshState(IndicatorMode.DEFAULT)
            // Only an Error records its message, clears isLoading and snapshots "home". Any other
            // non-success result ends the coroutine with the state left as set above.
            if (result !is Result.Success) {
                if (result is Result.Error) {
                    _uiStateFlow.update { it.copy(isLoading = false, error = result.message) }
                    filterCache.putState("home", _uiStateFlow.value)
                }
                return@launch
            }

            val content = result.data
            val taxonomies = content.taxonomies.toMutableList()
            if (taxonomies.isNotEmpty()) {
                // A fixed first entry with an empty id is put at index 0, but only when the server
                // sent any taxonomies, so an empty list stays empty.
                taxonomies.add(0, Taxonomy("\u00e0 la une", "", true))
            }
            // Empty when the server applied no excluded-taxonomy filter.
            val responseFilterId = content.excludedTaxonomyFilter?.taxonomyId ?: ""
            // The stored filter is no longer the one applied by the server
            if (storedFilterId != responseFilterId) {
                // Clearing both the preference and the local copy makes toHeadlineState get false
                // below. For example, a stored "12" with a response filter id of "7" clears the
                // preference and builds the filter state with false.
                clearTaxonomyFilterStatic()
                storedFilterId = ""
            }
            // Opt-in status is read again for each countdown item, because the server contents
            // carry no local notification setting.
            val publications = toContentItems(content.contents, featureEnabled).map { item ->
                if (item is PageItem.CountDownItem) {
                    val isEnabled = notificationsTagDelegate.getNotificationTagStatus(item.tag ?: "")
                    item.copy(isOptIn = isEnabled)
                } else item
            }.toMutableList()
            _uiStateFlow.update {
                val contentFilter = content.excludedTaxonomyFilter
                // The filter appears only when showFilter is true and the response carries an
                // excluded-taxonomy filter; otherwise the state's filter becomes null.
                val homeFilter = if (showFilter && contentFilter != null) {
                    contentFilter.toHeadlineState(!storedFilterId.isNullOrEmpty())
                } else {
                    null
                }
                // deeplinkId is written even when null, which replaces any route left in the
                // state.
                it.copy(
                    isLoading = false,
                    error = null,
                    publications = publications,
                    taxonomies = taxonomies,
                    filter = homeFilter,
                    headLineV2DeeplinkRoute = deeplinkId
                )
            }
            // The snapshot is taken after the update, so the cached home state holds the new
            // publications and filter.
            filterCache.putState("home", _uiStateFlow.value)
            // The requested filter id goes in as the second argument. Example: stored "12" gives
            // filterId 12. If the response carries no filter, the stored id was cleared above, and
            // reloadIfNoTaxonomy("", 12) reloads once with no filter. That second call passes 0,
            // so it does not reload again.
            reloadIfNoTaxonomy(responseFilterId, filterId ?: 0)
        }
    }

    fun loadTaxonomyContents(taxonomyId: String?, fromPulltoRefresh: Boolean = false) {
        // Reuse the cached state unless a refresh is requested
        if (!fromPulltoRefresh && filterCache.hasState(taxonomyId)) {
            // The cache path makes no use case call and returns the snapshot held for this id.
            val lastUiState = filterCache.getState(taxonomyId)
            viewModelScope.launch {
                // If hasState was true but getState gives null, nothing changes and no page event
                // is sent.
                if (lastUiState == null) {
                    return@launch
                }
                // The snapshot's content, loading, error, filter and scroll fields are copied in.
                // The current deeplink route and selected sub-content are kept. Opt-in flags are
                // read again because they may have changed since the snapshot.
                _uiStateFlow.update { state ->
                    val publications = lastUiState.publications.map { item ->
                        if (item is PageItem.CountDownItem) {
                            val isEnabled = notificationsTagDelegate.getNotificationTagStatus(item.tag ?: "")
                            item.copy(isOptIn = isEnabled)
                        } else item
                    }.toMutableList()
                    state.copy(
                        isLoading = lastUiState.isLoading,
                        error = lastUiState.error,
                        publications = publications,
                        taxonomies = lastUiState.taxonomies,
                        taxonomyUrl = lastUiState.taxonomyUrl,
                        taxonomyBackUrl = lastUiState.taxonomyBackUrl,
                        taxonomyTitle = lastUiState.taxonomyTitle,
                        filter = lastUiState.filter,
                        scrollState = lastUiState.scrollState
                    )
                }
                // Tracking uses the cached title, which may be null.
                trackVisibilityThematic(lastUiState.taxonomyTitle)
            }
        } else if (taxonomyId != null) {
            // A null id with no cached state does nothing.
            viewModelScope.launch {
                _uiStateFlow.update {
                    // A pull-to-refresh keeps the current list on screen and clears only the
                    // error. A full load empties the lists and sets a new LazyListState, so the
                    // list starts at the top.
                    if (fromPulltoRefresh) {
                        it.copy(error = null)
                    } else {
                        it.copy(
                            isLoading = true,
                            error = null,
                            publications = arrayListOf(),
                            taxonomies = arrayListOf(),
                            taxonomyUrl = taxonomyId,
                            taxonomyBackUrl = if (it.taxonomyUrl != taxonomyId) it.taxonomyUrl else it.taxonomyBackUrl,
                            taxonomyTitle = null,
                            scrollState = mutableStateOf(LazyListState())
                        )
                    }
                }
                val result = getHeadlineTaxonomyContentUseCase.execute(taxonomyId)
                loadingStateFlow.value.updateRefreshState(IndicatorMode.DEFAULT)
                if (result is Result.Success) {
                    val content = result.data
                    val taxonomies = content.taxonomies.toMutableList()
                    val filterName = content.label
                    val publications = toContentItems(content.contents, featureEnabled).map { item ->
                        if (item is PageItem.CountDownItem) {
                            val isEnabled = notificationsTagDelegate.getNotificationTagStatus(item.tag ?: "")
                            item.copy(isOptIn = isEnabled)
                        } else item
                    }.toMutableList()
                    // The home filter applies only to the home feed, so it is cleared for a
                    // taxonomy.
                    _uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            error = null,
                            publications = publications,
                            taxonomies = taxonomies,
                            taxonomyTitle = filterName,
                            filter = null
                        )
                    }
                    clearTransientFlags()
                    // The success state is cached under the requested id, so a later non-refresh
                    // visit restores it without a network call.
                    filterCache.putState(taxonomyId, _uiStateFlow.value)
                    trackVisibilityThematic(filterName)
                    Logger.debug("tag", filterCache.toString())
                    return@launch
                }
                if (result is Result.Error) {
                    _uiStateFlow.update {
                        it.copy(isLoading = false, error = result.message, filter = null)
                    }
                    clearTransientFlags()
                    // Errors are cached too, so a later non-refresh visit restores the error
                    // instead of retrying; only a pull-to-refresh skips the cache.
                    filterCache.putState(taxonomyId, _uiStateFlow.value)
                }
            }
        }
    }

    fun onFilterClicked() {
        viewModelScope.launch {
            val homeFilter = _uiStateFlow.value.filter
            // An enabled filter is switched off, its stored id cleared, and home reloaded without
            // it. When the filter is off or absent, only an analytics click is sent;
            // onValidateFilterClicked is what turns it on.
            if (homeFilter != null && homeFilter.isEnabled) {
                _uiStateFlow.update { it.copy(filter = it.filter?.copy(isEnabled = false)) }
                clearTaxonomyFilterStatic()
                loadContents()
                val label = resources.getString(
                    R.string.filter_analytics_off,
                    _uiStateFlow.value.filter?.filterName ?: ""
                )
                trackEventUseCase.track(ClickAction.SimpleClickAction(label))
            } else {
                val label = resources.getString(
                    R.string.filter_analytics_on,
                    _uiStateFlow.value.filter?.filterName ?: ""
                )
                trackEventUseCase.track(ClickAction.SimpleClickAction(label))
            }
        }
    }

    fun onValidateFilterClicked() {
        viewModelScope.launch {
            _uiStateFlow.update { it.copy(filter = it.filter?.copy(isEnabled = true)) }
            // The id is stored before loadContents runs, so the new load reads this id from
            // preferences. A missing filter stores "", which loadContents reads as no filter.
            sharedPreferencesManager.storeString(
                "TAXONOMY_FILTER_ID",
                _uiStateFlow.value.filter?.id ?: ""
            )
            loadContents()
            val label = resources.getString(
                R.string.filter_analytics_confirmation,
                _uiStateFlow.value.filter?.filterName ?: ""
            )
            trackEventUseCase.track(ClickAction.SimpleClickAction(label))
        }
    }

    fun loadHeadline(taxonomyId: String?, fromPulltoRefresh: Boolean = false) {
        // A null or empty id means home. For home the refresh flag is passed as
        // swipeFromMenuSelection, so a pull-to-refresh keeps isLoading unchanged.
        if (!taxonomyId.isNullOrEmpty()) {
            loadTaxonomyContents(taxonomyId, fromPulltoRefresh)
        } else {
            loadContents(fromPulltoRefresh)
        }
    }

    fun bookmarkArticle(
        contentItemUIModel: ContentItemUiModel,
        onBookmarkSuccess: (isBookmarked: Boolean) -> Unit,
        onBookmarkError: () -> Unit
    ) {
        viewModelScope.launch {
            // On success the returned flag is applied to the list and then passed to the callback.
            // For an Error, onBookmarkError runs only when the throwable's message equals the
            // fixed limit text; any other failure calls neither callback.
            when (val resultFlag = addToBookmarkUseCase.execute(contentItemUIModel.toCacheModel())) {
                is Result.Success -> {
                    updateBookmarkFlag(contentItemUIModel.id, resultFlag.data)
                    onBookmarkSuccess(resultFlag.data)
                }
                is Result.Error -> {
                    if (resultFlag.throwable?.message == "cannot perform bookmark operation because limit exceeded") {
                        onBookmarkError()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun clearTaxonomyFilterStatic() {
        // An empty string is how "no filter" is stored; loadContents turns it into a null filter
        // id.
        sharedPreferencesManager.storeString("TAXONOMY_FILTER_ID", "")
    }

    fun scrollScreenToTop() {
        viewModelScope.launch {
            // send may suspend when the buffer is full, which is why it runs in a coroutine.
            _scrollScreenToTop.send(UiEvent.ScrollToTop)
        }
    }

    /**
     * Triggers the load of the initial content if needed
     */
    private fun reloadIfNoTaxonomy(taxonomyId: String, requestedFilterId: Int) {
        // A reload happens only when the server applied no filter and a positive id was asked. For
        // example, ("", 12) reloads, while ("", 0) and ("7", 12) do not.
        if (taxonomyId.isEmpty() && requestedFilterId > 0) {
            loadContents()
        }
    }

    fun selectFolder(folder: SubContentUiModel) {
        // This key is passed to updateItemFlag and markItemFlag, and its id decides the folder
        // branch in trackCurrentVisibility.
        _uiStateFlow.update {
            it.copy(
                selectedSubContent =
                    Key(folder.id, folder.label, folder.folderId)
            )
        }
    }

    companion object
}
