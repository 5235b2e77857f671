/*
 * Gives typed access to the child views of a bulk content item card. inflate builds the item from
 * its layout and passes the new root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing an exception that names that id. The
 * two container lookups are not checked, so those fields may be null. The root card is stored in
 * both root and card, so the two fields refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

/**
 * View binding for the item_bulk_content layout.
 */
public final class BulkContentItemBinding implements ViewBinding {
    /**
     * Same object as card, because bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final BookmarkBinding bookmark;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView overlayType;

    @NonNull
    public final TypefacedTextView publishDate;

    /**
     * Null when the layout has no view with the publishDateBookmarkContainer id, so callers must
     * check it before use.
     */
    @Nullable
    public final ConstraintLayout publishDateContainer;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TypefacedTextView title;

    /**
     * Null when no titleThumbnailContainer view is found, so it needs the same check before use.
     */
    @Nullable
    public final ConstraintLayout titleThumbnailContainer;

    public BulkContentItemBinding(@NonNull MaterialCardView root,
                                  @NonNull BookmarkBinding bookmark, @NonNull MaterialCardView card,
                                  @NonNull ImageView overlayType, @NonNull TypefacedTextView publishDate,
                                  @Nullable ConstraintLayout publishDateContainer, @NonNull ImageView thumbnail,
                                  @NonNull TypefacedTextView title, @Nullable ConstraintLayout titleThumbnailContainer) {
        this.root = root;
        this.bookmark = bookmark;
        this.card = card;
        this.overlayType = overlayType;
        this.publishDate = publishDate;
        this.publishDateContainer = publishDateContainer;
        this.thumbnail = thumbnail;
        this.title = title;
        this.titleThumbnailContainer = titleThumbnailContainer;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static BulkContentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the item's own root rather
        // than the parent. A non-null parent is still used to build the root's layout parameters.
        // The view is attached by hand below.
        View root = inflater.inflate(R.layout.item_bulk_content, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so if a required view is missing the exception is
        // thrown while the item is already in parent.
        return bind(root);
    }

    @NonNull
    public static BulkContentItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it naming exactly the view
        // that failed. For example, if publishDate is absent, id equals R.id.publishDate when the
        // block exits.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.bookmarkLayout;
            View bookmarkView = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkView == null) {
                break missingId;
            }
            // The bookmark child is wrapped in its own binding, and that binding becomes the
            // bookmark field rather than the raw view.
            BookmarkBinding bookmark = BookmarkBinding.bind(bookmarkView);

            // The root itself is the card. This cast throws ClassCastException if the layout root
            // is not a MaterialCardView, and it runs only after the bookmark lookup has succeeded.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.overlayType;
            ImageView overlayType = ViewBindings.findChildViewById(rootView, id);
            if (overlayType == null) {
                break missingId;
            }

            id = R.id.publishDate;
            TypefacedTextView publishDate = ViewBindings.findChildViewById(rootView, id);
            if (publishDate == null) {
                break missingId;
            }

            // Optional view, absent in some layout variants.
            ConstraintLayout publishDateContainer = ViewBindings.findChildViewById(rootView,
                                                                                   R.id.publishDateBookmarkContainer);

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The title id is read from the androidx.media R class, not the app's own R, so the
            // lookup uses that class's value.
            id = androidx.media.R.id.title;
            TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Optional view, absent in some layout variants.
            ConstraintLayout titleThumbnailContainer = ViewBindings.findChildViewById(rootView,
                                                                                      R.id.titleThumbnailContainer);

            // card is passed twice, first as root and then as card.
            return new BulkContentItemBinding(card, bookmark, card,
                                              overlayType, publishDate, publishDateContainer, thumbnail, title,
                                              titleThumbnailContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
