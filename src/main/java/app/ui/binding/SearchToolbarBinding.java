/*
 * Binds a toolbar layout whose root is an appcompat Toolbar containing a SearchView. The root is
 * exposed twice, as rootView and as toolbar, and both point to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;

    @NonNull
    public final SearchView searchEditText;

    @NonNull
    public final Toolbar toolbar;

    public SearchToolbarBinding(@NonNull Toolbar rootView, @NonNull SearchView searchEditText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.searchEditText;
            SearchView searchEditText = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // The cast happens after the search view is found, so a root that is not a Toolbar
            // fails with ClassCastException only once searchEditText exists.
            Toolbar toolbar = (Toolbar) rootView;

            return new SearchToolbarBinding(toolbar, searchEditText, toolbar);
        }
        // Only one lookup can fail, so a message here always names searchEditText's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
