/*
 * Binds a toolbar whose root is an appcompat Toolbar containing one TypefacedTextView title.
 * bind() casts the root, finds the title by id, and returns a binding whose rootView and toolbar
 * are the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class SettingsToolbarTitleBinding implements ViewBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar rootView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final TypefacedTextView title;

    public SettingsToolbarTitleBinding(@NonNull androidx.appcompat.widget.Toolbar rootView,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull TypefacedTextView title) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsToolbarTitleBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not an appcompat Toolbar fails with
        // ClassCastException even when the title is present.
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;

        int id;
        missingId: {
            id = R.id.toolbarTitle;
            TypefacedTextView title = (TypefacedTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SettingsToolbarTitleBinding((androidx.appcompat.widget.Toolbar) rootView,
                    toolbar, title);
        }
        // With a single lookup, this path always reports toolbarTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
