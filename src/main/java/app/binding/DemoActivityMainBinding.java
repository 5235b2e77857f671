/*
 * Binds the main demo screen: a ConstraintLayout root holding a Toolbar and a FrameLayout named
 * parentContainer. There are two inflate overloads. The one-argument form forwards with no parent
 * and no attachment, which suits building a root without a parent view group. The three-argument
 * form inflates and hands the tree to bind, which resolves both children by ID. If either child is
 * missing, bind throws a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

public final class DemoActivityMainBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Looked up under the parentContainer ID.
     */
    @NonNull
    public final FrameLayout parentContainer;
    
    @NonNull
    public final Toolbar toolbar;
    
    public DemoActivityMainBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout parentContainer, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.parentContainer = parentContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DemoActivityMainBinding bind(@NonNull final View view) {
        final int idContainer = ResourceIds.parentContainer;
        // The container is resolved before the toolbar. A layout lacking both reports
        // parentContainer in the exception.
        final FrameLayout parentContainer = ViewBindings.findChildViewById(view, idContainer);
        if (parentContainer != null) {
            final int idToolbar = ResourceIds.toolbar;
            final Toolbar toolbarView = ViewBindings.findChildViewById(view, idToolbar);
            if (toolbarView != null) {
                // Requires view to be a ConstraintLayout, since the root is cast rather than
                // checked.
                return new DemoActivityMainBinding((ConstraintLayout) view, parentContainer, toolbarView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idToolbar)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idContainer)));
        }
    }

    @NonNull
    public static DemoActivityMainBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null container the inflater has no parent to derive layout params from, and false
        // keeps the attach branch from running.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DemoActivityMainBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // The new root is added to container only in the branch below, which then needs container
        // to be non-null.
        final View view = layoutInflater.inflate(AppLayouts.demo_activity_main, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
