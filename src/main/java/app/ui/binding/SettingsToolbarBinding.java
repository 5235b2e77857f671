/*
 * Binds an appcompat Toolbar root that holds a settings image button and a text view. bind() finds
 * both children by id, uses the root itself as the toolbar field, and throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class SettingsToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;

    @NonNull
    public final AppCompatImageView settingsButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView toolbarText;

    public SettingsToolbarBinding(@NonNull Toolbar rootView,
            @NonNull AppCompatImageView settingsButton, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView toolbarText) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.settings_btn;
            AppCompatImageView settingsButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            // The root is cast between the two lookups. A missing settings_btn is reported first,
            // but a wrong root type throws ClassCastException before toolbar_text is checked.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.toolbar_text;
            AppCompatTextView toolbarText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            // rootView and toolbar receive the same view, cast twice.
            return new SettingsToolbarBinding((Toolbar) rootView, settingsButton, toolbar,
                    toolbarText);
        }
        // id is either settings_btn or toolbar_text here, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
