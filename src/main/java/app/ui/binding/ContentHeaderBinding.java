/*
 * Gives typed access to the child views of a content header whose root is a ConstraintLayout.
 * There is no inflate method, so bind receives an already inflated view. It looks up sixteen
 * children in a fixed order, wrapping two of them in their own nested bindings, and throws naming
 * the first absent id. The root cast and the constructor call happen only after every lookup has
 * succeeded. A fully built instance therefore holds no null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

/**
 * View binding holding the required child views of a content header.
 */
public final class ContentHeaderBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout once all children are found.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout child distinct from root, found by the authors id.
     */
    @NonNull
    public final ConstraintLayout authors;

    @NonNull
    public final MaterialTextView contentDescription;

    /**
     * Typed only as View, because bind asks for no more specific type for the two divider ids.
     */
    @NonNull
    public final View dividerAuthorsPublishDate;

    @NonNull
    public final View dividerDateReadTime;

    @NonNull
    public final MaterialTextView editDate;

    /**
     * Found by a camelCase id, while most ids in this layout are snake_case. The id name in bind
     * must be copied exactly when it is changed.
     */
    @NonNull
    public final TypefacedTextView liveStatusButton;

    @NonNull
    public final ConstraintLayout mainMediaDescription;

    @NonNull
    public final MaterialButton openMediaButton;

    @NonNull
    public final MaterialTextView publishDate;

    @NonNull
    public final MaterialTextView readTimePrefix;

    @NonNull
    public final MaterialTextView readTimeValue;

    /**
     * An AppCompatImageView here, a different type from the thumbnails in the item card bindings.
     */
    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final MaterialTextView thumbnailCopyright;

    @NonNull
    public final MaterialTextView thumbnailDescription;

    @NonNull
    public final MaterialTextView title;

    /**
     * Holds a nested binding built from the view_many_authors child, not the view itself.
     */
    @NonNull
    public final AuthorSummaryBinding viewManyAuthors;

    /**
     * A different binding class from viewManyAuthors, built from the view_one_author child.
     */
    @NonNull
    public final AuthorSummaryViewBinding viewOneAuthor;

    /**
     * The parameter order must match the call at the end of bind. Several adjacent parameters
     * share the MaterialTextView type, so a swapped argument would still compile and would wire
     * the wrong view to a field.
     */
    public ContentHeaderBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout authors, @NonNull MaterialTextView contentDescription,
                                @NonNull View dividerAuthorsPublishDate, @NonNull View dividerDateReadTime,
                                @NonNull MaterialTextView editDate, @NonNull TypefacedTextView liveStatusButton,
                                @NonNull ConstraintLayout mainMediaDescription,
                                @NonNull MaterialButton openMediaButton, @NonNull MaterialTextView publishDate,
                                @NonNull MaterialTextView readTimePrefix, @NonNull MaterialTextView readTimeValue,
                                @NonNull AppCompatImageView thumbnail,
                                @NonNull MaterialTextView thumbnailCopyright,
                                @NonNull MaterialTextView thumbnailDescription, @NonNull MaterialTextView title,
                                @NonNull AuthorSummaryBinding viewManyAuthors,
                                @NonNull AuthorSummaryViewBinding viewOneAuthor) {
        this.root = root;
        this.authors = authors;
        this.contentDescription = contentDescription;
        this.dividerAuthorsPublishDate = dividerAuthorsPublishDate;
        this.dividerDateReadTime = dividerDateReadTime;
        this.editDate = editDate;
        this.liveStatusButton = liveStatusButton;
        this.mainMediaDescription = mainMediaDescription;
        this.openMediaButton = openMediaButton;
        this.publishDate = publishDate;
        this.readTimePrefix = readTimePrefix;
        this.readTimeValue = readTimeValue;
        this.thumbnail = thumbnail;
        this.thumbnailCopyright = thumbnailCopyright;
        this.thumbnailDescription = thumbnailDescription;
        this.title = title;
        this.viewManyAuthors = viewManyAuthors;
        this.viewOneAuthor = viewOneAuthor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found. If
        // edit_date is absent, for example, the message names that id.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            // Lookups run in this order. When several views are missing, only the first in this
            // sequence is reported.
            id = R.id.authors;
            ConstraintLayout authors = ViewBindings.findChildViewById(rootView, id);
            if (authors == null) {
                break missingId;
            }

            id = R.id.content_description;
            MaterialTextView contentDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentDescription == null) {
                break missingId;
            }

            // Plain View lookups, so any view type under these ids passes.
            id = R.id.divider_authors_publish_date;
            View dividerAuthorsPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (dividerAuthorsPublishDate == null) {
                break missingId;
            }

            id = R.id.divider_date_read_time;
            View dividerDateReadTime = ViewBindings.findChildViewById(rootView, id);
            if (dividerDateReadTime == null) {
                break missingId;
            }

            id = R.id.edit_date;
            MaterialTextView editDate = ViewBindings.findChildViewById(rootView, id);
            if (editDate == null) {
                break missingId;
            }

            id = R.id.liveStatusButton;
            TypefacedTextView liveStatusButton = ViewBindings.findChildViewById(rootView, id);
            if (liveStatusButton == null) {
                break missingId;
            }

            id = R.id.main_media_description;
            ConstraintLayout mainMediaDescription = ViewBindings.findChildViewById(rootView, id);
            if (mainMediaDescription == null) {
                break missingId;
            }

            id = R.id.open_media_button;
            MaterialButton openMediaButton = ViewBindings.findChildViewById(rootView, id);
            if (openMediaButton == null) {
                break missingId;
            }

            id = R.id.publish_date;
            MaterialTextView publishDate = ViewBindings.findChildViewById(rootView, id);
            if (publishDate == null) {
                break missingId;
            }

            id = R.id.read_time_prefix;
            MaterialTextView readTimePrefix = ViewBindings.findChildViewById(rootView, id);
            if (readTimePrefix == null) {
                break missingId;
            }

            id = R.id.read_time_value;
            MaterialTextView readTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (readTimeValue == null) {
                break missingId;
            }

            // The result is assigned as AppCompatImageView, so the view under this id must be of
            // that type.
            id = R.id.thumbnail;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.thumbnail_copyright;
            MaterialTextView thumbnailCopyright = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailCopyright == null) {
                break missingId;
            }

            id = R.id.thumbnail_description;
            MaterialTextView thumbnailDescription = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailDescription == null) {
                break missingId;
            }

            // The title id comes from the androidx.media R class, not the app's own R.
            id = androidx.media.R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_many_authors;
            // The raw child is checked for null first. Only then is it handed to its nested
            // binding's bind.
            View viewManyAuthorsView = ViewBindings.findChildViewById(rootView, id);
            if (viewManyAuthorsView == null) {
                break missingId;
            }
            // Wraps the child in its own binding, which becomes the viewManyAuthors field.
            AuthorSummaryBinding viewManyAuthors = AuthorSummaryBinding.bind(viewManyAuthorsView);

            id = R.id.view_one_author;
            View viewOneAuthorView = ViewBindings.findChildViewById(rootView, id);
            if (viewOneAuthorView == null) {
                break missingId;
            }
            // Wraps the single-author child in its own binding class, which becomes the
            // viewOneAuthor field.
            AuthorSummaryViewBinding viewOneAuthor = AuthorSummaryViewBinding.bind(viewOneAuthorView);

            // The root cast happens here, after every lookup. A root that is not a
            // ConstraintLayout fails with ClassCastException, not the missing-view message.
            return new ContentHeaderBinding((ConstraintLayout) rootView,
                                            authors, contentDescription, dividerAuthorsPublishDate,
                                            dividerDateReadTime, editDate, liveStatusButton,
                                            mainMediaDescription, openMediaButton, publishDate,
                                            readTimePrefix, readTimeValue, thumbnail, thumbnailCopyright,
                                            thumbnailDescription, title, viewManyAuthors, viewOneAuthor);
        }
        // Reached only through a break. The numeric id becomes its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
