/*
 * Wraps a layout whose root is itself a TypefacedTextView, so rootView and dateText refer to one
 * and the same view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class DateNotificationItemBinding implements ViewBinding {
    @NonNull
    public final TypefacedTextView rootView;

    @NonNull
    public final TypefacedTextView dateText;

    public DateNotificationItemBinding(@NonNull TypefacedTextView rootView,
            @NonNull TypefacedTextView dateText) {
        this.rootView = rootView;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public TypefacedTextView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so the root still gets layout params from parent, then adds it
     * by hand when attachToParent is true. In that case parent must be non-null or addView throws.
     */
    @NonNull
    public static DateNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_date_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateNotificationItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is cast directly. A root of any other type
        // fails here with ClassCastException.
        TypefacedTextView dateText = (TypefacedTextView) rootView;

        return new DateNotificationItemBinding((TypefacedTextView) rootView, dateText);
    }
}
