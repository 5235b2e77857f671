/*
 * Binds a weather screen whose coordinator-layout root holds a cities list, a history area, a
 * parent container, a refresh layout, a search toolbar, an app bar and a weather content area.
 * bind() looks up seven children by id. Three of them (history, toolbar, weather area) are handed
 * to their own binding classes, so the result nests HistoryListBinding, SearchToolbarBinding and
 * WeatherContentBinding. The first view not found ends the lookup, and a NullPointerException
 * reports its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class MeteoFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView citiesRecyclerView;

    /**
     * Nested binding over the view with id historyMeteoContainer; the field name and the id
     * differ.
     */
    @NonNull
    public final HistoryListBinding historyMeteo;

    @NonNull
    public final ConstraintLayout parentContainer;

    /**
     * Found under the id pullToRefreshLayout, not swipeToRefreshLayout as on the media contents
     * screen.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SearchToolbarBinding toolbar;

    @NonNull
    public final WeatherContentBinding weatherContainer;

    /**
     * Arguments follow this order, with appBarLayout second to last, which differs from the order
     * the fields are declared in.
     */
    public MeteoFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView citiesRecyclerView,
            @NonNull HistoryListBinding historyMeteo,
            @NonNull ConstraintLayout parentContainer,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull SearchToolbarBinding toolbar,
            @NonNull AppBarLayout appBarLayout,
            @NonNull WeatherContentBinding weatherContainer) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.citiesRecyclerView = citiesRecyclerView;
        this.historyMeteo = historyMeteo;
        this.parentContainer = parentContainer;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.weatherContainer = weatherContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeteoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_meteo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeteoFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.citiesRecyclerView;
            RecyclerView citiesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (citiesRecyclerView == null) {
                break missingId;
            }

            id = R.id.historyMeteoContainer;
            View historyMeteo = ViewBindings.findChildViewById(rootView, id);
            if (historyMeteo == null) {
                break missingId;
            }
            // HistoryListBinding.bind receives the container view. Any exception it raises leaves
            // the remaining lookups unrun.
            HistoryListBinding binding_historyMeteo = HistoryListBinding.bind(historyMeteo);

            id = R.id.parentContainer;
            ConstraintLayout parentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentContainer == null) {
                break missingId;
            }

            id = R.id.pullToRefreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // SearchToolbarBinding.bind casts the toolbar view to an appcompat Toolbar and
            // requires a searchEditText child. If that child is missing, its exception names
            // searchEditText, not an id from this layout.
            SearchToolbarBinding binding_toolbar = SearchToolbarBinding.bind(toolbar);

            id = R.id.toolbarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.weatherContainer;
            View weatherContainer = ViewBindings.findChildViewById(rootView, id);
            if (weatherContainer == null) {
                break missingId;
            }
            WeatherContentBinding binding_weatherContainer = WeatherContentBinding.bind(weatherContainer);

            return new MeteoFragmentBinding((CoordinatorLayout) rootView, citiesRecyclerView,
                    binding_historyMeteo, parentContainer, refreshLayout, binding_toolbar,
                    appBarLayout, binding_weatherContainer);
        }
        // id here is whichever lookup last ran. For example, it is R.id.weatherContainer when
        // every earlier view was found but the weather area was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
