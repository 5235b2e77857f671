/*
 * Binds an error panel whose constraint-layout root holds a backToTitle row with its own text, an
 * AsyncImageView and a second message text. Only bind() is offered, so the view tree must already
 * exist. The four children are resolved in order, and the first missing one raises an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.AsyncImageView;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class NetworkErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * backToTitle is the row container and backToTitleText is a separate text child looked up by
     * its own id, so both must be present for bind to succeed.
     */
    @NonNull
    public final LinearLayout backToTitle;

    @NonNull
    public final TypefacedTextView backToTitleText;

    @NonNull
    public final AsyncImageView networkErrorImage;

    @NonNull
    public final TypefacedTextView secondMessage;

    public NetworkErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backToTitle, @NonNull TypefacedTextView backToTitleText,
            @NonNull AsyncImageView networkErrorImage,
            @NonNull TypefacedTextView secondMessage) {
        this.rootView = rootView;
        this.backToTitle = backToTitle;
        this.backToTitleText = backToTitleText;
        this.networkErrorImage = networkErrorImage;
        this.secondMessage = secondMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backToTitle;
            LinearLayout backToTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (backToTitle == null) {
                break missingId;
            }

            id = R.id.backToTitleText;
            TypefacedTextView backToTitleText = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (backToTitleText == null) {
                break missingId;
            }

            // These two ids use snake_case (network_error_image, text_view_second_message) while
            // the fields use camelCase. Search the layout by the id, not by the field name.
            id = R.id.network_error_image;
            AsyncImageView networkErrorImage = (AsyncImageView) ViewBindings.findChildViewById(rootView, id);
            if (networkErrorImage == null) {
                break missingId;
            }

            id = R.id.text_view_second_message;
            TypefacedTextView secondMessage = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondMessage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last, after all four children are found.
            return new NetworkErrorBinding((ConstraintLayout) rootView, backToTitle, backToTitleText,
                    networkErrorImage, secondMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
