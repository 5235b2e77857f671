package notification;

import fr.telrobex.apps.info.data.entity.settings.NotificationSportTopicEntity;
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns Object and takes its continuation last; NotificationDaoImpl runs each one
 * through CoroutinesRoom.execute.
 */
public interface NotificationDao {

    /**
     * An existing sport topic with a conflicting key is replaced.
     */
    Object insertSportTopic(NotificationSportTopicEntity sportTopic, Continuation<? super Unit> continuation);

    /**
     * Existing topics are kept when a key conflicts.
     */
    Object insertTopics(List<NotificationTopicEntity> topics, Continuation<? super Unit> continuation);

    Object getTopics(Continuation<? super List<NotificationTopicEntity>> continuation);

    Object deleteTopics(Continuation<? super Unit> continuation);

    Object updateTopicActivated(boolean activated, String tag, Continuation<? super Unit> continuation);

    Object getSportTopics(Continuation<? super List<NotificationSportTopicEntity>> continuation);

    Object updateSportTopicActivated(boolean activated, String tag, Continuation<? super Unit> continuation);

}
