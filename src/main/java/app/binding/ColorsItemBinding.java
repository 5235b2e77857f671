/*
 * Binds a single color entry layout: a ConstraintLayout root holding a plain View under the color
 * ID and a title text view. inflate creates the tree and passes it to bind. bind resolves both
 * children or throws a NullPointerException naming the missing ID, checking color before title.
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

public final class ColorsItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Typed only as View, since the binding needs nothing more specific from the color child.
     */
    @NonNull
    public final View color;
    
    @NonNull
    public final AppCompatTextView title;
    
    public ColorsItemBinding(@NonNull final ConstraintLayout root, @NonNull final View color, @NonNull final AppCompatTextView title) {
        this.root = root;
        this.color = color;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorsItemBinding bind(@NonNull final View view) {
        final int colorId = ResourceIds.color;
        // If this lookup fails, the title is never searched and the message names the color ID.
        final View colorView = ViewBindings.findChildViewById(view, colorId);
        if (colorView != null) {
            final int titleId = ResourceIds.title;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleId);
            if (titleTextView != null) {
                // The root is cast, so binding any view other than this layout's ConstraintLayout
                // root raises ClassCastException.
                return new ColorsItemBinding((ConstraintLayout) view, colorView, titleTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(colorId)));
        }
    }

    @NonNull
    public static ColorsItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // The root is never attached by the inflater itself. It joins container below only when
        // attachToParent is true, which then requires a non-null container.
        final View view = layoutInflater.inflate(AppLayouts.colors_item, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
