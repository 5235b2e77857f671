/*
 * Gives typed access to a legislative title item: a text view inside a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind. bind requires only the blockTitle child
 * and throws naming it if absent. The root is stored in both root and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

/**
 * View binding for the layout_title_legislative_item layout.
 */
public final class LegislativeTitleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView blockTitle;

    /**
     * Same object as root, because bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout container;

    public LegislativeTitleItemBinding(@NonNull ConstraintLayout root,
                                       @NonNull MaterialTextView blockTitle, @NonNull ConstraintLayout container) {
        this.root = root;
        this.blockTitle = blockTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LegislativeTitleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item's own root, and parent supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_title_legislative_item, parent, false);
        // A true flag needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LegislativeTitleItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block reports the id of the missing view.
        //noinspection ConstantConditions
        missingId: {
            // The only required lookup, so any missing-view exception from this method names
            // blockTitle.
            id = R.id.blockTitle;
            MaterialTextView blockTitle = ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }

            // The cast runs after the title is found. A root of another type then fails with
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // container fills both the root and container parameters.
            return new LegislativeTitleItemBinding(container, blockTitle,
                                                   container);
        }
        // Reached only by a break. The id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
