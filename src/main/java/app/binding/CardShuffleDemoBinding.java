/*
 * Binds the card shuffle demo layout: its root ConstraintLayout, a ComposeView and a title text
 * view are exposed as final fields. inflate creates the tree and delegates to bind, which looks
 * each child up by ID below the root. If a required child is missing, bind throws a
 * NullPointerException carrying the resource name, so a mismatched layout fails at bind time
 * rather than on first use.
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

public final class CardShuffleDemoBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Holds the view registered under compose_view_buttons.
     */
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final AppCompatTextView title;
    
    public CardShuffleDemoBinding(@NonNull final ConstraintLayout root, @NonNull final ComposeView composeView, @NonNull final AppCompatTextView title) {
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
    public static CardShuffleDemoBinding bind(@NonNull final View view) {
        // The ComposeView is looked up first. If it and the title are both missing, only
        // compose_view_buttons appears in the error message.
        final int composeViewButton = ResourceIds.compose_view_buttons;
        final ComposeView composeViewButtons = ViewBindings.findChildViewById(view, composeViewButton);
        if (composeViewButtons != null) {
            final int titleId = ResourceIds.title;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleId);
            if (titleTextView != null) {
                // Casting requires the passed view to be the ConstraintLayout root of the layout,
                // not one of its children.
                return new CardShuffleDemoBinding((ConstraintLayout) view, composeViewButtons, titleTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(composeViewButton)));
        }
    }

    @NonNull
    public static CardShuffleDemoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // The parent is given only so the new root gets matching layout params. Adding it to
        // container is left to the branch below, which needs a non-null container.
        final View view = layoutInflater.inflate(AppLayouts.card_shuffle_demo, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
