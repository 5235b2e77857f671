/*
 * Gathers bring-into-view entry points: the default responder and the responder modifier come
 * straight from a_2, while bringIntoViewRequester uses findRequester and so yields null for a
 * detached node.
 */
package app.bringintoview;

import androidx.compose.ui.Modifier;

import app.node.TrackingEvent2;

public final class BringIntoViewModifiersKt {
    public static final BringIntoViewResponder defaultBringIntoViewResponder() {
        return androidx.compose.foundation.relocation.a_2.a();
    }

    public static final Modifier bringIntoViewResponder(Modifier modifier, BringIntoViewResponder bringIntoViewResponder) {
        return androidx.compose.foundation.relocation.a_2.b(modifier, bringIntoViewResponder);
    }

    public static final BringIntoViewRequester bringIntoViewRequester(TrackingEvent2 trackingEvent2) {
        return BringIntoViewUtilsKt.findRequester(trackingEvent2);
    }
}
