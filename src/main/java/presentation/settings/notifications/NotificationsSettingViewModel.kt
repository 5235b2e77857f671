/*
 * Backs the notification settings screen. loadTopics fetches sport and general topics, splits out
 * the elections-us and sports entries and posts a Success state to uiState, which later setters
 * read. Toggle methods launch coroutines that record a tracking click before calling an update use
 * case, while the push methods write straight to the Airship push and privacy managers.
 * updateNotificationEnabled and setElectionTopicEnabled act only once a Success state exists, so
 * loadTopics must run first.
 */
package presentation.settings.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationTopicDto
import app.notifications.GetNotificationsSportTopicsUseCase
import app.notifications.GetNotificationsTopicsUseCase
import app.notifications.SetNotificationTagStatusUseCase
import app.notifications.SetNotificationTopicStatusUseCase
import app.notifications2.DateNotificationEvent
import app.ui.extensions.ContentEvent
import app.ui.extensions.SingleEventSender
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import app.result.Result as ResultState
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ClickAction
import tracking.TrackingPage2

class NotificationsSettingViewModel(
    private val getNotificationsTopicsUseCase: GetNotificationsTopicsUseCase,
    private val updateNotificationsTopicUseCase: SetNotificationTagStatusUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val getNotificationsSportTopicsUseCase: GetNotificationsSportTopicsUseCase,
    private val updateSportNotificationTopicUseCase: SetNotificationTopicStatusUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val sender: SingleEventSender
) : ViewModel() {

    /**
     * Resolved on first use, not at construction, so UAirship must be ready before any push method
     * runs.
     */
    private val pushManager: PushManager by lazy { UAirship.shared().pushManager }
    private val privacyManager: PrivacyManager by lazy { UAirship.shared().privacyManager }

    val uiState = MutableLiveData<ResultState<NotificationSettingUiState>>()

    fun isSportTagActive(): Boolean = privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH)

    /**
     * isUserOptedIn and isPushPermissionGranted read the sound and vibrate flags that
     * setPushAlertEnabled and setPushBadgeEnabled write.
     */
    fun isUserOptedIn(): Boolean = pushManager.isSoundEnabled

    fun isPushPermissionGranted(): Boolean = pushManager.isVibrateEnabled

    fun loadTopics() {
        // Loading is set on the calling thread before any fetch starts, so observers see it first.
        uiState.value = ResultState.Loading
        viewModelScope.launch {
            // The two fetches run one after the other. A failed fetch leaves its list empty
            // instead of failing the state, so Success is posted even when both fail.
            val listSportTopicList = arrayListOf<NotificationTopicDto>().apply {
                getNotificationsSportTopicsUseCase.execute().onSuccess { addAll(it) }
            }
            val notificationTopicList = arrayListOf<NotificationTopicDto>().apply {
                getNotificationsTopicsUseCase.execute().onSuccess { addAll(it) }
            }
            val electionUsTopic =
                notificationTopicList.firstOrNull { notificationTopicsDto -> notificationTopicsDto.tag == "elections-us" }
            // Example: tags sports, elections-us and a give electionUsTopic elections-us,
            // sportMainTopic sports and dataTopics just a. Without a sports entry the main topic
            // reads as inactive.
            val dataTopics = notificationTopicList.filter { it.tag !in setOf("sports", "elections-us") }
            val sportMainTopic =
                notificationTopicList.firstOrNull { notificationTopicsDto -> notificationTopicsDto.tag == "sports" }
            val isSportMainTopicActive = sportMainTopic?.isActivated ?: false
            // isNotificationEnabled comes from the push privacy feature at the moment of posting,
            // not from the fetched topics.
            uiState.value = ResultState.Success(
                NotificationSettingUiState(
                    notificationElectionUSTopic = electionUsTopic,
                    notificationTopics = dataTopics,
                    notificationSportTopics = listSportTopicList,
                    isSportMainTopicActive = isSportMainTopicActive,
                    isNotificationEnabled = isSportTagActive()
                )
            )
        }
    }

    fun updateNotificationEnabled(enabled: Boolean) {
        // Does nothing while loadTopics has not posted Success: that Success reads the push feature,
        // which the switch sets too.
        val state = (uiState.value as? ResultState.Success<NotificationSettingUiState>)?.data ?: return
        uiState.value = ResultState.Success(
            state.copy(isNotificationEnabled = enabled)
        )
    }

    fun setElectionTopicEnabled(enabled: Boolean) {
        val electionTopic =
            (uiState.value as? ResultState.Success<NotificationSettingUiState>)?.data?.notificationElectionUSTopic
        // Flips isActivated on the DTO inside the current state instead of posting a new state, so
        // observers are not notified. Nothing happens without a Success state or an elections-us
        // topic.
        electionTopic?.let {
            it.isActivated = enabled
            updateTag("evenements", it, enabled)
        }
    }

    fun setPushOptedIn(enabled: Boolean) {
        // Writes the user opt-in before the privacy feature, then broadcasts the new value through
        // DateNotificationEvent.
        pushManager.userNotificationsEnabled = enabled
        // The push feature follows the opt-in, so isSportTagActive reflects this toggle.
        if (enabled) {
            privacyManager.enable(PrivacyManager.FEATURE_PUSH)
        } else privacyManager.disable(PrivacyManager.FEATURE_PUSH)
        DateNotificationEvent.post(enabled)
    }

    fun setPushAlertEnabled(enabled: Boolean) {
        pushManager.isSoundEnabled = enabled
    }

    fun setPushBadgeEnabled(enabled: Boolean) {
        pushManager.isVibrateEnabled = enabled
    }

    /**
     * Each launcher returns its Job so a caller can wait for or cancel the tracking and update.
     */
    fun trackNotificationActivation(): Job = viewModelScope.launch {
        trackEventUseCase.track(
            ClickAction.SimpleClickAction(
                click = "activer_les_notifications",
                zone = "pop_in_activation_des_notifications"
            )
        )
    }

    fun trackPageVisibility(): Job = viewModelScope.launch {
        trackPageTemplateUseCase.track(
            TrackingPage2.SettingsNotifications(
                pageState = isSportTagActive()
            )
        )
    }

    /**
     * Unlike updateTag, this sends no ContentEvent after the update. The main sports toggle is
     * stored as tag sports in group taxonomy-list.
     */
    fun updateSportMainTopicTag(active: Boolean): Job = viewModelScope.launch {
        trackEventUseCase.track(ClickAction.NotificationToggle(toggleName = "sports", active))
        updateNotificationsTopicUseCase(
            topic = "taxonomy-list",
            tag = "sports",
            activated = active
        )
    }

    fun updateSportSubTopicTag(topicsDto: NotificationTopicDto, active: Boolean): Job = viewModelScope.launch {
        trackEventUseCase.track(ClickAction.NotificationToggle(toggleName = topicsDto.tag, active))
        // Sub-topics go through the topic use case keyed only by the topic's tag, with no group
        // name.
        updateSportNotificationTopicUseCase(
            topic = topicsDto.tag,
            activated = active
        )
    }

    /**
     * Tracking runs before the update, and ContentEvent.Empty is sent once the update call
     * returns, whatever it returns.
     */
    fun updateTag(groupName: String, topicsDto: NotificationTopicDto, enabled: Boolean): Job = viewModelScope.launch {
        trackEventUseCase.track(
            ClickAction.NotificationToggle(
                toggleName = topicsDto.tag,
                enabled
            )
        )
        updateNotificationsTopicUseCase(
            topic = groupName,
            tag = topicsDto.tag,
            activated = enabled
        )
        sender.send(ContentEvent.Empty)
    }
}
