/*
 * Gives typed access to the content pager screen: a LockableViewPager flanked by two slide
 * indicator images inside a RelativeLayout. inflate builds the layout and passes the root to bind.
 * bind checks the three children in order and throws naming the first missing id. The root is cast
 * only after all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.content.pager.LockableViewPager;

/**
 * View binding for the fragment_content_pager layout.
 */
public final class FragmentContentPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView slideLeftViewIndicator;

    @NonNull
    public final ImageView slideRightViewIndicator;

    /**
     * A LockableViewPager, so the view under the viewPager id must be of that type for the
     * assignment to hold.
     */
    @NonNull
    public final LockableViewPager viewPager;

    public FragmentContentPagerBinding(@NonNull RelativeLayout root,
                                       @NonNull ImageView slideLeftViewIndicator, @NonNull ImageView slideRightViewIndicator,
                                       @NonNull LockableViewPager viewPager) {
        this.root = root;
        this.slideLeftViewIndicator = slideLeftViewIndicator;
        this.slideRightViewIndicator = slideRightViewIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContentPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns this layout's root, not the parent, and parent still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_content_pager, parent, false);
        // Setting the flag requires a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before bind checks its children, so a missing child throws with the
        // view already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentContentPagerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break reports the failed one. If only viewPager is
        // absent, the message names R.id.viewPager.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.slideLeftViewIndicator;
            ImageView slideLeftViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (slideLeftViewIndicator == null) {
                break missingId;
            }

            id = R.id.slideRightViewIndicator;
            ImageView slideRightViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (slideRightViewIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            LockableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, after every
            // lookup has passed.
            return new FragmentContentPagerBinding((RelativeLayout) rootView,
                                                   slideLeftViewIndicator, slideRightViewIndicator, viewPager);
        }
        // Only a break reaches this point. The id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
