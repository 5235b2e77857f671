/*
 * Binds the color category title layout, whose only required child is a text view under the title
 * ID inside a ConstraintLayout root. inflate creates the tree and calls bind, which either returns
 * the binding or throws a NullPointerException naming the title resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

public final class ColorsTitleCategoryBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final AppCompatTextView title;
    
    public ColorsTitleCategoryBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorsTitleCategoryBinding bind(@NonNull final View view) {
        final int titleId = ResourceIds.title;
        // With a single required child, a missing title is the only way bind can fail other than
        // the root cast below.
        final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleId);
        if (titleTextView != null) {
            // The passed view must be this layout's ConstraintLayout root, or the cast throws.
            return new ColorsTitleCategoryBinding((ConstraintLayout) view, titleTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
    }

    @NonNull
    public static ColorsTitleCategoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // container supplies layout params without attaching. The attach branch then needs it to
        // be non-null.
        final View view = layoutInflater.inflate(AppLayouts.colors_title_category, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
