/*
 * Holds typed references to a constraint-layout root and its pager, tab strip and title text, all
 * taken from a view tree that already exists. bind() looks the three children up by resource id in
 * a fixed order. The first one that is absent stops the lookup with an exception naming that id,
 * so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class DailyWeatherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    public DailyWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyWeatherBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource id in id before it searches, so breaking out of this block
        // leaves id on the view that was missing. For example, if the pager is found but the tabs
        // are not, id still holds R.id.dailyWeatherTabs when the code below builds the message.
        missingId: {
            id = R.id.dailyWeatherPager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.dailyWeatherTabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.dailyWeatherTitle;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DailyWeatherBinding((ConstraintLayout) rootView, pager, tabs, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
