/*
 * Forwards both bring-into-view entry points to PermissionNotificationBinding unchanged; in the
 * $default variant the mask's bits mark which arguments the caller omitted, and the handler is
 * passed through as given.
 */
package app.bringintoview;

import app.node.TrackingEvent2;

import lang.Unit;

import geometry.Rect;

import coroutines.Continuation;

public final class BringIntoViewKt {
    public static final Object bringIntoView(TrackingEvent2 trackingEvent2, Rect rect, Continuation<? super Unit> continuation) {
        return PermissionNotificationBinding.bringIntoView(trackingEvent2, rect, continuation);
    }

    public static Object bringIntoView$default(TrackingEvent2 trackingEvent2, Rect rect, Continuation continuation, int mask, Object handler) {
        return PermissionNotificationBinding.bringIntoView$default(trackingEvent2, rect, continuation, mask, handler);
    }
}
