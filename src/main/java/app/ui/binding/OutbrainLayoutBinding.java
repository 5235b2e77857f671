/*
 * Inflates and binds layout_outbrain, a ConstraintLayout holding a logo image, a recommendations
 * RecyclerView and a title. inflate builds the view tree and hands it to bind, which looks up the
 * three children in order and throws NullPointerException naming the first missing id. Callers can
 * either inflate through this class or call bind on a view tree they already have.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class OutbrainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView recommendationsList;

  @NonNull
  public final MaterialTextView title;

  public OutbrainLayoutBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView logo,
      @NonNull RecyclerView recommendationsList, @NonNull MaterialTextView title) {
    this.root = root;
    this.logo = logo;
    this.recommendationsList = recommendationsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutbrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching is requested, so parent
    // only supplies the layout params and the view is added explicitly below.
    View root = inflater.inflate(R.layout.layout_outbrain, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the view is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static OutbrainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recommendationsList;
      RecyclerView recommendationsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsList == null) {
        break missingId;
      }

      // The title is found under androidx.media's R.id.title constant rather than this app's R.
      id = androidx.media.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new OutbrainLayoutBinding((ConstraintLayout) rootView, logo, recommendationsList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
