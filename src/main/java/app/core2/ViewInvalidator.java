package app.core2;

import android.view.ViewParent;

import androidx.compose.ui.platform.h_2;

/* Invalidation helper for Compose host views. */
public final class ViewInvalidator {

    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    /** Reports the view to its parent as an invalidated descendant. */
    public final void invalidateDescendant(h_2 composeView) {
        // A view with no parent reports nothing. Otherwise the view is passed as both the
        // descendant and the target.
        ViewParent parent = composeView.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(composeView, composeView);
        }
    }
}
