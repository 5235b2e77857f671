/*
 * Binds a color list layout: a RecyclerView under the list_colors ID and a title text view inside
 * a ConstraintLayout root. This class has no inflate method, so callers must already hold an
 * inflated view and pass it to bind. bind fails with a NullPointerException naming the first
 * missing child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ListColorsBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Filled from the list_colors ID.
     */
    @NonNull
    public final RecyclerView colorList;
    
    @NonNull
    public final AppCompatTextView title;
    
    public ListColorsBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView colorList, @NonNull final AppCompatTextView title) {
        this.root = root;
        this.colorList = colorList;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListColorsBinding bind(@NonNull final View view) {
        final int listColor = ResourceIds.list_colors;
        // Looked up before the title. When both are missing, the message names list_colors.
        final RecyclerView listColors = ViewBindings.findChildViewById(view, listColor);
        if (listColors != null) {
            final int titleColor = ResourceIds.title;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, titleColor);
            if (titleTextView != null) {
                // The cast makes bind accept only the layout's ConstraintLayout root. A child view
                // or another root type raises ClassCastException.
                return new ListColorsBinding((ConstraintLayout) view, listColors, titleTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleColor)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(listColor)));
        }
    }
}
