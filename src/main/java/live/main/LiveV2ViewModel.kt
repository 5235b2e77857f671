/*
 * Runs a live-feed screen: it loads pages of a channel's live publications, filters them by the
 * selected topics and merges real-time stream events into them. loadMessages or loadLiveArticle
 * resolve the channel id, and getLiveMessages then calls loadPage, which stores the page, the pin
 * and the last event id, and starts getLiveStream on a first page. Stream events edit
 * pendingPublications, not the shown list; updateSelectedMessage either raises the new-content
 * flags or merges at once through updateMessagesState. Search keeps its own result list and page
 * token. The screen reads uiStateFlow, loadingLiveData, pullRefreshStateFlow and the one-shot
 * uiEventFlow.
 */
package live.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.live.LiveOperation
import app.live.LivePostMessage
import app.result.Result
import app.utils.debounce
import app.utils.removeSuffixAndPrefixPutComma
import app.utils2.EmptyMarker
import app.utils2.Logger
import cardlive.LiveContentItem
import datetime.DateFormats
import datetime.DateUtils
import app.domain.GetChannelIdUseCase
import app.domain.GetLiveMessagesStreamUseCase
import app.domain.GetLiveMessagesUseCase
import app.domain.SearchQueryLiveUseCase
import app.domain.SendReactionUseCase
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pullrefresh.IndicatorMode
import pullrefresh.PullRefreshState
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.ClickAction
import tracking.ScreenEvent
import tracking.TrackingPage2 as TrackingPage

/**
 * The mutable lists and tokens below are shared by the coroutines launched in viewModelScope and
 * by the stream's LiveData observer.
 */
class LiveV2ViewModel(
    private val appConfig: AppConfig, // used for configuration
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val getLiveMessagesUseCase: GetLiveMessagesUseCase, // used for an initial load of snap of publications
    private val getChannelIdUseCase: GetChannelIdUseCase,
    private val getLiveMessagesStreamUseCase: GetLiveMessagesStreamUseCase, // used for the live stream of publication
    private val searchQueryLiveUseCase: SearchQueryLiveUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val sendReactionUseCase: SendReactionUseCase,
) : ViewModel() {

    /**
     * All state changes go through _uiState; uiStateFlow mirrors it from the start because sharing
     * is Eager.
     */
    private val _uiState = MutableStateFlow(LiveV2State())
    val uiStateFlow = _uiState.stateIn(viewModelScope, SharingStarted.Eagerly, LiveV2State())

    /**
     * True while stream content waits to be merged, false once updateMessagesState or
     * refreshMessages has run.
     */
    private val _loading: MutableLiveData<Boolean?> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean?> = _loading

    // true on phones: the live login screen's isPhone
    val isPhone: Boolean = !appConfig.isTablet

    /**
     * The pull-to-refresh state gets a formatter that turns epoch milliseconds into an
     * hours-and-minutes string through DateUtils.
     */
    private val _pullRefreshState = MutableStateFlow(
        PullRefreshState(
            onTimeUpdated = { timestamp ->
                formatTimestamp(timestamp)
            })
    )
    val pullRefreshStateFlow = _pullRefreshState.asStateFlow()

    /**
     * A buffered channel lets scrollScreenToTop send without waiting for a collector, up to the
     * buffer size; receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<EmptyMarker>(Channel.BUFFERED)
    val uiEventFlow get() = _uiEvent.receiveAsFlow()

    /**
     * Every loaded page in arrival order, unfiltered; topic filtering and deduplication happen
     * only when a list is published to the UI.
     */
    var publications: MutableList<LivePostMessage> = mutableListOf()
    var selectedTopics: MutableList<String> = mutableListOf()
    /**
     * The next version of publications built from stream events; it is seeded from publications
     * when empty and copied into publications by updateMessagesState.
     */
    var pendingPublications: MutableList<LivePostMessage> = mutableListOf()
    /**
     * Search results across all fetched search pages, kept apart from the feed.
     */
    private var queryPublications: MutableList<LivePostMessage> = mutableListOf()
    /**
     * Resolved once by fetchChannelId and reused for page, search and stream requests.
     */
    var channelId: String = ""
    /**
     * The pin from the last page load or from the last applied stream change; it is shown only
     * when it matches the selected topics.
     */
    private var sticky: LivePostMessage? = null
    /**
     * The pin that the last stream event asks for, applied only in updateMessagesState and only
     * when isStickyChangedByLastEvent is true.
     */
    private var stickyFromLastEvent: LivePostMessage? = null
    private var isStickyChangedByLastEvent = false
    /**
     * ISO date-time bounds passed to every page fetch; only loadLiveArticle sets them, and null
     * means no bound.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var liveStreamJob: Job? = null
    /**
     * Detaches the previous stream LiveData's observers, so a new getLiveStream call does not
     * leave the old one delivering.
     */
    private var removeLiveStreamObserver: (() -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Token of the next feed page; null makes loadPage treat the next fetch as a first page, which
     * prepends it and restarts the stream.
     */
    private var nextToken: String? = null
    private var searchNextToken: String? = null
    /**
     * Passed to fetchStream so a new stream can resume after the last event known from a page
     * load.
     */
    private var lastEventId: String? = null
    private var lastQuery: String? = null

    init {
        _uiState.update { it.copy(isTablet = appConfig.isTablet) }
    }

    /**
     * Used by the pull-to-refresh state to show the time of the last update.
     */
    private fun formatTimestamp(timestamp: Long): String {
        return DateUtils.formatHoursMinutes(Date(timestamp))
    }

    /**
     * Returns true at once when no topic is selected and false for a null or empty list; otherwise
     * it returns true on the first match. For example, with selected ["Economy"] and topics [null,
     * "ECONOMY"], null matches nothing and "economy" matches the lowercased "economy", so the
     * result is true.
     */
    private fun containsAnyTopic(topics: List<String?>?): Boolean {
        if (selectedTopics.isEmpty()) return true
        if (topics.isNullOrEmpty()) return false

        for (topic in topics) {
            when {
                // Each topic is compared in lowercase against the lowercased selected strings, and
                // in uppercase against the selected strings as given.
                topic?.lowercase(Locale.ROOT) in selectedTopics.map { it.lowercase(Locale.ROOT) } -> return true
                topic?.uppercase(Locale.ROOT) in selectedTopics -> return true
            }
        }
        return false
    }

    /**
     * Queries shorter than three characters send no request: "ab" clears the results and shows
     * ErrorState, while "abc" resets the search token and fetches a first page. lastQuery is
     * stored either way for loadMoreSearchResults.
     */
    fun search(query: String, accessToken: String) {
        lastQuery = query
        if (query.length >= 3) {
            searchNextToken = null
            queryPublications.clear()
            searchMessages(query, accessToken)
        } else {
            queryPublications.clear()
            _uiState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    searchState = SearchState.ErrorState
                )
            }
        }
    }

    /**
     * The request runs inside viewModelScope.debounce, and the shared token decides whether the
     * call is a first page or a continuation.
     */
    private fun searchMessages(query: String, accessToken: String?) {
        viewModelScope.debounce {
            _uiState.update {
                it.copy(
                    isLoading = true, error = null, searchState = SearchState.LoadingState
                )
            }
            val result = searchQueryLiveUseCase.search(
                accessToken, channelId, query, searchNextToken
            )
            if (result is Result.Success) {
                val data = result.data
                data.publications?.let {
                    // A null token marks a first page, which goes in front; later pages are
                    // appended.
                    if (searchNextToken == null) {
                        queryPublications.addAll(0, it)
                    } else {
                        queryPublications.addAll(it)
                    }
                }

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        searchState = if (queryPublications.isEmpty()) SearchState.EmptyState else SearchState.Result(
                            queryPublications
                        )
                    )
                }
                // The token is stored only after the state is published; a null token makes
                // loadMoreSearchResults do nothing.
                searchNextToken = data.nextToken
                // Clearing the event id means the next stream started by getLiveStream, including
                // a reconnect, passes no resume id.
                lastEventId = null
            } else if (result is Result.Error) {
                // On error the token is kept, so a later load requests the same search page again.
                _uiState.update {
                    it.copy(
                        isLoading = false, searchState = SearchState.IdleState
                    )
                }
            }
        }
    }

    /**
     * Loads the next page of search results for the last query, if there is one.
     */
    fun loadMoreSearchResults(accessToken: String) {
        if (searchNextToken != null) {
            lastQuery?.let { searchMessages(it, accessToken) }
        }
    }

    fun sendLiveReaction(
        publicationId: String, accessToken: String, refreshToken: String
    ) {
        // Toggles the instructive flag. The current value comes from the shown publications (false
        // if the id is not there), the opposite is sent, and success writes the opposite while
        // failure writes the original back. For example, false sends true and becomes true on
        // success but stays false on failure. The click is tracked before the request, whatever
        // its result.
        viewModelScope.launch {
            trackEventUseCase.track(ClickAction.InstructifAction)
            val isInstructive =
                uiStateFlow.value.publications.find { it.id == publicationId }?.isInstructive ?: false
            sendReactionUseCase.sendReaction(
                id = publicationId,
                isInstructive = !isInstructive,
                accessToken = accessToken,
                refreshToken = refreshToken
            ).onSuccess {
                _uiState.update { currentState ->
                    val updatedPublications = currentState.publications.map {
                        if (it.id == publicationId) it.copy(isInstructive = !isInstructive) else it
                    }
                    currentState.copy(publications = updatedPublications)
                }
            }.onFailure {
                Logger.warn(LiveV2ViewModel::class.java.simpleName, "Cannot send live reaction")
                _uiState.update { uiState ->
                    val updatedPublications = uiState.publications.map {
                        if (it.id == publicationId) it.copy(isInstructive = isInstructive) else it
                    }
                    uiState.copy(publications = updatedPublications)
                }
            }
        }
    }

    /**
     * Sends one screen event per call: BilletLiveUnsupported when any item is Unsupported,
     * otherwise BilletLive.
     */
    fun trackEvent(liveItems: List<LiveContentItem>) {
        viewModelScope.launch {
            val unsupportedItems = liveItems
                .filterIsInstance<LiveContentItem.Unsupported>()

            if (unsupportedItems.isNotEmpty()) {
                // Each item's types are joined with "," and the items with ", ", so types ["a"]
                // and ["b","c"] give "a, b,c" before the helper runs.
                val unSupportedTypes = unsupportedItems.joinToString { it.unSupportListType.orEmpty().joinToString(",") }
                    .removeSuffixAndPrefixPutComma(",")
                // Counts every item, not just the unsupported ones.
                val totalUploadedMessage = liveItems.size
                trackEventUseCase.track(
                    ScreenEvent.BilletLiveUnsupported(
                        listComponents = unSupportedTypes, numberComponent = totalUploadedMessage
                    )
                )
            } else {
                trackEventUseCase.track(ScreenEvent.BilletLive)
            }
        }
    }

    fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase.track(TrackingPage.Live)
    }

    /**
     * publications takes the contents of pendingPublications, and the filtered, id-deduplicated
     * list is published with the new-content flags cleared.
     */
    fun updateMessagesState() {
        publications.clear()
        publications.addAll(pendingPublications)
        var currentPublication = filterLiveMessages(publications)
        _uiState.update {
            it.copy(
                isNewStreamReceived = false,
                isNewStreamAddedToTop = false,
                error = null,
                publications = distinctMessages(currentPublication)
            )
        }
        _loading.value = false
        // The pinned message changes only when the last stream event was STICK, UNSTICK or DELETE
        // of the pinned one. For UNSTICK and DELETE, stickyFromLastEvent is null, so the pin is
        // removed.
        if (isStickyChangedByLastEvent) {
            sticky = stickyFromLastEvent
            val pinnedMessage = sticky?.takeIf { matchesTopics(it) }
            _uiState.update { it.copy(error = null, sticky = pinnedMessage) }
        }
    }

    private fun fetchChannelId() {
        // Calls the use case only while no id is stored, so the channel is looked up at most once
        // after a success.
        if (channelId.isEmpty()) channelId = getChannelIdUseCase.execute()
    }

    private suspend fun getLiveMessages(accessToken: String?) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        // Stores the token for the next page. An error keeps the requested one, so the next request
        // asks for the same page again.
        nextToken = loadPage(accessToken, channelId, nextToken, startDate, endDate)
    }

    /**
     * The order matters: earlier observers are removed first, and then the new flow is turned into
     * LiveData collected on IO. Its remover is stored before observing, so the next call can
     * detach it. LiveData delivers only while the owner is at least started.
     */
    private suspend fun getLiveStream(lifecycleOwner: LifecycleOwner) {
        removeLiveStreamObserver?.invoke()
        // lastEventId is read when the call runs, so a reconnect resumes from the id stored at
        // that moment.
        val streamData = getLiveMessagesStreamUseCase.fetchStream(channelId, lastEventId).onCompletion {
            // Reconnect when the stream completes normally.
            if (it == null) {
                liveStreamJob = viewModelScope.launch {
                    getLiveStream(lifecycleOwner)
                }
            }
        }.catch {
            // A thrown exception ends the flow with a fixed message; onCompletion sees a cause
            // then, so no reconnect is launched.
            _uiState.update {
                it.copy(
                    error = "Une erreur est survenue."
                )
            }
        }.asLiveData(context = Dispatchers.IO)
        removeLiveStreamObserver = { streamData.removeObservers(lifecycleOwner) }
        streamData.observe(lifecycleOwner) { response ->
                when (response) {
                    is Result.Error -> _uiState.update {
                        it.copy(error = response.exception?.message)
                    }

                    is Result.Failure, Result.Loading -> {}

                    is Result.Success -> {
                        // Only events named "publication" are handled. Each one first resets the
                        // pin-change flag, so only the latest event's pin change is applied at
                        // merge time.
                        if (response.data.name == "publication") {
                            isStickyChangedByLastEvent = false
                            when (response.data.data?.operation) {
                                // A new message is put at the top of pending; isAdded true lets
                                // the UI know the new item sits at the top.
                                LiveOperation.PUBLISH -> {
                                    if (pendingPublications.isEmpty()) pendingPublications.addAll(
                                        publications
                                    )
                                    response.data.data?.state?.let {
                                        pendingPublications.add(0, it)
                                    }
                                    response.data.data?.state?.let {
                                        updateSelectedMessage(it, isAdded = true)
                                    }
                                }

                                // Replaces the message in place only when its id is already in
                                // pending; unknown ids are ignored and raise no new-content
                                // signal.
                                LiveOperation.UPDATE -> {
                                    if (pendingPublications.isEmpty()) pendingPublications.addAll(
                                        publications
                                    )
                                    val index = pendingPublications.indexOfFirst { it.id == response.data.data?.state?.id }
                                    if (index > -1) {
                                        response.data.data?.state?.let {
                                            pendingPublications[index] = it
                                        }
                                        response.data.data?.state?.let {
                                            updateSelectedMessage(it)
                                        }
                                    }
                                }

                                // A pin is not inserted into the list. It is held in
                                // stickyFromLastEvent until the next merge, and the new-content
                                // signal is raised with isAdded true.
                                LiveOperation.STICK -> {
                                    // new sticky
                                    response.data.data?.state?.let {
                                        if (pendingPublications.isEmpty()) pendingPublications.addAll(
                                            publications
                                        )
                                        stickyFromLastEvent = it
                                        isStickyChangedByLastEvent = true
                                        updateSelectedMessage(it, true)
                                    }
                                }

                                // Acts only when the event's id is non-null and equals the
                                // currently shown pin; any other unstick is ignored.
                                LiveOperation.UNSTICK -> {
                                    response.data.data?.state?.let {
                                        if (it.id != null && _uiState.value.sticky?.id == it.id) {
                                            // should dismiss pinned message
                                            stickyFromLastEvent = null
                                            isStickyChangedByLastEvent = true
                                            // add it as a first message in the list first
                                            if (pendingPublications.isEmpty()) pendingPublications.addAll(
                                                publications
                                            )
                                            pendingPublications.add(0, it)
                                            updateSelectedMessage(it)
                                        }
                                    }
                                }

                                // Deleting the shown pin only schedules the pin's removal. Any
                                // other id rebuilds pending from the shown publications without
                                // that id, so earlier unmerged edits in pending are replaced.
                                LiveOperation.DELETE -> {
                                    response.data.data?.state?.let {
                                        if (_uiState.value.sticky?.id == it.id) {
                                            // should dismiss pinned message
                                            stickyFromLastEvent = null
                                            isStickyChangedByLastEvent = true
                                        } else {
                                            pendingPublications.clear()
                                            pendingPublications.addAll(publications)
                                            pendingPublications = pendingPublications.filter { e ->
                                                e.id != it.id
                                            }.toMutableList()
                                        }
                                        updateSelectedMessage(it)
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
    }

    /**
     * Optional millisecond bounds become ISO strings, and a null stays null. A non-blank hashtag
     * is added to the selected topics before the fetch, so the server returns only that topic.
     * Unlike loadMessages, this leaves publications and nextToken as they are.
     */
    fun loadLiveArticle(
        activityLifecycleOwner: LifecycleOwner,
        accessToken: String,
        hashtag: String,
        liveMessagesStartDate: Long?,
        liveMessagesEndDate: Long?
    ) {
        // The owner must be set before loadPage runs, because a first page starts the stream only
        // when an owner is present.
        lifecycleOwner = activityLifecycleOwner
        startDate = if (liveMessagesStartDate != null) {
            DateFormats.toIsoDateTime(liveMessagesStartDate)
        } else {
            null
        }
        endDate = if (liveMessagesEndDate != null) {
            DateFormats.toIsoDateTime(liveMessagesEndDate)
        } else {
            null
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true, isLiveArticle = true, hashtag = hashtag, error = null
                )
            }
            fetchChannelId()
            if (channelId.isEmpty()) {
                _uiState.update { it.copy(isLoading = false, error = "Channel not found") }
                return@launch
            }

            if (hashtag.isNotBlank()) {
                selectedTopics.add(hashtag)
            }

            getLiveMessages(accessToken)
        }
    }

    /**
     * Resets the lists and the page token before fetching, so loadPage treats the fetch as a first
     * page and restarts the stream.
     */
    fun loadMessages(
        activityLifecycleOwner: LifecycleOwner, accessToken: String
    ) {
        publications.clear()
        nextToken = null
        pendingPublications.clear()
        lifecycleOwner = activityLifecycleOwner
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            fetchChannelId()
            if (channelId.isEmpty()) {
                _uiState.update { it.copy(isLoading = false, error = "Channel not found") }
                return@launch
            }

            getLiveMessages(accessToken)
        }
    }

    /**
     * The nextToken parameter shadows the field. On Error it resets the indicator, shows the
     * message and returns the requested token; any result other than Error or Success returns
     * null. On Success it stores the page (a null token prepends it, otherwise it is appended),
     * records the pin and last event id, and starts a new stream for a first page. It then
     * publishes the list and returns the server's next token. The server request is filtered by
     * selectedTopics.
     */
    suspend fun loadPage(
        accessToken: String?,
        channelId: String,
        nextToken: String? = null,
        startDate: String? = null,
        endDate: String? = null
    ): String? = getLiveMessagesUseCase.fetchPosts(
        accessToken, channelId, nextToken, selectedTopics, startDate, endDate
    )
        .let { response ->

            when (response) {
                is Result.Error -> {
                    _pullRefreshState.value.updateRefreshState(IndicatorMode.DEFAULT)
                    _uiState.update { it.copy(isLoading = false, error = response.message) }
                    nextToken
                }

                is Result.Success -> {
                    val data = response.data
                    if (nextToken == null) {
                        data.publications?.let { publications.addAll(0, it) }
                    } else {
                        data.publications?.let { publications.addAll(it) }
                    }

                    sticky = data.sticky
                    lastEventId = data.lastEventId
                    _pullRefreshState.value.updateRefreshState(IndicatorMode.DEFAULT)

                    if (nextToken == null) {
                        lifecycleOwner?.let { owner ->
                            liveStreamJob?.cancel()
                            // The previous stream job is cancelled before a new one is launched,
                            // so only one reconnect chain belongs to liveStreamJob.
                            liveStreamJob = viewModelScope.launch {
                                getLiveStream(owner)
                            }
                        }
                    }

                    // Deduplication keeps the first copy of each id, so after refreshMessages
                    // prepends a fresh first page, the fresh copies win over older ones.
                    val currentPublications = distinctMessages(filterLiveMessages(publications))
                    var currentSticky = if (sticky?.takeIf { matchesTopics(it) } != null) sticky else null
                    // Maps each server topic to whether it is selected: topics ["A","B"] with
                    // selected ["B"] give {A=false, B=true}.
                    val topics = data.topics.associateWith { selectedTopics.contains(it) }
                    // Comments count as disallowed when the channel has no config or no value.
                    val isCommentAllowed = data.channel.config?.allowComments ?: false
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isNewStreamReceived = false,
                            isCommentAllowed = isCommentAllowed,
                            error = null,
                            topics = topics,
                            publications = currentPublications,
                            sticky = currentSticky
                        )
                    }
                    data.nextToken
                }

                else -> null
            }
        }

    /**
     * When nothing is selected, or the changed message matches the selection, the change is only
     * announced and waits for updateMessagesState. A change to a message hidden by the filter
     * would not show, so it is merged at once.
     */
    fun updateSelectedMessage(message: LivePostMessage, isAdded: Boolean = false) {
        if (selectedTopics.isEmpty()) {
            _uiState.update {
                it.copy(
                    isNewStreamReceived = true,
                    isNewStreamAddedToTop = isAdded,
                    error = null,
                )
            }
            _loading.value = true
        } else if (matchesTopics(message)) {
            _uiState.update {
                it.copy(
                    isNewStreamReceived = true,
                    isNewStreamAddedToTop = isAdded,
                    error = null,
                )
            }
            _loading.value = true
        } else {
            updateMessagesState()
        }
    }

    /**
     * remove drops only the first equal entry. The current data is republished at once with the
     * new filter, and then the feed is reloaded from a first page because the server also filters
     * by selectedTopics.
     */
    fun onTopicsChanged(topic: String, isChecked: Boolean, accessToken: String) {
        if (!isChecked) selectedTopics.remove(topic)
        else selectedTopics.add(topic)

        val publications = distinctMessages(filterLiveMessages(publications))
        val sticky = sticky?.takeIf { matchesTopics(it) }

        _uiState.update {
            it.copy(
                isLoading = false,
                topics = it.topics.keys.associateWith { selectedTopics.contains(it) },
                publications = publications,
                sticky = sticky
            )
        }

        viewModelScope.launch {
            // The local list shadows the field, so this@ is needed to clear the stored list.
            this@LiveV2ViewModel.publications.clear()
            nextToken = null
            pendingPublications.clear()
            getLiveMessages(accessToken)
        }
    }

    /**
     * Fetches a first page without clearing publications and ignores the returned token, so
     * nextToken stays as it was; the first-page path also restarts the stream.
     */
    fun refreshMessages(accessToken: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            loadPage(accessToken, channelId)
            _uiState.update { it.copy(isNewStreamReceived = false) }
            _loading.value = false
        }
    }

    /**
     * distinctBy keeps the first message per id; every message with a null id shares one key, so
     * only the first of them stays.
     */
    private fun distinctMessages(publications: List<LivePostMessage>) =
        publications.distinctBy { it.id }

    fun requestMoreMessage(accessToken: String) {
        // A null token means no further page, or that no page has been loaded yet.
        if (nextToken == null) return
        viewModelScope.launch {
            getLiveMessages(accessToken)
        }
    }

    fun scrollScreenToTop() {
        viewModelScope.launch {
            // A one-shot signal through the channel; only one collector of uiEventFlow receives
            // it.
            _uiEvent.send(EmptyMarker.Default.INSTANCE)
        }
    }

    /**
     * A message with null topics never matches, even when no topic is selected, so such messages
     * are always filtered out of the list and the pin.
     */
    private fun matchesTopics(message: LivePostMessage) = message.topics != null && containsAnyTopic(message.topics)

    private fun filterLiveMessages(rawPublications: List<LivePostMessage>): List<LivePostMessage> =
        rawPublications.filter(predicate = { matchesTopics(it) })


    companion object {
        const val BUFFER_SIZE = 8
    }
}
