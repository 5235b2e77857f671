/*
 * Gives typed access to a thread preview with a read button, two comment rows, an indicator and a
 * separator, all under a ConstraintLayout. There is no inflate method, so bind takes an already
 * inflated view. It checks the five children in a fixed order and wraps the two comment rows in
 * their own bindings. It throws naming the first missing id. The root is cast only after every
 * lookup succeeds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import fr.telrobex.apps.info.R;

/**
 * View binding holding the required child views of a thread preview.
 */
public final class ThreadPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Chip readThreadButton;

    /**
     * One of two ThreadCommentBinding instances, built from the thread_first_user child.
     */
    @NonNull
    public final ThreadCommentBinding firstUser;

    @NonNull
    public final View previewIndicator;

    /**
     * The second ThreadCommentBinding instance, built from the thread_second_user child. It is
     * independent of firstUser.
     */
    @NonNull
    public final ThreadCommentBinding secondUser;

    @NonNull
    public final View separator;

    public ThreadPreviewBinding(@NonNull ConstraintLayout root, @NonNull Chip readThreadButton,
                                @NonNull ThreadCommentBinding firstUser, @NonNull View previewIndicator,
                                @NonNull ThreadCommentBinding secondUser, @NonNull View separator) {
        this.root = root;
        this.readThreadButton = readThreadButton;
        this.firstUser = firstUser;
        this.previewIndicator = previewIndicator;
        this.secondUser = secondUser;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreadPreviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the missing view. If thread_separator
        // alone is absent, the message names that id.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.btn_read_thread;
            Chip readThreadButton = ViewBindings.findChildViewById(rootView, id);
            if (readThreadButton == null) {
                break missingId;
            }

            id = R.id.thread_first_user;
            View firstUserView = ViewBindings.findChildViewById(rootView, id);
            if (firstUserView == null) {
                // The raw row is checked for null before it is wrapped, so its nested bind
                // receives a found view.
                break missingId;
            }
            ThreadCommentBinding firstUser = ThreadCommentBinding.bind(firstUserView);

            id = R.id.thread_preview_indicator;
            View previewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (previewIndicator == null) {
                break missingId;
            }

            id = R.id.thread_second_user;
            View secondUserView = ViewBindings.findChildViewById(rootView, id);
            if (secondUserView == null) {
                break missingId;
            }
            // Built the same way as firstUser, but from a different child id.
            ThreadCommentBinding secondUser = ThreadCommentBinding.bind(secondUserView);

            id = R.id.thread_separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast runs after all five lookups. A root that is not a ConstraintLayout fails
            // with ClassCastException, not the missing-view message.
            return new ThreadPreviewBinding((ConstraintLayout) rootView,
                                            readThreadButton, firstUser, previewIndicator, secondUser,
                                            separator);
        }
        // Reached only by a break. getResourceName gives the id's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
