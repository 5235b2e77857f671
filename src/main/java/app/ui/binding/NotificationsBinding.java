/*
 * Binds the notification screen's layout in one pass. inflate builds it, and the private
 * constructor looks up every child at once. Each included layout (toolbar, opt-in header, date
 * header, list, network error) is wrapped by handing its root to that binding's bind. The date
 * list and the pull-to-refresh layout are kept as plain views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;

/**
 * View binding of layout/fragment_notifications.xml: the notification centre's toolbar, opt-in
 * header, date header, date list (tablets), pulled-to-refresh list and network error.
 */
public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ToolbarBinding toolbarBinding;
  @NonNull
  public final OptinHeaderBinding optinHeader;
  @NonNull
  public final HeaderCellDateBinding dateHeader;
  @NonNull
  public final RecyclerView dateRecyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final RecyclerViewBinding recyclerViewBinding;
  @NonNull
  public final NetworkErrorRetryBinding errorNetworkView;

  /**
   * Every nested bind runs inside this constructor. For example, a network-error layout missing
   * its retry button makes NetworkErrorRetryBinding.bind throw a NullPointerException naming that
   * id, and the exception leaves inflate. The date list and refresh layout are stored just as
   * findViewById returns them.
   */
  private NotificationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbarBinding));
    this.optinHeader = OptinHeaderBinding.bind(rootView.findViewById(R.id.optinHeader));
    this.dateHeader = HeaderCellDateBinding.bind(rootView.findViewById(R.id.dateHeader));
    this.dateRecyclerView = rootView.findViewById(R.id.dateRecyclerView);
    this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    this.recyclerViewBinding = RecyclerViewBinding.bind(rootView.findViewById(R.id.recyclerViewBinding));
    this.errorNetworkView = NetworkErrorRetryBinding.bind(rootView.findViewById(R.id.errorNetworkView));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the root take the parent's layout params without being added; the
    // optional add follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new NotificationsBinding((LinearLayout) root);
  }
}
