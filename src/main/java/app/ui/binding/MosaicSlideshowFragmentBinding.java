package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.telrobex.apps.info.R;

public final class MosaicSlideshowFragmentBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final AppCompatTextView copyright;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout slideshowLayout;

    @NonNull
    public final MaterialTextView title;

    /**
     * The constructor takes slideshowLayout before recyclerView, the reverse of the field
     * declarations. The two have different types, so swapping them is caught at compile time.
     */
    public MosaicSlideshowFragmentBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView copyright,
            @NonNull ConstraintLayout slideshowLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.copyright = copyright;
        this.recyclerView = recyclerView;
        this.slideshowLayout = slideshowLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MosaicSlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root still receives layout params from parent.
        // addView then attaches it, which requires parent to be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_mosaic_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MosaicSlideshowFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.closeBtn;
            AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.copyright;
            AppCompatTextView copyright = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (copyright == null) {
                break missingId;
            }

            // The container is looked up under mosaicSlideshowLayout and the list under
            // slideShowRecyclerView; the field names differ from both ids.
            id = R.id.mosaicSlideshowLayout;
            ConstraintLayout slideshowLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (slideshowLayout == null) {
                break missingId;
            }

            id = R.id.slideShowRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This id comes from androidx.media.R rather than the app's own R class. The lookup
            // succeeds only if the layout's title view carries that same id value.
            id = androidx.media.R.id.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MosaicSlideshowFragmentBinding((ScrollView) rootView, closeBtn, copyright,
                    slideshowLayout, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
