/*
 * Holds typed references to thirteen required views under a ConstraintLayout root: four
 * ConstraintLayouts, one MaterialTextView, four AppCompatTextViews and four CardViews. Work starts
 * at bind, with a root inflated elsewhere. bind looks each child up by resource id in a fixed
 * order and stops at the first one that is absent, throwing with that id's name. Otherwise it
 * passes all thirteen to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIds;

/**
 * Field names add their type as a suffix, while bind reads them from ids such as medium, radius_0
 * and value. The mapping between ids and fields lives only in bind.
 */
public final class ValueCardsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout mediumLayout;

    public final ConstraintLayout radius0Layout;

    public final ConstraintLayout roundedLayout;

    public final ConstraintLayout smallLayout;

    /**
     * The only MaterialTextView. A view of another class under ResourceIds.text fails the cast in
     * bind.
     */
    public final MaterialTextView textView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView titleMediumView;

    public final AppCompatTextView titleRoundedView;

    public final AppCompatTextView titleSmallView;

    public final CardView valueCard;

    public final CardView valueMediumCard;

    public final CardView valueRoundedCard;

    public final CardView valueSmallCard;

    /**
     * Stores references as given, without checks; bind is the path that guarantees none are null.
     * Many parameters share a type (five ConstraintLayouts counting root, four AppCompatTextViews
     * and four CardViews), so an argument swap in bind compiles and silently routes views to the
     * wrong fields.
     */
    public ValueCardsBinding(
            ConstraintLayout root,
            ConstraintLayout mediumLayout,
            ConstraintLayout radius0Layout,
            ConstraintLayout roundedLayout,
            ConstraintLayout smallLayout,
            MaterialTextView textView,
            AppCompatTextView titleView,
            AppCompatTextView titleMediumView,
            AppCompatTextView titleRoundedView,
            AppCompatTextView titleSmallView,
            CardView valueCard,
            CardView valueMediumCard,
            CardView valueRoundedCard,
            CardView valueSmallCard) {
        this.root = root;
        this.mediumLayout = mediumLayout;
        this.radius0Layout = radius0Layout;
        this.roundedLayout = roundedLayout;
        this.smallLayout = smallLayout;
        this.textView = textView;
        this.titleView = titleView;
        this.titleMediumView = titleMediumView;
        this.titleRoundedView = titleRoundedView;
        this.titleSmallView = titleSmallView;
        this.valueCard = valueCard;
        this.valueMediumCard = valueMediumCard;
        this.valueRoundedCard = valueRoundedCard;
        this.valueSmallCard = valueSmallCard;
    }

    /**
     * Requires rootView to be a ConstraintLayout whose descendants carry all thirteen ids.
     * findChildViewById searches only the descendants, never rootView itself.
     */
    public static ValueCardsBinding bind(

            final View rootView) {
        // Each step sets id first, so when a lookup fails the throw after the block reports which
        // view was absent.
        int id = ResourceIds.medium;
        missingId: {
            ConstraintLayout mediumLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mediumLayout == null) {
                break missingId;
            }
            id = ResourceIds.radius_0;
            ConstraintLayout radius0Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (radius0Layout == null) {
                break missingId;
            }
            id = ResourceIds.rounded;
            ConstraintLayout roundedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (roundedLayout == null) {
                break missingId;
            }
            id = ResourceIds.small;
            ConstraintLayout smallLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (smallLayout == null) {
                break missingId;
            }
            // Example: if the text view is absent, the four layout lookups pass and id becomes
            // ResourceIds.text. This lookup then returns null and the message names text; the
            // title and card lookups never run.
            id = ResourceIds.text;
            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = ResourceIds.title;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ResourceIds.titleMedium;
            AppCompatTextView titleMediumView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleMediumView == null) {
                break missingId;
            }
            id = ResourceIds.titleRounded;
            AppCompatTextView titleRoundedView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleRoundedView == null) {
                break missingId;
            }
            id = ResourceIds.titleSmall;
            AppCompatTextView titleSmallView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleSmallView == null) {
                break missingId;
            }
            // The cards come last, so a layout missing only valueSmall still runs the twelve
            // lookups before it.
            id = ResourceIds.value;
            CardView valueCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (valueCard == null) {
                break missingId;
            }
            id = ResourceIds.valueMedium;
            CardView valueMediumCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (valueMediumCard == null) {
                break missingId;
            }
            id = ResourceIds.valueRounded;
            CardView valueRoundedCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (valueRoundedCard == null) {
                break missingId;
            }
            id = ResourceIds.valueSmall;
            CardView valueSmallCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (valueSmallCard == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups succeed. The root cast runs here, so a root
            // that is not a ConstraintLayout throws ClassCastException rather than the
            // missing-view error.
            return new ValueCardsBinding((ConstraintLayout) rootView, mediumLayout, radius0Layout, roundedLayout, smallLayout, textView, titleView, titleMediumView, titleRoundedView, titleSmallView, valueCard, valueMediumCard, valueRoundedCard, valueSmallCard);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, so callers need no cast.
        return root;
    }
}
