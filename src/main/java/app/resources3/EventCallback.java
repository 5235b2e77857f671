/*
 * Declares ten void callbacks for an implementation to receive. None of them returns a value, so
 * nothing flows back to the caller, and nine of them carry a RequestContext alongside their
 * payload.
 */
package app.resources3;

import app.convert.CacheData;
import app.push.ActionSource;
import app.push.NotificationAction;
import app.push.PushMessage2;
import app.push.RequestContext;
import java.util.Map;

public interface EventCallback
{
   void onActionPerformed(NotificationAction action, RequestContext requestContext);
   void onAttributesUpdated(Map<String, CacheData> attributes, RequestContext requestContext);
   /**
    * This is the one callback without a RequestContext, so its arguments alone cannot link this
    * call to a particular request.
    */
   void onDelayElapsed(long delayMilliseconds);
   void onEventReceived(String eventName, CacheData eventData, RequestContext requestContext);
   void onMessageDisplayed(PushMessage2 pushMessage, RequestContext requestContext, long elapsedMilliseconds);
   void onMessageReceived(PushMessage2 pushMessage, int levelId, String propertyName, int propertyId, String eventName, RequestContext requestContext);
   void onPropertyRemoved(String propertyName, CacheData oldValue, RequestContext requestContext);
   void onPropertySet(String propertyName, CacheData newValue, RequestContext requestContext);
   void onStatusChanged(ActionSource.Category category, RequestContext requestContext);
   void onTagUpdated(String levelName, String categoryId, boolean removed, long responseTime, RequestContext requestContext);
}
