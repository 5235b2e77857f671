/*
 * Keeps notification topic preferences in a local DAO in step with tags held by a
 * NotificationGroupCanceller, so that each activation change both stores the flag and adds or
 * removes a tag in a group. General topics are fetched from the API, passed through the mapper
 * together with the current local rows, then stored in place of the old set and re-tagged one by
 * one under "taxonomy-list". Sport topics come from a JSON array in Firebase Remote Config, and
 * only tags not yet stored are inserted and tagged. When a load fails, the error is logged:
 * general topics fall back to the local snapshot, and sport topics fall back to an empty list.
 */
package st

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicsResponse
import fr.telrobex.apps.info.data.entity.settings.SportTopicsResponse
import app.utils2.Logger
import json.JsonConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.notification.mapper.toNotificationTopicEntities
import app.notification.mapper.toSportTopicEntity
import app.notification.mapper.toTopicItem
import app.notification.mapper.toTopicItems
import app.notification.NotificationTopicDto
import notification.NotificationDao
import app.notification2.NotificationGroupCanceller

class NotificationsSettingsDataRepository(
    private val apiService: ApiService,
    private val notificationTopicsDao: NotificationDao,
    private val airshipTagger: NotificationGroupCanceller,
    private val remoteConfig: FirebaseRemoteConfig
) : app.settings.NotificationsSettingsRepository {
    /**
     * The tag is changed before the stored flag is written, which is the reverse of the order in
     * updateNotificationSportTag.
     */
    override suspend fun updateNotificationTag(
        group: String,
        tag: String,
        activated: Boolean,
    ) {
        updateAirshipTag(
            group = group,
            tag = tag,
            activated = activated
        )
        notificationTopicsDao.updateTopicActivated(
            activated = activated,
            tag = tag
        )
    }

    /**
     * Searches only the general topics, so a tag that is unknown or stored only as a sport topic
     * yields false.
     */
    override suspend fun getNotificationTagStatus(tag: String): Boolean =
        notificationTopicsDao.getTopics().firstOrNull { it.tag == tag }?.activated ?: false

    /**
     * The caller cannot choose a group: every sport tag goes into GROUP_TAXONOMY_LIST.
     */
    override suspend fun updateNotificationSportTag(
        tag: String,
        activated: Boolean,
    ) {
        notificationTopicsDao.updateSportTopicActivated(
            activated = activated,
            tag = tag
        )
        updateAirshipTag(
            group = GROUP_TAXONOMY_LIST,
            tag = tag,
            activated = activated
        )
    }

    override suspend fun loadNotificationTopics(): List<NotificationTopicDto> {
        // The snapshot is read before the network call, so it can still be returned when any later
        // step throws.
        val localNotificationTopics = notificationTopicsDao.getTopics()

        try {
            val notificationTopicsResponse = apiService.getTopicsNotifications()

            // Both branches delete the stored topics, insert the mapped ones and re-tag them. They
            // differ only in the local list they hand to the mapper.
            if (localNotificationTopics.isEmpty()) {
                handleEmptyLocalTopics(notificationTopicsResponse)
            } else {
                updateLocalTopicsWithRemote(
                    notificationTopicsResponse = notificationTopicsResponse,
                    localNotificationTopics = localNotificationTopics
                )
            }

            // Re-reads the DAO so the result shows the rows just inserted rather than the raw
            // response.
            return notificationTopicsDao.getTopics().toTopicItems()
        } catch (ex: Exception) {
            Logger.warn(TAG, ex.toString())
        }

        return localNotificationTopics.toTopicItems()
    }

    private suspend fun handleEmptyLocalTopics(notificationTopicsResponse: NotificationTopicsResponse) {
        val notificationTopicsEntity = notificationTopicsResponse.toNotificationTopicEntities(emptyList())
        // Deleting before inserting replaces the whole set, so a topic missing from the response
        // is no longer stored.
        notificationTopicsDao.deleteTopics()
        notificationTopicsDao.insertTopics(notificationTopicsEntity)
        notificationTopicsEntity.forEach {
            updateAirshipTag(
                group = GROUP_TAXONOMY_LIST,
                tag = it.tag,
                activated = it.activated
            )
        }
    }

    private suspend fun updateLocalTopicsWithRemote(
        notificationTopicsResponse: NotificationTopicsResponse,
        localNotificationTopics: List<NotificationTopicEntity>
    ) {
        val notificationTopicsEntity = notificationTopicsResponse.toNotificationTopicEntities(localNotificationTopics)
        notificationTopicsDao.deleteTopics()
        notificationTopicsDao.insertTopics(notificationTopicsEntity)
        notificationTopicsEntity.forEach {
            updateAirshipTag(
                group = GROUP_TAXONOMY_LIST,
                tag = it.tag,
                activated = it.activated
            )
        }
    }

    override suspend fun loadSportNotificationTopics(): List<NotificationTopicDto> {
        try {
            val localSportNotificationTopics = notificationTopicsDao.getSportTopics()

            // Any exception from this parsing, from the DAO or from tagging is caught below and
            // turns the result into an empty list.
            val topicsResponseList = JsonConverter.fromJson(
                remoteConfig.getString(SPORT_PUSH_TOPICS_KEY),
                Array<SportTopicsResponse>::class.java
            )

            // Only topics from remote config that are not stored locally yet get inserted and tagged
            topicsResponseList.toList()
                .map { it.toSportTopicEntity() }
                .forEach { sportNotificationTopic ->
                    if (localSportNotificationTopics.none { it.tag == sportNotificationTopic.tag }) {
                        notificationTopicsDao.insertSportTopic(sportNotificationTopic)
                        // Rewrites the flag of the row just inserted and then tags it, so new
                        // sport topics start with their remote-config activation state.
                        updateNotificationSportTag(
                            tag = sportNotificationTopic.tag,
                            activated = sportNotificationTopic.activated
                        )
                    }
                }

            val notificationTopicsSport = notificationTopicsDao.getSportTopics()

            return notificationTopicsSport.map { it.toTopicItem() }
        } catch (ex: Exception) {
            Logger.warn(TAG, ex.toString())
        }

        return emptyList()
    }

    private fun updateAirshipTag(
        group: String,
        tag: String,
        activated: Boolean,
    ) {
        // For example, activated = false with tag "x" removes "x" from the group rather than
        // adding it.
        if (activated) {
            addAirshipTag(group, tag)
        } else {
            removeAirshipTag(group, tag)
        }
    }

    fun addAirshipTag(
        group: String,
        tag: String,
    ) {
        airshipTagger.addTag(
            group = group,
            tag = tag
        )
    }

    fun removeAirshipTag(
        group: String,
        tag: String,
    ) {
        airshipTagger.removeTag(
            group = group,
            tag = tag
        )
    }

    companion object {
        private val TAG = NotificationsSettingsDataRepository::class.java.simpleName
        private const val GROUP_TAXONOMY_LIST = "taxonomy-list"
        private const val SPORT_PUSH_TOPICS_KEY = "sport_push_topics"
    }
}
