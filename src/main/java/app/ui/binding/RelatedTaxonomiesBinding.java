/*
 * Binds the layout_related_taxonomies layout: a LinearLayout root holding a chip group, a
 * separator view and an included title block. inflate builds the tree and passes its root to bind,
 * which finds the three children by id in order and wraps the title block child in its own
 * TitleBlockBinding. The first missing id ends the lookup with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fr.telrobex.apps.info.R;

public final class RelatedTaxonomiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ChipGroup relatedTaxonomiesChipGroup;

  @NonNull
  public final View separator;

  /**
   * A nested binding built from the titleLayout child, not the raw view.
   */
  @NonNull
  public final TitleBlockBinding titleLayout;

  public RelatedTaxonomiesBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup relatedTaxonomiesChipGroup, @NonNull View separator,
      @NonNull TitleBlockBinding titleLayout) {
    this.root = rootView;
    this.relatedTaxonomiesChipGroup = relatedTaxonomiesChipGroup;
    this.separator = separator;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelatedTaxonomiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_related_taxonomies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTaxonomiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relatedTaxonomiesChipGroup;
      ChipGroup relatedTaxonomiesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (relatedTaxonomiesChipGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so TitleBlockBinding.bind gets a non-null
      // child as its root.
      TitleBlockBinding binding_titleLayout = TitleBlockBinding.bind(titleLayout);

      // The root is cast to LinearLayout. Binding a view of another type throws
      // ClassCastException, but only after all three lookups have succeeded.
      return new RelatedTaxonomiesBinding((LinearLayout) rootView, relatedTaxonomiesChipGroup,
          separator, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
