/*
 * View binding for the TV bulk purpose row: a switch plus status and title texts inside a
 * ConstraintLayout. inflate builds the layout, and bind then resolves the three required children
 * by id. bind checks the switch, the status text and the title text in that order. It throws a
 * NullPointerException naming the first id it cannot find, so a binding object always holds all
 * three views.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class TvPurposeBulkBinding implements viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DidomiTVSwitch purposeSwitch;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TvPurposeBulkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root itself, not
        // the parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.didomi_holder_tv_purpose_bulk, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TvPurposeBulkBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it still holds the id of
        // the view that was missing, and the error message names it.
        int id = R.id.switch_ctv_purpose_bulk;
        DidomiTVSwitch purposeSwitch = (DidomiTVSwitch) viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (purposeSwitch != null) {
            id = R.id.text_ctv_purpose_bulk_status;
            TextView statusText = (TextView) viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText != null) {
                id = R.id.text_ctv_purpose_bulk_title;
                TextView titleText = (TextView) viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new TvPurposeBulkBinding((ConstraintLayout) rootView, purposeSwitch, statusText, titleText);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TvPurposeBulkBinding(@NonNull ConstraintLayout rootView, @NonNull DidomiTVSwitch purposeSwitch, @NonNull TextView statusText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.purposeSwitch = purposeSwitch;
        this.statusText = statusText;
        this.titleText = titleText;
    }
}
