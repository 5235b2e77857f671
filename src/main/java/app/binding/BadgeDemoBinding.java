/*
 * Wraps the badge demo layout so callers reach its root ConstraintLayout, a ComposeView and a
 * title text view through typed final fields instead of repeated ID lookups. The inflate method
 * builds the view tree and passes it to bind. Callers with an existing tree can call bind
 * directly. bind resolves both children and throws before any binding exists if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

public final class BadgeDemoBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Filled from the view found under the compose_view_buttons ID.
     */
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final AppCompatTextView title;
    
    public BadgeDemoBinding(@NonNull final ConstraintLayout root, @NonNull final ComposeView composeView, @NonNull final AppCompatTextView title) {
        this.root = root;
        this.composeView = composeView;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BadgeDemoBinding bind(@NonNull final View view) {
        // Children are checked in this order, so if both are absent the exception names
        // compose_view_buttons and the title lookup never runs.
        final int composeViewButton = ResourceIds.compose_view_buttons;
        final ComposeView composeViewButtons = ViewBindings.findChildViewById(view, composeViewButton);
        if (composeViewButtons != null) {
            final int titleId = ResourceIds.title;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleId);
            if (titleTextView != null) {
                // The cast requires the bound view itself to be a ConstraintLayout; any other root
                // type raises ClassCastException here.
                return new BadgeDemoBinding((ConstraintLayout) view, composeViewButtons, titleTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(composeViewButton)));
        }
    }

    @NonNull
    public static BadgeDemoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // Passing container with attachToRoot false lets the inflater take layout params from the
        // parent without attaching. Attachment happens below only on request, and in that case
        // container must be non-null.
        final View view = layoutInflater.inflate(AppLayouts.badge_demo, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
