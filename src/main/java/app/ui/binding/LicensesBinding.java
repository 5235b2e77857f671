/*
 * Holds a screen made of a RecyclerView and an included toolbar under a LinearLayout root. inflate
 * creates it from R.layout.fragment_licenses and binds the root. bind finds licensesRecyclerView
 * first, then the child with id toolbar_rootVew. It wraps that child through ToolbarBinding.bind
 * before building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class LicensesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView licensesRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  public LicensesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView licensesRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.licensesRecyclerView = licensesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the screen's root for bind; it is added to parent only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.licensesRecyclerView;
      RecyclerView licensesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (licensesRecyclerView == null) {
        break missingId;
      }

      // ToolbarBinding.bind casts the found view to Toolbar, so the view under toolbar_rootVew
      // must be a Toolbar or binding fails with ClassCastException.
      id = R.id.toolbar_rootVew;
      View toolbar_rootVew = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_rootVew == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_rootVew = ToolbarBinding.bind(toolbar_rootVew);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LicensesBinding((LinearLayout) rootView, licensesRecyclerView,
          binding_toolbar_rootVew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
