/*
 * Binds a dialog layout for picking an hour range: cancel and confirm buttons, a relative-layout
 * container, two labels, start and end TimePickers and a border view, under a linear-layout root.
 * The one-argument inflate() passes no parent and no attaching to the full version, which inflates
 * the layout and hands it to bind(). bind() resolves eight children by id and throws with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class PickHoursDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btNotificationPickerCancel;

    @NonNull
    public final Button btNotificationPickerConfirm;

    @NonNull
    public final RelativeLayout layoutHourPicker;

    @NonNull
    public final MaterialTextView lblA;

    @NonNull
    public final MaterialTextView lblPickHourTitle;

    /**
     * Paired with timePickerSettingsStart; the constructor takes the end picker before the start
     * picker.
     */
    @NonNull
    public final TimePicker timePickerSettingsEnd;

    @NonNull
    public final TimePicker timePickerSettingsStart;

    @NonNull
    public final View viewBorderPickerHour;

    /**
     * Parameters are positional and timePickerSettingsEnd comes before timePickerSettingsStart.
     * Both are TimePicker, so swapping them compiles and binds the wrong picker; the same holds
     * for the two Buttons and the two MaterialTextViews.
     */
    public PickHoursDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button btNotificationPickerCancel,
            @NonNull Button btNotificationPickerConfirm,
            @NonNull RelativeLayout layoutHourPicker,
            @NonNull MaterialTextView lblA,
            @NonNull MaterialTextView lblPickHourTitle,
            @NonNull TimePicker timePickerSettingsEnd,
            @NonNull TimePicker timePickerSettingsStart,
            @NonNull View viewBorderPickerHour) {
        this.rootView = rootView;
        this.btNotificationPickerCancel = btNotificationPickerCancel;
        this.btNotificationPickerConfirm = btNotificationPickerConfirm;
        this.layoutHourPicker = layoutHourPicker;
        this.lblA = lblA;
        this.lblPickHourTitle = lblPickHourTitle;
        this.timePickerSettingsEnd = timePickerSettingsEnd;
        this.timePickerSettingsStart = timePickerSettingsStart;
        this.viewBorderPickerHour = viewBorderPickerHour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a parent. Because attachToParent is
     * false, addView is never reached with that null parent.
     */
    @NonNull
    public static PickHoursDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_settings_pick_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickHoursDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btNotificationPickerCancel;
            Button btNotificationPickerCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btNotificationPickerCancel == null) {
                break missingId;
            }

            id = R.id.btNotificationPickerConfirm;
            Button btNotificationPickerConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btNotificationPickerConfirm == null) {
                break missingId;
            }

            id = R.id.layoutHourPicker;
            RelativeLayout layoutHourPicker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHourPicker == null) {
                break missingId;
            }

            // The id is lbl_A_ as declared in the layout; the field lblA drops the underscores.
            id = R.id.lbl_A_;
            MaterialTextView lblA = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblA == null) {
                break missingId;
            }

            id = R.id.lblPickHourTitle;
            MaterialTextView lblPickHourTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPickHourTitle == null) {
                break missingId;
            }

            // The end picker is looked up before the start picker, so if both are missing the
            // error names timePickerSettingsEnd.
            id = R.id.timePickerSettingsEnd;
            TimePicker timePickerSettingsEnd = (TimePicker) ViewBindings.findChildViewById(rootView, id);
            if (timePickerSettingsEnd == null) {
                break missingId;
            }

            id = R.id.timePickerSettingsStart;
            TimePicker timePickerSettingsStart = (TimePicker) ViewBindings.findChildViewById(rootView, id);
            if (timePickerSettingsStart == null) {
                break missingId;
            }

            id = R.id.viewBorderPickerHour;
            View viewBorderPickerHour = ViewBindings.findChildViewById(rootView, id);
            if (viewBorderPickerHour == null) {
                break missingId;
            }

            return new PickHoursDialogBinding((LinearLayout) rootView, btNotificationPickerCancel,
                    btNotificationPickerConfirm, layoutHourPicker, lblA, lblPickHourTitle,
                    timePickerSettingsEnd, timePickerSettingsStart, viewBorderPickerHour);
        }
        // Reached only by a break, so id holds the lookup that failed. A fully bound tree returns
        // earlier from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
