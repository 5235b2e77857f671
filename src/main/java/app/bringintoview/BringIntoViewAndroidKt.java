/*
 * Turns bring-into-view requests into Android scroll requests: the requester from createRequester
 * shifts the supplied bounds into root coordinates and asks the node's hosting View to show them
 * as an android.graphics.Rect.
 */
package app.bringintoview;

import android.graphics.Rect;
import android.view.View;

import functions.Function0;

import layout.LayoutCoordinates;
import layout.LayoutCoordinatesKt;

import app.node.NodeViews;
import app.node.TrackingEvent2;

import lang.Unit;

import coroutines.Continuation;

public final class BringIntoViewAndroidKt {
    public static final Rect toAndroidRect(geometry.Rect rect) {
        return boundsToRect(rect);
    }

    public static final BringIntoViewRequester createRequester(TrackingEvent2 trackingEvent2) {
        return new BringIntoViewRequester() {
            @Override
            public final Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0<geometry.Rect> function0, Continuation<? super Unit> continuation) {
                // Resolved per request, not when the requester is created.
                View view = NodeViews.requireView(trackingEvent2);
                long position = LayoutCoordinatesKt.positionInRoot(layoutCoordinates);
                geometry.Rect bounds = function0.invoke();
                // Null bounds skip the request; otherwise bounds shift by the root offset, so left
                // 10 at a position x of 50 becomes 60.
                geometry.Rect translated = bounds != null ? bounds.translate(position) : null;
                if (translated != null) {
                    view.requestRectangleOnScreen(BringIntoViewAndroidKt.toAndroidRect(translated), false);
                }
                return Unit.INSTANCE;
            }
        };
    }

    public static final Rect boundsToRect(geometry.Rect rect) {
        // The casts truncate toward zero: 10.7 becomes 10 and -2.5 becomes -2.
        return new Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
    }
}
