/*
 * Suspending reads and writes of the notification topics and sport topics. The two kinds are kept
 * apart, and each topic is switched on or off by its tag.
 */
package notification

import fr.telrobex.apps.info.data.entity.settings.NotificationSportTopicEntity
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity



interface NotificationDao {

    suspend fun insertSportTopic(sportTopic: NotificationSportTopicEntity)

    suspend fun insertTopics(topics: List<NotificationTopicEntity>)

    suspend fun getTopics(): List<NotificationTopicEntity>

    /**
     * Takes no filter and clears the topics; the sport topics have their own calls.
     */
    suspend fun deleteTopics()

    /**
     * Sets the activated flag of the topic with this tag.
     */
    suspend fun updateTopicActivated(activated: Boolean, tag: String)

    suspend fun getSportTopics(): List<NotificationSportTopicEntity>

    suspend fun updateSportTopicActivated(activated: Boolean, tag: String)

}
