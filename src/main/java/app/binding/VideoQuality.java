/*
 * Holds typed references to the text_styles_demo root, its sample text and its style list, found
 * by id in bind. bind throws on the first view it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/** Binds the text styles demo's layout (text_styles_demo): a sample text over the style list. */
public final class VideoQuality implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView demoText;

    @NonNull
    public final RecyclerView styleList;

    public VideoQuality(@NonNull final ConstraintLayout root, @NonNull final AppCompatTextView demoText,
            @NonNull final RecyclerView styleList) {
        this.root = root;
        this.demoText = demoText;
        this.styleList = styleList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoQuality bind(@NonNull final View view) {
        // id tracks the current lookup, demoText first and then styleList, so a failure names the
        // view that was missing.
        int id = R.id.demoText;
        final AppCompatTextView demoText = ViewBindings.findChildViewById(view, id);
        if (demoText != null) {
            id = R.id.styleList;
            final RecyclerView styleList = ViewBindings.findChildViewById(view, id);
            if (styleList != null) {
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new VideoQuality((ConstraintLayout) view, demoText, styleList);
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
