/*
 * Holds typed references to seven required views under a ConstraintLayout root: two
 * ConstraintLayout sections, a MaterialTextView, two title text views and two value views kept as
 * plain View. bind receives an already inflated root and looks the children up by id in a fixed
 * order. It then either builds the binding or throws, naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIds;

public final class ValueRowBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout horizontalLayout;

    public final MaterialTextView textView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView titleVerticalView;

    /**
     * Typed as plain View, so bind accepts a view of any class under ResourceIds.value and cannot
     * fail a cast for it.
     */
    public final View valueView;

    public final View valueVerticalView;

    public final ConstraintLayout verticalLayout;

    /**
     * Assigns without checks; bind passes only views whose lookups returned non-null.
     */
    public ValueRowBinding(
            ConstraintLayout root,
            ConstraintLayout horizontalLayout,
            MaterialTextView textView,
            AppCompatTextView titleView,
            AppCompatTextView titleVerticalView,
            View valueView,
            View valueVerticalView,
            ConstraintLayout verticalLayout) {
        this.root = root;
        this.horizontalLayout = horizontalLayout;
        this.textView = textView;
        this.titleView = titleView;
        this.titleVerticalView = titleVerticalView;
        this.valueView = valueView;
        this.valueVerticalView = valueVerticalView;
        this.verticalLayout = verticalLayout;
    }

    public static ValueRowBinding bind(

            final View rootView) {
        // id is kept current, so the throw after the block can name the view whose lookup returned
        // null.
        int id = ResourceIds.horizontal;
        missingId: {
            ConstraintLayout horizontalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (horizontalLayout == null) {
                break missingId;
            }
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
            id = ResourceIds.titleVertical;
            AppCompatTextView titleVerticalView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleVerticalView == null) {
                break missingId;
            }
            id = ResourceIds.value;
            // No cast here, unlike the ConstraintLayout and text view lookups, so only absence can
            // fail this step.
            View valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            id = ResourceIds.valueVertical;
            View valueVerticalView = ViewBindings.findChildViewById(rootView, id);
            if (valueVerticalView == null) {
                break missingId;
            }
            id = ResourceIds.vertical;
            ConstraintLayout verticalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (verticalLayout == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. The two View arguments, and
            // likewise the two AppCompatTextView arguments, can be swapped without a compile
            // error.
            return new ValueRowBinding((ConstraintLayout) rootView, horizontalLayout, textView, titleView, titleVerticalView, valueView, valueVerticalView, verticalLayout);
        }
        // Reached only through a break, with id holding the id of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
