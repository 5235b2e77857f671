/*
 * Wraps the views of one licence row. inflate builds the row from its layout and hands the root to
 * bind. bind finds the name, version and licence text views, and fails with the resource name of
 * the first one it cannot find. The root LinearLayout is both what getRoot returns and the
 * container field, so a click listener set on container covers the whole row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/**
 * Binds item_license: a licence row (library name, version, licence name) whose root is the
 * clickable container.
 */
public final class ItemLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView license;

  private ItemLicenseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView libraryName, @NonNull TextView version, @NonNull TextView license) {
    this.rootView = rootView;
    this.container = container;
    this.libraryName = libraryName;
    this.version = version;
    this.license = license;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still gives the root the parent's layout params but does
    // not add it; the add is done by hand below, and passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenseBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in the order name, version, licence and stop at the first null, so a row lacking
    // several views reports only the earliest.
    missingId: {
      id = R.id.libraryName;
      TextView libraryName = ViewBindings.findChildViewById(rootView, id);
      if (libraryName == null) {
        break missingId;
      }
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }
      // container and the root are the same view; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;
      return new ItemLicenseBinding((LinearLayout) rootView, container, libraryName, version, license);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
