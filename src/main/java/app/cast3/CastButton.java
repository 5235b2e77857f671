/*
 * Declares a checkable cast control that builds its button view and route-selector dialog, accepts
 * listeners and can be released.
 */
package app.cast3;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import core.content.ContentRequest;

public interface CastButton extends Checkable {

    View createButtonView(Context context, ColorStateList color);

    Dialog createRouteSelector(Context context);

    void setDialogListener(ContentRequest.FtvVideo listener);

    void release();

    void addListener(Listener listener);

    interface Listener {
    }
}
