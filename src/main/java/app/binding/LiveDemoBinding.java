/*
 * Binds the live_fragment_demo layout, a ConstraintLayout root holding a ComposeView and a title
 * text view, both required. inflate builds the layout, optionally adds it to a parent and hands it
 * to bind. bind looks up the two children in order and throws, naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

public final class LiveDemoBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ComposeView composeView;

    public final AppCompatTextView titleView;

    public LiveDemoBinding(
            ConstraintLayout root,
            ComposeView composeView,
            AppCompatTextView titleView) {
        this.root = root;
        this.composeView = composeView;
        this.titleView = titleView;
    }

    public static LiveDemoBinding bind(

            final View rootView) {
        // The ComposeView is checked first, so if both views are absent the message names
        // compose_view.
        int id = ResourceIds.compose_view;
        missingId: {
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = ResourceIds.title;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new LiveDemoBinding((ConstraintLayout) rootView, composeView, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LiveDemoBinding inflate(

            final LayoutInflater inflater,

            final ViewGroup parent,

            final boolean attachToParent) {
        // Passing false makes inflate return the new root, which bind requires; attaching is done
        // separately below.
        View view = inflater.inflate(AppLayouts.live_fragment_demo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
