package notification;

import fr.telrobex.apps.info.data.entity.settings.NotificationSportTopicEntity;
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity;

import java.util.List;

import r60.c0_2;
import coroutines.d_2;

/**
 * Every method returns Object and takes its continuation last; NotificationDaoImpl runs each one
 * through CoroutinesRoom.execute.
 */
public interface NotificationDao {

    /**
     * An existing sport topic with a conflicting key is replaced.
     */
    Object insertSportTopic(NotificationSportTopicEntity sportTopic, d_2<? super c0_2> continuation);

    /**
     * Existing topics are kept when a key conflicts.
     */
    Object insertTopics(List<NotificationTopicEntity> topics, d_2<? super c0_2> continuation);

    Object getTopics(d_2<? super List<NotificationTopicEntity>> continuation);

    Object deleteTopics(d_2<? super c0_2> continuation);

    Object updateTopicActivated(boolean activated, String tag, d_2<? super c0_2> continuation);

    Object getSportTopics(d_2<? super List<NotificationSportTopicEntity>> continuation);

    Object updateSportTopicActivated(boolean activated, String tag, d_2<? super c0_2> continuation);

}
