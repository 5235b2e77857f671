/*
 * Gives typed access to a content-card item layout: a bookmark sub-layout, the card, a type icon
 * and overlay, a publish date, a related-contents button and container, a separator, a thumbnail,
 * a title and a type label. inflate() builds the layout and hands it to bind(), which resolves
 * each child by id and wraps the bookmark view in its own BookmarkBinding. If any of the eleven
 * lookups returns null, no binding is created and a NullPointerException names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class HighlightContentItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding for the bookmark sub-layout. Its inner views are reached through this object
     * rather than through fields on this class.
     */
    @NonNull
    public final BookmarkBinding bookmark;

    @NonNull
    public final MaterialCardView contentCard;

    @NonNull
    public final ImageView iconType;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final TypefacedTextView publishDate;

    @NonNull
    public final AppCompatButton relatedContentExpandCollapseContents;

    @NonNull
    public final LinearLayout relatedContentsContainer;

    /**
     * Plain View, so callers get only base View methods such as visibility or background on it.
     */
    @NonNull
    public final View separatorLine;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TypefacedTextView title;

    @NonNull
    public final TypefacedTextView type;

    public HighlightContentItemBinding(@NonNull LinearLayout rootView,
            @NonNull BookmarkBinding bookmark, @NonNull MaterialCardView contentCard,
            @NonNull ImageView iconType, @NonNull ImageView overlay,
            @NonNull TypefacedTextView publishDate,
            @NonNull AppCompatButton relatedContentExpandCollapseContents,
            @NonNull LinearLayout relatedContentsContainer, @NonNull View separatorLine,
            @NonNull ImageView thumbnail, @NonNull TypefacedTextView title,
            @NonNull TypefacedTextView type) {
        this.rootView = rootView;
        this.bookmark = bookmark;
        this.contentCard = contentCard;
        this.iconType = iconType;
        this.overlay = overlay;
        this.publishDate = publishDate;
        this.relatedContentExpandCollapseContents = relatedContentExpandCollapseContents;
        this.relatedContentsContainer = relatedContentsContainer;
        this.separatorLine = separatorLine;
        this.thumbnail = thumbnail;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so layout params still come from parent, then attaches
     * manually. A true attachToParent therefore requires a non-null parent.
     */
    @NonNull
    public static HighlightContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_highlight_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighlightContentItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first writes its id into id. A break from any null check leaves id pointing
        // at the view that was not found, and the error path below reads it.
        missingId: {
            id = R.id.bookmarkLayout;
            View bookmark = ViewBindings.findChildViewById(rootView, id);
            if (bookmark == null) {
                break missingId;
            }
            // Any exception from BookmarkBinding.bind propagates from here, before the card and
            // later views are looked up.
            BookmarkBinding binding_bookmark = BookmarkBinding.bind(bookmark);

            id = R.id.contentContainerCardView;
            MaterialCardView contentCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (contentCard == null) {
                break missingId;
            }

            id = R.id.iconType;
            ImageView iconType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconType == null) {
                break missingId;
            }

            id = R.id.overlayType;
            ImageView overlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.publishDate;
            TypefacedTextView publishDate = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (publishDate == null) {
                break missingId;
            }

            id = R.id.relatedContentExpandCollapseContents;
            AppCompatButton relatedContentExpandCollapseContents = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (relatedContentExpandCollapseContents == null) {
                break missingId;
            }

            id = R.id.relatedContentsContainer;
            LinearLayout relatedContentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (relatedContentsContainer == null) {
                break missingId;
            }

            id = R.id.separatorLine;
            View separatorLine = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TypefacedTextView title = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TypefacedTextView type = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found. A root of the
            // wrong type therefore shows up as ClassCastException only when all ids are present.
            return new HighlightContentItemBinding((LinearLayout) rootView, binding_bookmark,
                    contentCard, iconType, overlay, publishDate,
                    relatedContentExpandCollapseContents, relatedContentsContainer, separatorLine,
                    thumbnail, title, type);
        }
        // getResourceName turns the numeric id into its qualified resource name, so the message
        // reads as an id name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
