package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class SlideshowFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatButton openMosaicBtn;

  @NonNull
  public final AppCompatTextView pageIndex;

  @NonNull
  public final AppCompatImageView slideLeftBtn;

  @NonNull
  public final AppCompatImageView slideRightBtn;

  /**
   * slideshowLayout is a second ConstraintLayout, found by id under the root and kept as a
   * separate field from root.
   */
  @NonNull
  public final ConstraintLayout slideshowLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * The pager is looked up under R.id.viewpager, all lowercase, even though the field is named
   * viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public SlideshowFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeBtn, @NonNull TextView copyright,
      @NonNull TextView description, @NonNull AppCompatButton openMosaicBtn,
      @NonNull AppCompatTextView pageIndex, @NonNull AppCompatImageView slideLeftBtn,
      @NonNull AppCompatImageView slideRightBtn, @NonNull ConstraintLayout slideshowLayout,
      @NonNull MaterialTextView title, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.closeBtn = closeBtn;
    this.copyright = copyright;
    this.description = description;
    this.openMosaicBtn = openMosaicBtn;
    this.pageIndex = pageIndex;
    this.slideLeftBtn = slideLeftBtn;
    this.slideRightBtn = slideRightBtn;
    this.slideshowLayout = slideshowLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if slideRightBtn is missing, the
    // message names slideRightBtn even though slideLeftBtn was found just before it.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.openMosaicBtn;
      AppCompatButton openMosaicBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMosaicBtn == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      AppCompatTextView pageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.slideLeftBtn;
      AppCompatImageView slideLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideLeftBtn == null) {
        break missingId;
      }

      id = R.id.slideRightBtn;
      AppCompatImageView slideRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideRightBtn == null) {
        break missingId;
      }

      id = R.id.slideshowLayout;
      ConstraintLayout slideshowLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideshowLayout == null) {
        break missingId;
      }

      // The title uses the id constant from androidx.media's R class.
      id = androidx.media.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all ten children were found.
      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown after
      // every lookup has succeeded.
      return new SlideshowFragmentBinding((ConstraintLayout) rootView, closeBtn, copyright,
          description, openMosaicBtn, pageIndex, slideLeftBtn, slideRightBtn, slideshowLayout,
          title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
