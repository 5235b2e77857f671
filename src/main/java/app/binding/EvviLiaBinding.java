package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Binds the shadow demo's layout (shadow_demo), which has no view that code reads. */
public final class EvviLiaBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    public EvviLiaBinding(@NonNull final NestedScrollView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static EvviLiaBinding bind(@NonNull final View view) {
        return new EvviLiaBinding((NestedScrollView) view);
    }
}
