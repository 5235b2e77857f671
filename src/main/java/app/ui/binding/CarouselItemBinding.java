/*
 * Gives typed access to the child views of a carousel item card. inflate builds the item from its
 * layout and hands the root to bind. bind looks up all seven required children in a fixed order,
 * plus the nested bookmark binding, and throws naming the first missing id. No lookup here is
 * optional, so every field is non-null once construction succeeds. The root view is used both as
 * root and as card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

/**
 * View binding for the item_carousel layout.
 */
public final class CarouselItemBinding implements ViewBinding {
    /**
     * Same object as card, because bind passes the root view for both.
     */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final BookmarkBinding bookmark;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView iconType;

    @NonNull
    public final ImageView overlayType;

    @NonNull
    public final TypefacedTextView publishDate;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TypefacedTextView title;

    @NonNull
    public final TypefacedTextView type;

    public CarouselItemBinding(@NonNull MaterialCardView root,
                               @NonNull BookmarkBinding bookmark, @NonNull MaterialCardView card,
                               @NonNull ImageView iconType, @NonNull ImageView overlayType,
                               @NonNull TypefacedTextView publishDate, @NonNull ImageView thumbnail,
                               @NonNull TypefacedTextView title, @NonNull TypefacedTextView type) {
        this.root = root;
        this.bookmark = bookmark;
        this.card = card;
        this.iconType = iconType;
        this.overlayType = overlayType;
        this.publishDate = publishDate;
        this.thumbnail = thumbnail;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false returns the item's own root rather than the parent, and parent, if
        // given, supplies layout parameters. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_carousel, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before bind checks its children, so a missing child throws while
        // the item is already in parent.
        return bind(root);
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it names the missing view. If iconType
        // is absent, for example, the message carries the resource name for R.id.iconType.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.bookmarkLayout;
            View bookmarkView = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkView == null) {
                break missingId;
            }
            // The bookmark child is wrapped in its own binding, which is kept instead of the raw
            // view.
            BookmarkBinding bookmark = BookmarkBinding.bind(bookmarkView);

            // The cast throws ClassCastException if the layout root is not a MaterialCardView. It
            // is reached only after the bookmark has been found.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.iconType;
            ImageView iconType = ViewBindings.findChildViewById(rootView, id);
            if (iconType == null) {
                break missingId;
            }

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

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // This id comes from the androidx.media R class rather than the app's own R.
            id = androidx.media.R.id.title;
            TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TypefacedTextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // card fills both the root and the card parameters.
            return new CarouselItemBinding(card,
                                           bookmark, card, iconType, overlayType, publishDate, thumbnail,
                                           title, type);
        }
        // Only a break reaches this point. The numeric id becomes its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
