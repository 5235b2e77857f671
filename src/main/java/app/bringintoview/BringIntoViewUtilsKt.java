/*
 * Finds the requester that serves a node and maps rectangles from a child's coordinates into an
 * ancestor's; calculateRect is an alias for calculateChildRect.
 */
package app.bringintoview;

import layout.LayoutCoordinates;

import app.node.NodeTraversal;
import app.node.TrackingEvent2;

import geometry.Rect;

public final class BringIntoViewUtilsKt {
    public static final Rect calculateRect(LayoutCoordinates coordinates, LayoutCoordinates ancestor, Rect rect) {
        return calculateChildRect(coordinates, ancestor, rect);
    }

    public static final BringIntoViewRequester findRequester(TrackingEvent2 trackingEvent2) {
        // A detached node gets null, with no ancestor search at all.
        if (!trackingEvent2.getNode().isAttached()) {
            return null;
        }
        // Without an ancestor requester, fall back to one backed by the hosting view.
        BringIntoViewRequester requester = (BringIntoViewRequester) NodeTraversal.findNearestAncestor(trackingEvent2, BringIntoViewRequesterNode.TRAVERSE_KEY);
        return requester == null ? BringIntoViewAndroidKt.createRequester(trackingEvent2) : requester;
    }

    public static final Rect calculateChildRect(LayoutCoordinates coordinates, LayoutCoordinates ancestor, Rect rect) {
        // Bounds are measured unclipped; a child whose box starts at (20, 30) in the ancestor
        // moves a rect with left 5 to left 25.
        return rect.translate(ancestor.localBoundingBoxOf(coordinates, false).getTopLeft());
    }
}
