package notifications2;

import fr.telrobex.apps.info.data.entity.NotificationsEnvelope;

import app.core.NotificationStatus;

import runtime.Unit;

import coroutines.Continuation;

import app.result.Result;

/**
 * Each call delivers its outcome through the given continuation. getNotifications pages by limit
 * and offset.
 */
public interface NotificationsService {
  Object getNotifications(int limit, int offset,
      Continuation<? super Result<NotificationsEnvelope>> continuation);

  Object getStatus(Continuation<? super NotificationStatus> continuation);

  Object refresh(Continuation<? super Unit> continuation);
}
