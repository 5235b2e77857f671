/*
 * Holds the account layout's views, each looked up once by id when the binding is made, and gives
 * the included toolbar its own nested binding. inflate builds the view tree and wraps its root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fr.telrobex.apps.info.R;

/**
 * View binding of layout/fragment_account.xml: the account settings' toolbar, the logged-out
 * view (login, register) and the logged-in view (account button).
 */
public final class AccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ToolbarLayoutBinding toolbar;
  @NonNull
  public final LinearLayout loggedOutView;
  @NonNull
  public final Button loginButton;
  @NonNull
  public final Button registerButton;
  @NonNull
  public final LinearLayout loggedInView;
  @NonNull
  public final Button accountButton;

  private AccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout));
    this.loggedOutView = rootView.findViewById(R.id.loggedOutView);
    this.loginButton = rootView.findViewById(R.id.loginButton);
    this.registerButton = rootView.findViewById(R.id.registerButton);
    this.loggedInView = rootView.findViewById(R.id.loggedInView);
    this.accountButton = rootView.findViewById(R.id.accountButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters. The root is added to parent
    // afterwards only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new AccountBinding((LinearLayout) root);
  }
}
