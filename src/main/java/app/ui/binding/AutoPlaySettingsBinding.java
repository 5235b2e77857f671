/*
 * Binds the auto-play settings screen. inflate() creates the layout without attaching it, attaches
 * it by hand when asked, and then hands it to bind(). bind() resolves thirteen child IDs in order
 * and fails on the first one that is absent. Radio groups, radio buttons and titles are stored
 * with their concrete widget types. The view found under toolbar_rootView is wrapped in its own
 * ToolbarBinding, so the toolbar's parts are reached through that nested object. The binding holds
 * only final references into the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

/**
 * Field types match the casts in bind(), so a layout whose view for one of these IDs has another
 * class fails there with ClassCastException.
 */
public final class AutoPlaySettingsBinding implements ViewBinding {

  public final CoordinatorLayout root;

  public final RadioGroup autoPlayRadioGroup;

  public final MaterialRadioButton autoPlayRadioNeverPlayCheck;

  public final MaterialTextView autoPlayRadioTitle;

  public final MaterialRadioButton autoPlayRadioWifiAndDataCheck;

  public final MaterialRadioButton autoPlayRadioWifiCheck;

  public final MaterialRadioButton autoPlayTvNeverPlayCheck;

  public final RadioGroup autoPlayTvRadioGroup;

  public final MaterialTextView autoPlayTvTitle;

  public final MaterialRadioButton autoPlayTvWifiAndDataCheck;

  public final MaterialRadioButton autoPlayTvWifiCheck;

  public final AppBarLayout toolbarLayout;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; it is built from the
   * view found under toolbar_rootView.
   */
  public final ToolbarBinding toolbar;

  /**
   * Takes every reference as given; callers normally go through bind() or inflate() so that none
   * of them is null.
   */
  public AutoPlaySettingsBinding(CoordinatorLayout root, RadioGroup autoPlayRadioGroup,
      MaterialRadioButton autoPlayRadioNeverPlayCheck, MaterialTextView autoPlayRadioTitle,
      MaterialRadioButton autoPlayRadioWifiAndDataCheck, MaterialRadioButton autoPlayRadioWifiCheck,
      MaterialRadioButton autoPlayTvNeverPlayCheck, RadioGroup autoPlayTvRadioGroup,
      MaterialTextView autoPlayTvTitle, MaterialRadioButton autoPlayTvWifiAndDataCheck,
      MaterialRadioButton autoPlayTvWifiCheck, AppBarLayout toolbarLayout, ToolbarBinding toolbar) {
    this.root = root;
    this.autoPlayRadioGroup = autoPlayRadioGroup;
    this.autoPlayRadioNeverPlayCheck = autoPlayRadioNeverPlayCheck;
    this.autoPlayRadioTitle = autoPlayRadioTitle;
    this.autoPlayRadioWifiAndDataCheck = autoPlayRadioWifiAndDataCheck;
    this.autoPlayRadioWifiCheck = autoPlayRadioWifiCheck;
    this.autoPlayTvNeverPlayCheck = autoPlayTvNeverPlayCheck;
    this.autoPlayTvRadioGroup = autoPlayTvRadioGroup;
    this.autoPlayTvTitle = autoPlayTvTitle;
    this.autoPlayTvWifiAndDataCheck = autoPlayTvWifiAndDataCheck;
    this.autoPlayTvWifiCheck = autoPlayTvWifiCheck;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }


  /**
   * Lookups run in declaration order, and the labeled block lets any null result jump straight to
   * the exception code with its ID, skipping every later lookup.
   */
  public static AutoPlaySettingsBinding bind(View view) {
    int missingId;
    missingId: {
      int autoPlayRadioGroupId = R.id.auto_play_radio_group;
      RadioGroup autoPlayRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, autoPlayRadioGroupId);
      if (autoPlayRadioGroup == null) {
        missingId = autoPlayRadioGroupId;
        break missingId;
      }
      int autoPlayRadioNeverPlayCheckId = R.id.autoPlayRadioNeverPlayCheck;
      MaterialRadioButton autoPlayRadioNeverPlayCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayRadioNeverPlayCheckId);
      if (autoPlayRadioNeverPlayCheck == null) {
        missingId = autoPlayRadioNeverPlayCheckId;
        break missingId;
      }
      int autoPlayRadioTitleId = R.id.auto_play_radio_title;
      MaterialTextView autoPlayRadioTitle = (MaterialTextView) ViewBindings.findChildViewById(view, autoPlayRadioTitleId);
      if (autoPlayRadioTitle == null) {
        missingId = autoPlayRadioTitleId;
        break missingId;
      }
      int autoPlayRadioWifiAndDataCheckId = R.id.autoPlayRadioWifiAndDataCheck;
      MaterialRadioButton autoPlayRadioWifiAndDataCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayRadioWifiAndDataCheckId);
      if (autoPlayRadioWifiAndDataCheck == null) {
        missingId = autoPlayRadioWifiAndDataCheckId;
        break missingId;
      }
      int autoPlayRadioWifiCheckId = R.id.autoPlayRadioWifiCheck;
      MaterialRadioButton autoPlayRadioWifiCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayRadioWifiCheckId);
      if (autoPlayRadioWifiCheck == null) {
        missingId = autoPlayRadioWifiCheckId;
        break missingId;
      }
      int autoPlayTvNeverPlayCheckId = R.id.autoPlayTvNeverPlayCheck;
      MaterialRadioButton autoPlayTvNeverPlayCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayTvNeverPlayCheckId);
      if (autoPlayTvNeverPlayCheck == null) {
        missingId = autoPlayTvNeverPlayCheckId;
        break missingId;
      }
      int autoPlayTvRadioGroupId = R.id.auto_play_tv_radio_group;
      RadioGroup autoPlayTvRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, autoPlayTvRadioGroupId);
      if (autoPlayTvRadioGroup == null) {
        missingId = autoPlayTvRadioGroupId;
        break missingId;
      }
      int autoPlayTvTitleId = R.id.auto_play_tv_title;
      MaterialTextView autoPlayTvTitle = (MaterialTextView) ViewBindings.findChildViewById(view, autoPlayTvTitleId);
      if (autoPlayTvTitle == null) {
        missingId = autoPlayTvTitleId;
        break missingId;
      }
      int autoPlayTvWifiAndDataCheckId = R.id.autoPlayTvWifiAndDataCheck;
      MaterialRadioButton autoPlayTvWifiAndDataCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayTvWifiAndDataCheckId);
      if (autoPlayTvWifiAndDataCheck == null) {
        missingId = autoPlayTvWifiAndDataCheckId;
        break missingId;
      }
      int autoPlayTvWifiCheckId = R.id.autoPlayTvWifiCheck;
      MaterialRadioButton autoPlayTvWifiCheck = (MaterialRadioButton) ViewBindings.findChildViewById(view, autoPlayTvWifiCheckId);
      if (autoPlayTvWifiCheck == null) {
        missingId = autoPlayTvWifiCheckId;
        break missingId;
      }
      int toolbarLayoutId = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, toolbarLayoutId);
      if (toolbarLayout == null) {
        missingId = toolbarLayoutId;
        break missingId;
      }
      // The toolbar is located by toolbar_rootView before it is bound, so a missing toolbar is
      // reported under that ID and ToolbarBinding.bind is never called.
      int toolbarRootViewId = R.id.toolbar_rootView;
      View toolbarRootView = ViewBindings.findChildViewById(view, toolbarRootViewId);
      if (toolbarRootView == null) {
        missingId = toolbarRootViewId;
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here unchanged, after all twelve
      // direct views have already been found.
      ToolbarBinding bindingToolbar = ToolbarBinding.bind(toolbarRootView);
      // The cast of view to CoordinatorLayout comes last, so the root's type is checked only once
      // every child has been found.
      return new AutoPlaySettingsBinding((CoordinatorLayout) view, autoPlayRadioGroup,
          autoPlayRadioNeverPlayCheck, autoPlayRadioTitle, autoPlayRadioWifiAndDataCheck,
          autoPlayRadioWifiCheck, autoPlayTvNeverPlayCheck, autoPlayTvRadioGroup, autoPlayTvTitle,
          autoPlayTvWifiAndDataCheck, autoPlayTvWifiCheck, toolbarLayout, bindingToolbar);
    }
    // getResourceName converts the recorded integer ID into a readable resource name for the
    // message.
    String missingResourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  /**
   * Inflates with attachToRoot false and then adds the view itself; a non-null root is still
   * passed to inflate so layout parameters from the XML root are honoured. When attachToRoot is
   * true, root must be non-null or addView throws NullPointerException.
   */
  public static AutoPlaySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_autoplay_settings, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // When attachToRoot is true, the root of the returned binding is the same view that was just
    // added to root.
    return bind(view);
  }

}
