/*
 * Binds the layout that hosts Compose content inside a view hierarchy: a ComposeView under the
 * compose_view ID and a title text view, both below a ConstraintLayout root. inflate produces the
 * tree and forwards it to bind. bind looks up the ComposeView and then the title, and throws a
 * NullPointerException with the resource name for the first one it cannot find.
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

public final class ComposeFragmentDemoBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Filled from the compose_view ID, unlike the demos whose field comes from
     * compose_view_buttons.
     */
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final AppCompatTextView title;
    
    public ComposeFragmentDemoBinding(@NonNull final ConstraintLayout root, @NonNull final ComposeView composeView, @NonNull final AppCompatTextView title) {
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
    public static ComposeFragmentDemoBinding bind(@NonNull final View view) {
        final int composeViewId = ResourceIds.compose_view;
        // Checked first. If both children are missing, the error names compose_view only.
        final ComposeView composeView = ViewBindings.findChildViewById(view, composeViewId);
        if (composeView != null) {
            final int titleId = ResourceIds.title;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleId);
            if (titleTextView != null) {
                // Binding a view that is not a ConstraintLayout fails here with
                // ClassCastException.
                return new ComposeFragmentDemoBinding((ConstraintLayout) view, composeView, titleTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(composeViewId)));
        }
    }

    @NonNull
    public static ComposeFragmentDemoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // container lends its layout params while attachToRoot stays false. The later addView runs
        // only when requested and then needs a non-null container.
        final View view = layoutInflater.inflate(AppLayouts.compose_fragment_demo, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
