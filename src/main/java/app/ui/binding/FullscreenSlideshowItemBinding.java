/*
 * Binds a layout made of a single PhotoView and exposes it both as the root and as image. bind()
 * only casts the given view, and inflate() first builds that view from the item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;

import io.getstream.photoview.PhotoView;

public final class FullscreenSlideshowItemBinding implements ViewBinding {
    @NonNull
    public final PhotoView rootView;

    @NonNull
    public final PhotoView image;

    public FullscreenSlideshowItemBinding(@NonNull PhotoView rootView,
            @NonNull PhotoView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static FullscreenSlideshowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from parent's layout params
        // without adding it. The addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fullscreen_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullscreenSlideshowItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        PhotoView image = (PhotoView) rootView;

        return new FullscreenSlideshowItemBinding((PhotoView) rootView, image);
    }
}
