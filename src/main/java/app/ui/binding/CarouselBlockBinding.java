/*
 * Gives typed access to the layout_block_carousel layout: a ConstraintLayout root holding a title
 * text view, a RecyclerView and a display-all button. inflate creates the tree from the layout and
 * passes its root to bind. bind finds the three children by id in a fixed order and stops at the
 * first one that is missing. The binding keeps no state beyond the final references, which the
 * constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class CarouselBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TypefacedTextView blockTitle;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final AppCompatButton displayAll;

  public CarouselBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefacedTextView blockTitle, @NonNull RecyclerView carouselRecyclerView,
      @NonNull AppCompatButton displayAll) {
    this.root = rootView;
    this.blockTitle = blockTitle;
    this.carouselRecyclerView = carouselRecyclerView;
    this.displayAll = displayAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarouselBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the two steps apart, so
    // the parent is changed only when attachToParent is true. In that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_block_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockTitle;
      TypefacedTextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerView;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.displayAll;
      AppCompatButton displayAll = ViewBindings.findChildViewById(rootView, id);
      if (displayAll == null) {
        break missingId;
      }

      return new CarouselBlockBinding((ConstraintLayout) rootView, blockTitle, carouselRecyclerView,
          displayAll);
    }
    // For example, if blockTitle and carouselRecyclerView resolve but displayAll does not, id
    // equals R.id.displayAll here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
