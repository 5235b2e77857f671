/*
 * Wraps an Android view in a ViewWrapper, together with a filter flag.
 */
package ui;

import android.view.View;

public final class ViewWrapperKt {

    public static final <T extends View> ViewWrapper<T> wrapView(T view, boolean filter) {

        return (ViewWrapper) (new ViewWrapperImpl<>(view, filter));
    }

    public static ViewWrapper wrapView$default(View view, boolean filter, int mask, Object marker) {
        // The bit of value 2 in mask forces filter to true; for example, mask 2 with filter false
        // still passes true.
        return wrapView(view, (mask & 2) != 0 ? true : filter);
    }

}
