/*
 * Gives typed access to the views of the default home page: a radio group with five radio buttons,
 * an app bar, and a nested toolbar binding. inflate builds the layout and hands the root to bind.
 * bind looks up each child in a fixed order and throws naming the first missing id. Several field
 * names differ from their ids, so the lookup ids in bind are the reference for which view each
 * field holds. The root is cast to CoordinatorLayout only after every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

import fr.telrobex.apps.info.R;

/**
 * View binding for the fragment_default_home_page layout.
 */
public final class DefaultHomePageBinding implements ViewBinding {
    /**
     * The view given to bind, cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Found under the default_home_radio_group id, not an id matching the field name.
     */
    @NonNull
    public final RadioGroup homeRadioGroup;

    @NonNull
    public final MaterialRadioButton homeRadio;

    @NonNull
    public final MaterialRadioButton liveRadio;

    @NonNull
    public final MaterialRadioButton mySpaceRadio;

    /**
     * Found under the radio id. It is a MaterialRadioButton like the other four options.
     */
    @NonNull
    public final MaterialRadioButton radioOption;

    @NonNull
    public final AppBarLayout toolbarLayout;

    /**
     * Holds the nested ToolbarBinding built from the toolbar_rootView child, not a View, despite
     * its name.
     */
    @NonNull
    public final ToolbarBinding toolbarRootView;

    @NonNull
    public final MaterialRadioButton tvRadio;

    public DefaultHomePageBinding(@NonNull CoordinatorLayout root,
                                  @NonNull RadioGroup homeRadioGroup, @NonNull MaterialRadioButton homeRadio,
                                  @NonNull MaterialRadioButton liveRadio, @NonNull MaterialRadioButton mySpaceRadio,
                                  @NonNull MaterialRadioButton radioOption, @NonNull AppBarLayout toolbarLayout,
                                  @NonNull ToolbarBinding toolbarRootView, @NonNull MaterialRadioButton tvRadio) {
        this.root = root;
        this.homeRadioGroup = homeRadioGroup;
        this.homeRadio = homeRadio;
        this.liveRadio = liveRadio;
        this.mySpaceRadio = mySpaceRadio;
        this.radioOption = radioOption;
        this.toolbarLayout = toolbarLayout;
        this.toolbarRootView = toolbarRootView;
        this.tvRadio = tvRadio;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static DefaultHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns this layout's own root, while parent supplies layout
        // parameters. Attaching happens by hand below.
        View root = inflater.inflate(R.layout.fragment_default_home_page, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout is attached before bind checks its children, so a missing child throws after
        // the view is already in parent.
        return bind(root);
    }

    @NonNull
    public static DefaultHomePageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the missing view's id. If the my_space
        // button is absent, for example, the message names R.id.my_space.
        int id;
        // Breaking out of the block reports the id of the first missing view.
        //noinspection ConstantConditions
        missingId: {
            id = R.id.default_home_radio_group;
            RadioGroup homeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (homeRadioGroup == null) {
                break missingId;
            }

            id = R.id.home;
            MaterialRadioButton homeRadio = ViewBindings.findChildViewById(rootView, id);
            if (homeRadio == null) {
                break missingId;
            }

            id = R.id.live;
            MaterialRadioButton liveRadio = ViewBindings.findChildViewById(rootView, id);
            if (liveRadio == null) {
                break missingId;
            }

            id = R.id.my_space;
            MaterialRadioButton mySpaceRadio = ViewBindings.findChildViewById(rootView, id);
            if (mySpaceRadio == null) {
                break missingId;
            }

            id = R.id.radio;
            MaterialRadioButton radioOption = ViewBindings.findChildViewById(rootView, id);
            if (radioOption == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_rootView;
            View toolbarRootView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRootView == null) {
                break missingId;
            }
            // The raw toolbar view is checked for null before it is wrapped in its own binding.
            ToolbarBinding toolbarRootViewBinding = ToolbarBinding.bind(toolbarRootView);

            // Checked last, after the toolbar, so it is reported only when every earlier lookup
            // has succeeded.
            id = R.id.tv;
            MaterialRadioButton tvRadio = ViewBindings.findChildViewById(rootView, id);
            if (tvRadio == null) {
                break missingId;
            }

            // The toolbar binding, not the raw view, fills the toolbarRootView parameter.
            return new DefaultHomePageBinding((CoordinatorLayout) rootView,
                                              homeRadioGroup, homeRadio, liveRadio, mySpaceRadio,
                                              radioOption, toolbarLayout, toolbarRootViewBinding, tvRadio);
        }
        // Reached only by a break. The id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
