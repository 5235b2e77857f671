/*
 * Backs a content detail screen by loading a content item by URL and exposing it, along with
 * values derived from it, through LiveData. It also exposes player state, comment counts, bookmark
 * results and notification-topic state. Loading runs through loadContentDetails, which records
 * live data and fires tracking. It then takes the related taxonomy whose URL has no slash and
 * resolves that taxonomy's notification subscription before publishing the result. Player state is
 * collected into LiveData from construction onward, and openMediaAudio reads the proxy's current
 * value to decide whether to play or stop. Work runs in viewModelScope, so it is cancelled when
 * the ViewModel is cleared.
 */
package contentdetail3

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import app.content2.GetContentDetailUseCase
import app.core.CheckState
import app.notification.NotificationTopicDto
import app.notification2.AnalyticsEventTracker
import app.notifications.GetNotificationsTopicsUseCase
import app.notifications.SetNotificationTagStatusUseCase
import app.player.control.MediaPlayableCheck
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.theme.ThemeModeReader
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import app.utils2.Logger
import bookmark.SetBookmarkUseCase
import bookmark.Bookmark2 as Bookmark
import comment.GetCommentsCountUseCase
import contentdetail2.NavigationTrackingInfo
import contentdetail2.TrackingInfo
import detail.ContentDetailUpdater
import app.result.Result
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.info.radioplayer.model.InfoMedia
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import velviren.MetricsTracker
import network.NetworkClient
import networkmodel.ContentResponse
import networkrequest.ContentCallback
import networkrequest.ContentRequest
import notifications3.NotificationsEnvelopeLoader
import notifications3.NotificationsRefresher
import app.player.state.PlaybackStateWrapper
import tracking.ClickAction.SimpleClickAction
import tracking.TrackingPage2 as TrackingPage
import tracking.toDetailedTrack
import tracking.toSimpleTrack

class ContentDetailViewModel(
    private val getContentDetailUseCase: GetContentDetailUseCase,
    private val playAudioMediaUseCase: PlayAudioMediaUseCase,
    private val getPlayerDataUseCase: PlayerStateFlowProxy,
    private val getCommentsCountUseCase: GetCommentsCountUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val getSystemThemeUseCase: ThemeModeReader,
    private val trackViewUseCase: MetricsTracker,
    private val trackContentDmpUseCase: ContentDetailUpdater,
    private val getIsAudioMediaValidUseCase: MediaPlayableCheck,
    private val getNumberOfOpenedContentsContentDetailUseCase: NotificationsEnvelopeLoader,
    private val incrementNumberOfOpenedContentsContentDetailUseCase: NotificationsRefresher,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val getNotificationsTopicsUseCase: GetNotificationsTopicsUseCase,
    private val updateNotificationsTopicUseCase: SetNotificationTagStatusUseCase,
    private val singleEventSender: SingleEventSender,
    private val trackEventUseCase: TrackEventUseCase,
    private val stopRadioUseCase: PlayerRewindAction,
) : ViewModel() {

    companion object {
        private val TAG: String = ContentDetailViewModel::class.java.simpleName
    }

    /**
     * Published by getTopicSubscription. NOT_AVAILABLE covers both a null tag and a tag found in
     * no topic.
     */
    enum class TopicSubscriptionState {
        SUBSCRIBED, NOT_SUBSCRIBED, NOT_AVAILABLE
    }

    /**
     * trackContent reads this during a successful load, so it must be set before
     * loadContentDetails for the content tracking update to receive it.
     */
    var contentTrackingData: NavigationTrackingInfo? = null
    var pageTrackingData: TrackingInfo? = null
    /**
     * Set only when the loaded entity is Live. A later non-live load does not reset it, so a
     * previous live item's dates remain.
     */
    var liveStartDate: Long? = null
        private set
    var liveEndDate: Long? = null
        private set
    /**
     * Derived from the last successful load. While it is null, trackVisibilityComments skips page
     * tracking.
     */
    private var markerTrack: TrackingPage.CommentsArticle? = null

    val contentResponseLiveData = MutableLiveData<ContentResponse>()
    /**
     * Starts as Loading so the screen can show progress. It is later replaced by whatever result
     * the use case returns, errors included.
     */
    val contentDetailLiveData = MutableLiveData<Result<ContentDetailEntity>>(Result.Loading)
    private val commentsCountMutableLiveData = MutableLiveData<Int>()
    val commentsCountLiveData: LiveData<Int>
        get() = commentsCountMutableLiveData
    /**
     * Stays null until a subscription lookup completes with a Success.
     */
    val topicSubscriptionLiveData = MutableLiveData<TopicSubscriptionState?>(null)
    /**
     * Filled only when loadContentDetails finds a qualifying taxonomy. The URL also serves as the
     * notification tag for the subscription lookup.
     */
    val urlLiveData = MutableLiveData<String?>(null)
    val nameLiveData = MutableLiveData<String?>(null)
    val playerStateLiveData = MutableLiveData<PlaybackStateWrapper>()
    val notificationsTopicsLiveData = MutableLiveData<CheckState>()
    /**
     * Empty when no live text media exists. Each MediaLiveText overwrites the previous value, so
     * the last one in the list wins.
     */
    var liveId: String = ""
        private set

    /**
     * Starts collection at construction so player state is available before the screen asks for
     * anything.
     */
    init {
        observePlayerData()
    }

    fun isAudioMediaValid(infoMedia: InfoMedia) : Boolean = getIsAudioMediaValidUseCase.isMediaPlayable(infoMedia)

    fun getSystemTheme(): Int = getSystemThemeUseCase.getThemeMode()

    /**
     * The request runs through a callback outside viewModelScope, so it is not cancelled with the
     * ViewModel. Errors are only logged, and the LiveData keeps its previous response.
     */
    fun fetchUrlContent(url: String) {
        NetworkClient.send(
            ContentRequest(url, android.os.Build.VERSION.SDK_INT),
            object : ContentCallback {
                override fun onSuccess(response: ContentResponse) {
                    contentResponseLiveData.value = response
                }
                override fun onError(ex: Exception) {
                    Logger.warn(TAG, ex.message)
                }
            })
    }

    // Subscribed if the tag is among the activated topics, not subscribed if among the others, else not available.
    private fun getTopicSubscription(notificationTitle: String?) {
        // Matching is case-insensitive: tag "Sport" against title "sport" gives SUBSCRIBED if that
        // topic is activated. Activated topics are checked first, so a tag present in both groups
        // counts as subscribed. A non-Success result leaves the LiveData unchanged.
        viewModelScope.launch {
            (getNotificationsTopicsUseCase.execute() as? Result.Success<List<NotificationTopicDto>>)?.let {
                // Null data becomes an empty list, which yields NOT_AVAILABLE for any title.
                val topics = it.data.orEmpty()
                val value =
                    if (notificationTitle != null) topics.filter { notificationTopic -> notificationTopic.isActivated }
                        .map(NotificationTopicDto::tag)
                        .firstOrNull { tag -> tag.lowercase() == notificationTitle.lowercase() }
                        ?.let { TopicSubscriptionState.SUBSCRIBED }
                        ?: topics.filter { notificationTopic -> !notificationTopic.isActivated }
                            .map(NotificationTopicDto::tag)
                            .firstOrNull { tag -> tag.lowercase() == notificationTitle.lowercase() }
                            ?.let { TopicSubscriptionState.NOT_SUBSCRIBED }
                            ?: TopicSubscriptionState.NOT_AVAILABLE
                else TopicSubscriptionState.NOT_AVAILABLE
                topicSubscriptionLiveData.value = value
            }
        }
    }

    fun incrementNumberOfOpenedContents() {
        viewModelScope.launch {
            incrementNumberOfOpenedContentsContentDetailUseCase.refresh()
        }
    }

    /**
     * Keeps liveId and the live dates in step with the loaded entity for the screen to read.
     */
    private fun updateLiveInfo(contentDetailEntity: ContentDetailEntity) {
        contentDetailEntity.medias.forEach { media ->
            if(media is MediaEntity.MediaLiveText) {
                // A null liveId is stored as an empty string.
                liveId = media.liveId ?: ""
            }
        }
        if(contentDetailEntity is ContentDetailEntity.Live) {
            liveStartDate = contentDetailEntity.liveStartDate
            liveEndDate = contentDetailEntity.liveEndDate
        }
    }

    /**
     * A null count from the use case is published as 0. postValue is used to publish it.
     */
    fun loadCommentsCount(id: String) {
        viewModelScope.launch {
            val commentCounts = getCommentsCountUseCase.execute(id) ?: 0
            commentsCountMutableLiveData.postValue(commentCounts)
        }
    }

    /**
     * Returns the Job so callers can join or cancel it. Tracking, taxonomy selection and the seen
     * event happen only on Success, while the topic lookup and publishing happen for every result.
     */
    fun loadContentDetails(url: String): Job = viewModelScope.launch {
        val contentDetailResult = getContentDetailUseCase(url)
        if(contentDetailResult is Result.Success) {
            val contentDetail = contentDetailResult.data
            updateLiveInfo(contentDetail)
            trackContent(contentDetail)
            trackView(contentDetail.url, contentDetail.title)
            markerTrack = contentDetail.markerTrack.toSimpleTrack()
            // Takes the first taxonomy whose complete URL exists and contains no "/". For example,
            // "sport" qualifies but "/sport/foot" does not. A null urlComplete compares as null
            // rather than false, so it is skipped.
            contentDetail.relatedTaxonomies.firstOrNull { it.urlComplete?.contains("/") == false }?.let { relatedTaxonomyEntity ->
                urlLiveData.value = relatedTaxonomyEntity.urlComplete
                nameLiveData.value = relatedTaxonomyEntity.name
            }
            singleEventSender.send(ContentEvent.IsSeen(contentDetail.id))
        }
        // Uses urlLiveData after it may have been set above. If nothing qualified, the URL from an
        // earlier load is used, or null, which gives NOT_AVAILABLE. The lookup launches its own
        // coroutine, so the detail result is usually published before the subscription state.
        getTopicSubscription(urlLiveData.value)
        contentDetailLiveData.value = contentDetailResult
    }

    private fun observePlayerData() {
        viewModelScope.launch {
            // collect suspends for as long as the flow is active and ends only when viewModelScope
            // is cancelled.
            getPlayerDataUseCase.observePlayerState().collect { state ->
                playerStateLiveData.value = state
            }
        }
    }

    /**
     * The callback and the BookMarked event fire only on Success, with the bookmarked state
     * returned by the use case. Other results are ignored silently.
     */
    fun onBookmarkClick(content: Bookmark, onBookmarkSuccess: (isBookmarked: Boolean) -> Unit) =
        viewModelScope.launch {
            when (val result = addToBookmarkUseCase.execute(content)) {
                is Result.Success -> {
                    onBookmarkSuccess(result.data)
                    singleEventSender.send(ContentEvent.BookMarked(content.contentId, result.data))
                }
                Result.Loading -> Unit
                is Result.Error -> Unit
                is Result.Failure -> Unit
            }
        }

    // Plays the media unless it is already the one playing, in which case the radio is stopped.
    fun openMediaAudio(infoMedia: InfoMedia) = viewModelScope.launch {
        // Reads the state flow's current value once instead of subscribing. Playing the same
        // mediaId stops the player. Paused on the same id, or playing another id, starts the given
        // media.
        val targetState = getPlayerDataUseCase.observePlayerState().value.playbackState?.state
        val currentMediaId = getPlayerDataUseCase.observePlayerState().value.metadata?.description?.mediaId
        if(targetState != PlaybackStateCompat.STATE_PLAYING || currentMediaId != infoMedia.mediaId) {
            playAudioMediaUseCase.execute(infoMedia, true)
        } else {
            stopRadioUseCase.stopOrPause()
        }
    }


    /**
     * The increment and the envelope load are launched as separate coroutines. No order between
     * them is enforced, so the loaded envelope may or may not include this opening.
     */
    fun shouldCheckForNotificationsPermission(){
        incrementNumberOfOpenedContents()
        viewModelScope.launch { notificationsTopicsLiveData.postValue(getNumberOfOpenedContentsContentDetailUseCase.loadEnvelope()) }
    }

    private fun trackView(url: String, title: String) {
        trackViewUseCase.sendMetric(url, title)
    }

    /**
     * Runs the three tracking steps in sequence. The DMP update receives contentTrackingData as it
     * stands when this coroutine runs.
     */
    private fun trackContent(content: ContentDetailEntity): Job = viewModelScope.launch {
        trackContentDmpUseCase.update(content, contentTrackingData)
        AnalyticsEventTracker.sendEventWithIndex("open_article_", content.id)
        trackPageTemplateUseCase.execute(content.markerTrack.toDetailedTrack())
    }

    /**
     * isFollowed is the state before the click, so an already-followed topic sends the
     * "suivre_off" label.
     */
    fun trackFollowClick(isFollowed: Boolean, thematic: String){
        viewModelScope.launch { trackEventUseCase.execute(SimpleClickAction(
            click = if(isFollowed) "suivre_off" else "suivre",
            feature = "notifications_contenu",
            thematic = thematic
        ))
        }
    }

    fun trackFollowConfirmationClick(thematic: String){
        viewModelScope.launch{
            trackEventUseCase.execute(SimpleClickAction(
            click = "suivre_confirmation",
                feature = "notifications_contenu",
                thematic = thematic
            ))}
    }

    /**
     * Sends the analytics event synchronously, while the click event is sent asynchronously.
     */
    fun trackShareClick(){
        AnalyticsEventTracker.sendEvent("shared_content")
        viewModelScope.launch { trackEventUseCase.execute(SimpleClickAction(
            click = "partager",
            feature = "partage_contenu",
        ))
        }
    }

    /**
     * Page tracking runs only if a successful load set markerTrack. The click event is launched
     * after page tracking returns, and its label depends on whether the comments are visible.
     */
    fun trackVisibilityComments(areCommentsVisible: Boolean) = viewModelScope.launch {
        markerTrack?.let { trackPageTemplateUseCase.execute(it) }
        viewModelScope.launch { trackEventUseCase.execute(SimpleClickAction(
            click = if(areCommentsVisible) "voir_les_commentaires" else "reactions",
            feature = "commentaires",
        ))
        }
    }

    /**
     * The tag is lowercased with the "taxonomy-list" list name for the update. The subscription is
     * then re-read with the original tag, which is fine because the lookup compares lowercased
     * values on both sides.
     */
    fun updateTag(notificationTag: String, isFollowed: Boolean) = viewModelScope.launch {
        updateNotificationsTopicUseCase("taxonomy-list", notificationTag.lowercase(), isFollowed)
        getTopicSubscription(notificationTag)
    }
}
