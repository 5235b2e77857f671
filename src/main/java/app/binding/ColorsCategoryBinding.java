/*
 * Binds the color category layout, exposing a RecyclerView for the category list and a category
 * title text view under a ConstraintLayout root. inflate inflates the layout and hands it to bind.
 * bind finds both children by ID and builds the binding only when both exist, otherwise it throws
 * with the missing resource's name. Field names differ from the IDs: categoryList comes from
 * list_color_category and title from title_category_color.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

public final class ColorsCategoryBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final RecyclerView categoryList;
    
    @NonNull
    public final AppCompatTextView title;
    
    public ColorsCategoryBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView categoryList, @NonNull final AppCompatTextView title) {
        this.root = root;
        this.categoryList = categoryList;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorsCategoryBinding bind(@NonNull final View view) {
        final int listColorCategory = ResourceIds.list_color_category;
        // Resolved before the title. When both views are missing, the message therefore reports
        // list_color_category.
        final RecyclerView listColorsCategory = ViewBindings.findChildViewById(view, listColorCategory);
        if (listColorsCategory != null) {
            // This layout uses title_category_color, not the shared title ID used by the other
            // bindings.
            final int titleCategory = ResourceIds.title_category_color;
            final AppCompatTextView titleCategoryTextView = ViewBindings.findChildViewById(view, titleCategory);
            if (titleCategoryTextView != null) {
                // Throws ClassCastException if view is not a ConstraintLayout.
                return new ColorsCategoryBinding((ConstraintLayout) view, listColorsCategory, titleCategoryTextView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleCategory)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(listColorCategory)));
        }
    }

    @NonNull
    public static ColorsCategoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // The inflater gets container for layout params only. The optional attach below needs
        // container to be non-null.
        final View view = layoutInflater.inflate(AppLayouts.colors_category, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
