/*
 * Wraps a view that is itself a RecyclerView and exposes it as both root and recyclerView. No
 * child is looked up by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding2 implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerViewBinding2(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewBinding2 bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with the message rootView. A
    // non-null view that is not a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerViewBinding2((RecyclerView) rootView, recyclerView);
  }
}
