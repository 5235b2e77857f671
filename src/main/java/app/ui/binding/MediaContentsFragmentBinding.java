/*
 * Binds a coordinator-layout screen holding a list inside a swipe-to-refresh container and an app
 * bar with a titled toolbar. bind() resolves the list, refresh container, toolbar and app bar by
 * id and wraps the toolbar in a SettingsToolbarTitleBinding. It then passes everything to the
 * constructor. The first missing view stops the lookup with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class MediaContentsFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SettingsToolbarTitleBinding toolbar;

    /**
     * Parameter order differs from field order: appBarLayout comes last and toolbar is already a
     * binding. Positional arguments must follow this signature, not the field list.
     */
    public MediaContentsFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull SettingsToolbarTitleBinding toolbar, @NonNull AppBarLayout appBarLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaContentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_media_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaContentsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order: list, refresh layout, toolbar, app bar. When several
            // views are absent, only the first in this order is reported.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeToRefreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is rebound as SettingsToolbarTitleBinding, which casts it to an
            // appcompat Toolbar and requires its own toolbarTitle child. A failure there throws
            // from inside that call, before the app bar is checked.
            SettingsToolbarTitleBinding binding_toolbar = SettingsToolbarTitleBinding.bind(toolbar);

            id = R.id.toolbarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            return new MediaContentsFragmentBinding((CoordinatorLayout) rootView, recyclerView,
                    refreshLayout, binding_toolbar, appBarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
