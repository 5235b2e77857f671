/*
 * Gives typed access to the five required children of a content footer built around a
 * LinearLayout. There is no inflate method, so callers pass an already inflated view to bind. bind
 * checks the children in a fixed order and throws, naming the first missing id, before the root is
 * cast. The instance is built only after every lookup succeeds, so none of its fields is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.content.binder.footer.RecommendationView;
import fr.telrobex.apps.info.presentation.content.binder.footer.RelatedTaxonomyView;
import fr.telrobex.apps.info.presentation.content.binder.footer.SuggestionsView;

/**
 * View binding holding the required child views of a content footer.
 */
public final class ContentFooterBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout when the binding is built.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton commentButton;

    /**
     * Separate from suggestions: the same view type, but looked up under the extraSuggestions id.
     */
    @NonNull
    public final SuggestionsView extraSuggestions;

    @NonNull
    public final RecommendationView recommendations;

    @NonNull
    public final RelatedTaxonomyView relatedTaxonomies;

    @NonNull
    public final SuggestionsView suggestions;

    public ContentFooterBinding(@NonNull LinearLayout root,
                                @NonNull AppCompatButton commentButton, @NonNull SuggestionsView extraSuggestions,
                                @NonNull RecommendationView recommendations,
                                @NonNull RelatedTaxonomyView relatedTaxonomies, @NonNull SuggestionsView suggestions) {
        this.root = root;
        this.commentButton = commentButton;
        this.extraSuggestions = extraSuggestions;
        this.recommendations = recommendations;
        this.relatedTaxonomies = relatedTaxonomies;
        this.suggestions = suggestions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentFooterBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a break it names the missing view. If
        // several children are absent, the message names the first one in lookup order, commentBtn
        // first.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.commentBtn;
            AppCompatButton commentButton = ViewBindings.findChildViewById(rootView, id);
            if (commentButton == null) {
                break missingId;
            }

            id = R.id.extraSuggestions;
            SuggestionsView extraSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (extraSuggestions == null) {
                break missingId;
            }

            id = R.id.recommendations;
            RecommendationView recommendations = ViewBindings.findChildViewById(rootView, id);
            if (recommendations == null) {
                break missingId;
            }

            id = R.id.relatedTaxonomies;
            RelatedTaxonomyView relatedTaxonomies = ViewBindings.findChildViewById(rootView, id);
            if (relatedTaxonomies == null) {
                break missingId;
            }

            id = R.id.suggestions;
            SuggestionsView suggestions = ViewBindings.findChildViewById(rootView, id);
            if (suggestions == null) {
                break missingId;
            }

            // The cast runs only after all five children are found. A root of the wrong type
            // therefore raises ClassCastException, not the missing-view message.
            return new ContentFooterBinding((LinearLayout) rootView,
                                            commentButton, extraSuggestions, recommendations,
                                            relatedTaxonomies, suggestions);
        }
        // Reached only by a break. getResourceName gives the id's full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
