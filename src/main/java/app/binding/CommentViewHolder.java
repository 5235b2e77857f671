/*
 * Holds typed references to the root and three children of a text_styles_item row. bind finds the
 * children by id, and inflate creates the row first and then calls bind. bind checks each lookup
 * in turn and throws on the first missing view, naming its id, so a layout without one of these
 * views fails when it is bound rather than later at a null field.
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
import fr.telrobex.apps.info.R;

/** Binds a row of the text styles demo (text_styles_item): the style's name and family. */
public final class CommentViewHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View selectedIndicator;

    @NonNull
    public final AppCompatTextView styleFamily;

    @NonNull
    public final AppCompatTextView styleName;

    public CommentViewHolder(@NonNull final ConstraintLayout root, @NonNull final View selectedIndicator,
            @NonNull final AppCompatTextView styleFamily, @NonNull final AppCompatTextView styleName) {
        this.root = root;
        this.selectedIndicator = selectedIndicator;
        this.styleFamily = styleFamily;
        this.styleName = styleName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentViewHolder bind(@NonNull final View view) {
        // id is reassigned before each lookup so that, if that lookup fails, the exception below
        // reports that view's id.
        int id = R.id.selectedIndicator;
        final View selectedIndicator = ViewBindings.findChildViewById(view, id);
        if (selectedIndicator != null) {
            id = ResourceIds.styleFamily;
            final AppCompatTextView styleFamily = ViewBindings.findChildViewById(view, id);
            if (styleFamily != null) {
                id = R.id.styleName;
                final AppCompatTextView styleName = ViewBindings.findChildViewById(view, id);
                if (styleName != null) {
                    // The cast requires the row's root view to be a ConstraintLayout; any other
                    // root type throws ClassCastException here.
                    return new CommentViewHolder((ConstraintLayout) view, selectedIndicator, styleFamily, styleName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CommentViewHolder inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
            final boolean attachToParent) {
        // Passing false makes inflate return the row itself rather than container, and bind needs
        // the row as its root. The row is then added by hand, so attachToParent true needs a
        // non-null container.
        final View view = layoutInflater.inflate(AppLayouts.text_styles_item, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }
}
