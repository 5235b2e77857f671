/*
 * Backs the main screen: it loads content details and records them in history, keeps player state
 * for the screen, manages notification topics and push opt-in, relays consent updates, prunes old
 * read marks and sends analytics events. Construction starts the consent subscription, topic
 * loading, read-mark pruning and event listening at once, while the TV and radio flag checks and
 * player observation wait until the remote config fetch completes. Player updates go to one of two
 * outputs, chosen per update by the radio flag: the PlayerState StateFlow or the raw LiveData.
 * Coroutine work runs in viewModelScope, and the one Rx subscription is held in a
 * CompositeDisposable that onCleared disposes.
 */
package presentation.main

import tracking.TrackingPage2 as PageTemplate
import tracking.ClickAction
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import appupdate.EnablePushNotifFeatureUseCase
import appupdate.HeadlineViewModelUseCase
import appupdate.RefreshInAppUpdateCoolDownUseCase
import appupdate.ShouldLaunchInAppUpdateUseCase
import app.player.control.PlayerCloseAction
import app.player.control.AudioStateFlowProxy
import app.player.control.PlayerNextAction
import app.player.control.PlayerStateFlowProxy
import app.player.control.PlayerRewindAction
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import consent.ConsentManager
import consent.model.ConsentInfo
import consent.usecase.ConsentStateFlow
import app.content2.GetContentDetailUseCase
import app.content2.MarkContentAsReadUseCase
import app.content2.RemoveMarkAsReadContentUseCase
import history2.toHistoryContentFromEntity
import datetime.DateUtils
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import fr.telrobex.apps.info.data.content.markread.ReadContent
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import history.SetHistoryContentUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velviren.ClearMediaMetricUseCase
import app.utils2.Logger
import app.notifications.GetNotificationTagStatusUseCase
import app.notifications.GetNotificationsTopicsUseCase
import app.notifications.SetNotificationTagStatusUseCase
import app.notifications.SetNotificationTopicStatusUseCase
import app.player.state.PlaybackStateWrapper
import playback.MetadataMapper
import playback.PlaybackStateMapper
import playback.ProgressMapper
import app.playback3.ControlAction
import app.playback3.PlayerState
import app.prefs2.PreferenceStore
import com.urbanairship.PrivacyManager
import app.history.ProgramTimestampUpdater
import app.radio.usecase.ShouldShowRadioV2UseCase
import app.domain.BatchSendingReactionsUseCase
import app.result.Result as Resource
import settings.PreferenceChecks
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import app.ui.clicks.ShouldShowTvV2UseCase
import app.widget.WidgetContentByIdUseCase

/**
 * Constructor parameters without val (the audio progress source and the remote config) are used
 * only during construction and are not kept as fields.
 */
class MainViewModel(
    private val prefs: PreferenceStore,
    private val trackAppLaunchNumberUseCase: ClearMediaMetricUseCase,
    private val getWidgetContentByIdUseCase: WidgetContentByIdUseCase,
    private val getBottomNavTabUseCase: HeadlineViewModelUseCase,
    private val getPlayerDataUseCase: PlayerStateFlowProxy,
    private val getContentDetailUseCase: GetContentDetailUseCase,
    private val getConsentStateUseCase: ConsentStateFlow,
    private val shouldLaunchInAppUpdateUseCase: ShouldLaunchInAppUpdateUseCase,
    private val refreshInAppUpdateCoolDownUseCase: RefreshInAppUpdateCoolDownUseCase,
    private val getNotificationsTopicsUseCase: GetNotificationsTopicsUseCase,
    private val getNotificationTagStatusUseCase: GetNotificationTagStatusUseCase,
    private val updateNotificationsTopicUseCase: SetNotificationTagStatusUseCase,
    private val removeMarkAsReadContentOlderThanGivenTime: RemoveMarkAsReadContentUseCase,
    private val markContentAsReadUseCase: MarkContentAsReadUseCase,
    private val enablePushNotifFeatureUseCase: EnablePushNotifFeatureUseCase,
    private val setHistoryContentUseCase: SetHistoryContentUseCase,
    private val setProgramUseCase: ProgramTimestampUpdater,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val consenter: ConsentManager,
    private val updateSportNotificationTopicUseCase: SetNotificationTopicStatusUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val shouldShowTvV2UseCase: ShouldShowTvV2UseCase,
    private val shouldShowRadioV2UseCase: ShouldShowRadioV2UseCase,
    private val batchSendingReactionsUseCase: BatchSendingReactionsUseCase,
    private val singleEventSender: SingleEventSender,
    private val resumeUseCase: PlayerCloseAction,
    private val stopRadioUseCase: PlayerRewindAction,
    getAudioProgressUseCase: AudioStateFlowProxy,
    private val startAudioProgressUpdatesUseCase: PlayerNextAction,
    firebaseRemoteConfig: RemoteConfig,
) : ViewModel() {

    // Radio tab index from the last SaveRadioScrollPosition event; it stays 0 until such an event
    // arrives, and getSelectedTabIndex returns it.
    private var bottomNavButtonSelected: Int = 0

    // Besides tag values, this also receives the error message from a failed loadContent call.
    val notificationTagLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    // Serves as a busy flag as well as an output: loadContent refuses to start while it holds
    // true.
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val playerDataLiveData: MutableLiveData<PlaybackStateWrapper> = MutableLiveData()
    private val disposables = CompositeDisposable()

    private val contentDetailLiveData = MutableLiveData<ContentDetailEntity>()
    private val consentLiveData = MutableLiveData<ConsentInfo>()

    private val inAppUpdateLiveData = MutableLiveData<Boolean>()

    // Lazy, so UAirship.shared() is first reached when push state is applied or these properties
    // are read, not at construction.
    val pushManager: PushManager by lazy { UAirship.shared().pushManager }
    val privacyManager: PrivacyManager by lazy { UAirship.shared().privacyManager }

    // Null means the flag has not been resolved yet; getTvV2EnabledFlow filters out nulls, so
    // collectors see nothing until checkTvV2Enabled emits.
    private val tvV2EnabledState = MutableStateFlow<Boolean?>(null)
    private val tvV2EnabledFlow: StateFlow<Boolean?> = tvV2EnabledState.asStateFlow()

    // Read by observePlayerData for each player update: only true sends updates to the StateFlow,
    // while null or false sends them to the LiveData.
    private val radioV2EnabledState = MutableStateFlow<Boolean?>(null)
    private val radioV2EnabledFlow: StateFlow<Boolean?> = radioV2EnabledState.asStateFlow()

    private val _playerState = MutableStateFlow(PlayerState())

    private val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()
    // Taken once at construction and handed out unchanged by getAudioProgressFlow.
    private val audioProgressFlow: StateFlow<Pair<String, Float>> = getAudioProgressUseCase.observeProgress()

    init {
        // The listener runs when the fetch completes, whether it succeeded or failed, so the flag
        // checks and player observation start either way.
        firebaseRemoteConfig.fetch()
            .addOnCompleteListener {
                checkTvV2Enabled()
                checkRadioV2Enabled()
                // Started right after the two flag checks are launched on IO; until the radio flag
                // is resolved its value is null, so updates arriving first go to the LiveData.
                observePlayerData()
            }
        subscribeConsent()
        loadNotificationsTopics()
        updateMarkAsReadContent()
        listenEvents()
    }

    // The push feature of the Airship privacy settings follows the opt-in
    private fun applyPushState(isOptIn: Boolean) {
        // Sets the user-level notification switch as well as the privacy feature, so both move
        // together.
        pushManager.userNotificationsEnabled = isOptIn
        privacyManager.run {
            if (isOptIn) {
                enable(PrivacyManager.FEATURE_PUSH)
            } else {
                disable(PrivacyManager.FEATURE_PUSH)
            }
        }
    }

    private fun observePlayerData() {
        viewModelScope.launch {
            val playerData = getPlayerDataUseCase.observePlayerState()
            // The current value is applied to the StateFlow only when it is playing, whatever the
            // radio flag; later updates are routed by the flag instead.
            if (playerData.value.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                updatePlayerState(playerData.value)
            }

            playerData.collect {
                if (radioV2EnabledState.value == true) {
                    updatePlayerState(it)
                    // Progress updates are requested again on every player update while the radio
                    // flag is true.
                    startAudioProgressUpdatesUseCase.startProgressUpdates()
                } else {
                    // Set from viewModelScope, which runs on the main dispatcher, so setting value
                    // directly here is allowed.
                    playerDataLiveData.value = it
                }
            }
        }
    }

    fun activateNotificationTag(notificationTag: String, groupName: String) {
        viewModelScope.launch {
            // Only the two group names below do anything; any other group name is ignored.
            // Subscription is always true here, and unsubscribing goes through
            // updateNotificationTopic.
            when (groupName) {
                "evenements" -> {
                    updateNotificationTopic(
                        notificationTag, groupName, true
                    )
                }

                "taxonomy-list" -> {
                    updateSportNotificationTopicUseCase(notificationTag, true)
                }
            }

        }
    }

    fun batchSendingLiveReactionsIfNeeded(accessToken: String, refreshToken: String) {
        // An empty access token skips the call entirely; the refresh token is not checked.
        // Failures are only logged and are not retried.
        if (accessToken.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                batchSendingReactionsUseCase(accessToken, refreshToken).onFailure {
                    Logger.error(
                        MainViewModel::class.java.simpleName,
                        "Failed to batch sending reactions"
                    )
                }
            }
        }
    }

    fun checkTvV2Enabled(): Job {
        // The returned Job lets callers wait for the flag. On failure false is emitted, so
        // collectors always get a definite value once this finishes.
        return viewModelScope.launch(Dispatchers.IO) {
            shouldShowTvV2UseCase()
                .onSuccess {
                    tvV2EnabledState.emit(it)
                }
                .onFailure {
                    Logger.error(MainViewModel::class.java.simpleName, "Failed to open TV V2")
                    tvV2EnabledState.emit(false)
                }
        }
    }

    fun checkRadioV2Enabled(): Job {
        // Behaves like checkTvV2Enabled, but for the radio flag that also decides where player
        // updates go.
        return viewModelScope.launch(Dispatchers.IO) {
            shouldShowRadioV2UseCase()
                .onSuccess {
                    radioV2EnabledState.emit(it)
                }
                .onFailure {
                    Logger.error(MainViewModel::class.java.simpleName, "Failed to open radio V2")
                    radioV2EnabledState.emit(false)
                }
        }
    }

    fun listenEvents() {
        viewModelScope.launch {
            // collectLatest cancels handling of an older event when a newer one arrives; only
            // SaveRadioScrollPosition changes state.
            singleEventSender.events.collectLatest { event ->
                if (event is ContentEvent.SaveRadioScrollPosition) {
                    bottomNavButtonSelected = event.currentRadioTab
                }
            }
        }

    }

    fun loadContent(id: String?): Job {
        return viewModelScope.launch {
            // The check and the set happen on the main thread before the first suspension, so a
            // second call made while a load is suspended returns here and is dropped, not queued.
            if (id.isNullOrEmpty() || loadingLiveData.value == true) return@launch
            loadingLiveData.value = true
            val contentDetailResponse = getContentDetailUseCase(id)
            // Loading is cleared on Error, Success and Failure; Loading keeps it true. Only Error
            // carries a message to the UI, while Failure ends silently.
            when (contentDetailResponse) {
                is Resource.Error -> {
                    notificationTagLiveData.value = contentDetailResponse.message
                    loadingLiveData.value = false
                }

                is Resource.Success -> {
                    contentDetailLiveData.value = contentDetailResponse.data
                    // The content is saved to history before loading is cleared, so the busy flag
                    // stays true until the history and program writes return.
                    saveContent(contentDetailResponse.data)
                    loadingLiveData.value = false
                }

                is Resource.Loading -> loadingLiveData.value = true

                is Resource.Failure -> loadingLiveData.value = false
            }
        }
    }

    fun loadNotificationsTopics() {
        viewModelScope.launch { getNotificationsTopicsUseCase.execute() }
    }

    // Saves to history without touching loadingLiveData or contentDetailLiveData, and it is not
    // blocked by a load in progress. A null id does nothing, but an empty id is still requested,
    // and any non-success result is ignored.
    fun markContentAsHistory(id: String?) {
        viewModelScope.launch {
            id?.run {
                when (val response = getContentDetailUseCase(this@run)) {
                    is Resource.Success -> saveContent(response.data)
                    else -> Unit
                }
            }
        }
    }

    fun markContentAsRead(itemIdRead: Int?) {
        itemIdRead?.let {
            // The timestamp is taken when the call is made, before the coroutine starts, so it
            // marks the moment of reading and not the moment of saving.
            val readContent = ReadContent(
                itemIdRead,
                DateUtils.currentTimeMillis()
            )
            viewModelScope.launch { markContentAsReadUseCase(readContent) }
        }
    }

    fun resumePlayback() {
        // Forwards to togglePlayback, so the same call may pause as well as resume, depending on
        // that action's state.
        resumeUseCase.togglePlayback()
    }

    fun refreshInAppUpdateCoolDown() {
        refreshInAppUpdateCoolDownUseCase()
    }

    private suspend fun saveContent(contentDetail: ContentDetailEntity) {
        setHistoryContentUseCase(contentDetail.toHistoryContentFromEntity())
        // A history entry is written for every content item, but programs are passed on only when
        // the list is not empty.
        if (contentDetail.programs.isEmpty()) {
            return
        }
        setProgramUseCase.updatePrograms(contentDetail.programs)
    }

    fun stopRadio() {
        stopRadioUseCase.stopOrPause()
    }

    private fun subscribeConsent() {
        // The consent stream is subscribed on the IO scheduler and observed on the main thread,
        // which setting LiveData.value requires. The subscription lives until onCleared disposes
        // it.
        disposables.add(getConsentStateUseCase.consentFlow.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { consentInfo ->
                consentLiveData.value = consentInfo
            })
    }

    fun trackContinueToCommentSite() {
        viewModelScope.launch {
            trackEventUseCase(
                ClickAction.SimpleClickAction(
                    "continuer_vers_la_version_web",
                    "commentaires"
                )
            )
        }
    }

    fun trackNotificationPopup(): Job {
        return viewModelScope.launch {
            trackPageTemplateUseCase(PageTemplate.OnboardingNotification)
        }
    }

    /* Analytics */
    fun trackAppLaunchNumber() {
        // Runs synchronously on the calling thread; unlike the other tracking methods, no
        // coroutine is launched.
        trackAppLaunchNumberUseCase.execute()
    }

    fun trackDirectTvPlay(): Job {
        return viewModelScope.launch {
            trackEventUseCase(ClickAction.SimpleClickAction("play_directTV"))
        }
    }

    fun trackSignInClicked(): Job {
        return viewModelScope.launch {
            trackEventUseCase(ClickAction.SimpleClickAction("se connecter"))
        }
    }

    fun trackSignInSkippedClicked(): Job {
        return viewModelScope.launch {
            trackEventUseCase(ClickAction.SimpleClickAction("le faire plus tard"))
        }
    }

    fun trackSignUpClicked(): Job {
        return viewModelScope.launch {
            trackEventUseCase(ClickAction.SimpleClickAction("créer un compte"))
        }
    }

    fun updateMarkAsReadContent(): Job {
        return viewModelScope.launch {
            // one week in milliseconds
            val timeFrame = Calendar.getInstance().timeInMillis - 604800000
            // Every read mark older than the cutoff is removed. For example, with a current time
            // of 1,000,000,000,000 ms, the cutoff is 999,395,200,000 ms, and anything marked
            // before that is dropped.
            removeMarkAsReadContentOlderThanGivenTime(timeFrame)
        }
    }

    // The use case takes the group name before the tag, the reverse of this method's parameter
    // order.
    suspend fun updateNotificationTopic(notificationTag: String, groupName: String, subscribe: Boolean) {
        // activateNotificationTag calls this with subscribe = true; callers that want to
        // unsubscribe call this directly from a coroutine.
        updateNotificationsTopicUseCase(groupName, notificationTag, subscribe)
    }

    fun updatePlayerState(player: PlaybackStateWrapper) {

        val metaData = MetadataMapper.toDataModel(player.metadata)
        // When playbackState is null, controls and progress are both null, which leaves the labels
        // empty, live off, progress 0, both seek buttons hidden and the progress bar hidden.
        val playbackState = player.playbackState

        val controls =
            if (playbackState != null) PlaybackStateMapper.buildControls(playbackState) else null

        // update applies the new values atomically over the current state; copy keeps any
        // PlayerState fields not listed below at their current values.
        _playerState.update { currentState ->
            val progress =
                player.playbackState?.let { ProgressMapper.toProgress(it, player.metadata) }

            val title = metaData.title.toString()
            // A missing subtitle becomes an empty string rather than null.
            val subtitle = metaData.subtitle?.toString().orEmpty()
            val coverUrl = metaData.artUri
            val mode = controls?.mainActionButton
            // Comparing with true turns a null progress into false, and the same pattern is used
            // for the visibility flag below.
            val isTrackLive = progress?.isLiveContent() == true
            val positionLabel = progress?.getPositionText().orEmpty()
            val durationLabel = progress?.getDurationText().orEmpty()
            // This is the fraction of the bar that is filled. For example, 30 of 120 steps give
            // 0.25; an empty bar (no steps) gives 0.
            val trackDuration =
                if (progress != null && progress.getMaxProgressWidth() > 0) {
                    progress.getProgressWidth().toFloat() / progress.getMaxProgressWidth()
                } else 0f

            // Rewinding and fast-forwarding are offered only where the controls hold them
            // (timeshift playback).
            val isRewindEnabled = controls?.optionalActions?.contains(ControlAction.Rewind) == true
            val isForwardEnabled = controls?.optionalActions?.contains(ControlAction.FastForward) == true

            currentState.copy(
                subTitle = subtitle,
                title = title,
                image = coverUrl,
                playerControl = mode,
                playerState = player.playbackState,
                playerProgress = trackDuration,
                startLabel = positionLabel,
                endLabel = durationLabel,
                isLiveContent = isTrackLive,
                showBackwardButton = isRewindEnabled,
                showForwardButton = isForwardEnabled,
                showPlayerProgress = progress?.isVisible() == true,
                metadata = player.metadata
            )
        }
    }

    fun checkShouldLaunchInAppUpdate() {
        // Writes value synchronously, so this must be called on the main thread.
        inAppUpdateLiveData.value = shouldLaunchInAppUpdateUseCase()
    }

    fun enablePushNotifFeature() {
        viewModelScope.launch {
            // Push is opted in on Airship before the use case runs, so the local push state is set
            // even if the use case later fails.
            applyPushState(true)
            enablePushNotifFeatureUseCase()
        }
    }

    // Hands out the mutable holder itself, so callers can also set its value. Several of the
    // getters below do the same.
    fun getPlayerDataLiveData(): MutableLiveData<PlaybackStateWrapper> = playerDataLiveData

    fun getConsentFlow(): MutableLiveData<ConsentInfo> = consentLiveData

    fun getConsenter() = consenter

    fun getContentDetailLiveData(): MutableLiveData<ContentDetailEntity> = contentDetailLiveData

    fun getNotificationTagLive(): MutableLiveData<String> = notificationTagLiveData

    fun getAudioProgressFlow(): StateFlow<Pair<String, Float>> = audioProgressFlow

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    // A failed lookup is reported as not enabled instead of raising an error.
    suspend fun getNotificationTagStatus(notificationTag: String): Boolean =
        getNotificationTagStatusUseCase.execute(notificationTag).getOrDefault(false)

    fun getPlayerStateFlow(): StateFlow<PlayerState> = playerState

    /** The height of the sticky radio player at the bottom of the main screen. */
    val stickyPlayerHeight = MutableStateFlow(0.dp)

    fun onStickyPlayerHeightChanged(height: Dp) {
        // Stays 0.dp until the UI reports a measured height through this method.
        stickyPlayerHeight.value = height
    }

    /** The bottom tab that the app opens on (R.id.home, live, my_space, radio or tv). */
    val launchTab: Int
        get() = getBottomNavTabUseCase()

    // The same call that observePlayerData makes on each radio player update.
    fun startAudioProgressUpdates() = startAudioProgressUpdatesUseCase.startProgressUpdates()

    fun getSelectedTabIndex(): Int {
        return bottomNavButtonSelected
    }

    fun getWidgetContentById(id: Int): LiveData<WidgetContent?> =
        liveData(Dispatchers.IO) { emit(getWidgetContentByIdUseCase(id)) }

    // Reads the preference store on each call, and so do the other preference checks below.
    fun isDataSharingEnabled(): Boolean = PreferenceChecks.isDataSharingEnabled(prefs)

    fun getInAppUpdateLiveData(): MutableLiveData<Boolean> = inAppUpdateLiveData

    fun getTvV2EnabledFlow(): Flow<Boolean> = tvV2EnabledFlow.filterNotNull()

    fun getRadioV2EnabledFlow(): Flow<Boolean> = radioV2EnabledFlow.filterNotNull()

    fun isTrackingEnabled(): Boolean = PreferenceChecks.isTrackingPermissionEnabled(prefs)

    fun isPersonalizedAdsEnabled(): Boolean = PreferenceChecks.isPersonalizedAdsEnabled(prefs)

    fun isLocationEnabled(): Boolean = PreferenceChecks.isLocationEnabled(prefs)

    fun isNotificationsEnabled(): Boolean = PreferenceChecks.isNotificationEnabled(prefs)

    override fun onCleared() {
        super.onCleared()
        // Only the Rx consent subscription needs disposing here; coroutines in viewModelScope are
        // cancelled by the ViewModel itself when it is cleared.
        disposables.dispose()
    }

}
