/*
 * Collects the views of the debug settings screen, whose root is a CoordinatorLayout, into one
 * immutable object. inflate creates the layout and defers to bind. bind checks thirteen required
 * child IDs in a fixed order and throws a NullPointerException naming the first one absent. The
 * toolbar is wrapped in a nested ToolbarBinding, so callers reach it through the toolbar field
 * rather than as a plain view. Every field is required, and none is null after bind succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.common.view.TypefacedEditText;
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView;

public final class SettingsDebugFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TypefacedTextView airshipConfigText;

  @NonNull
  public final TypefacedTextView airshipVersionText;

  @NonNull
  public final TypefacedTextView appConfigText;

  @NonNull
  public final TypefacedTextView channelIdText;

  @NonNull
  public final TypefacedEditText contentIdUrlInput;

  @NonNull
  public final TypefacedTextView designSystemText;

  @NonNull
  public final TypefacedTextView ftvPlayerVersionText;

  /**
   * A nested binding, not a view. It is built from the child found under the ID
   * layout_toolbar_back_content.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView settingsList;

  @NonNull
  public final TypefacedTextView streamConfigText;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final MaterialButton validateContentIdButton;

  @NonNull
  public final TypefacedTextView xitiVersionText;

  public SettingsDebugFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TypefacedTextView airshipConfigText,
      @NonNull TypefacedTextView airshipVersionText, @NonNull TypefacedTextView appConfigText,
      @NonNull TypefacedTextView channelIdText, @NonNull TypefacedEditText contentIdUrlInput,
      @NonNull TypefacedTextView designSystemText,
      @NonNull TypefacedTextView ftvPlayerVersionText, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView settingsList, @NonNull TypefacedTextView streamConfigText,
      @NonNull AppBarLayout toolbarLayout, @NonNull MaterialButton validateContentIdButton,
      @NonNull TypefacedTextView xitiVersionText) {
    this.rootView = rootView;
    this.airshipConfigText = airshipConfigText;
    this.airshipVersionText = airshipVersionText;
    this.appConfigText = appConfigText;
    this.channelIdText = channelIdText;
    this.contentIdUrlInput = contentIdUrlInput;
    this.designSystemText = designSystemText;
    this.ftvPlayerVersionText = ftvPlayerVersionText;
    this.toolbar = toolbar;
    this.settingsList = settingsList;
    this.streamConfigText = streamConfigText;
    this.toolbarLayout = toolbarLayout;
    this.validateContentIdButton = validateContentIdButton;
    this.xitiVersionText = xitiVersionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only. Attaching happens in the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups run in declaration order, and each records its ID in id first. The first
    // null breaks out with id still holding that ID, so if both airshipVersion and xitiVersion
    // were absent, only airshipVersion would be reported.
    missingId: {
      id = R.id.airshipConfig;
      TypefacedTextView airshipConfigText = ViewBindings.findChildViewById(rootView, id);
      if (airshipConfigText == null) {
        break missingId;
      }

      id = R.id.airshipVersion;
      TypefacedTextView airshipVersionText = ViewBindings.findChildViewById(rootView, id);
      if (airshipVersionText == null) {
        break missingId;
      }

      id = R.id.appConfig;
      TypefacedTextView appConfigText = ViewBindings.findChildViewById(rootView, id);
      if (appConfigText == null) {
        break missingId;
      }

      id = R.id.channelId;
      TypefacedTextView channelIdText = ViewBindings.findChildViewById(rootView, id);
      if (channelIdText == null) {
        break missingId;
      }

      id = R.id.contentIdUrlEditText;
      TypefacedEditText contentIdUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (contentIdUrlInput == null) {
        break missingId;
      }

      id = R.id.designSystem;
      TypefacedTextView designSystemText = ViewBindings.findChildViewById(rootView, id);
      if (designSystemText == null) {
        break missingId;
      }

      id = R.id.ftvPlayerVersion;
      TypefacedTextView ftvPlayerVersionText = ViewBindings.findChildViewById(rootView, id);
      if (ftvPlayerVersionText == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_back_content;
      // Looked up as a plain View because it is only passed on to ToolbarBinding.bind to build the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any
      // exception it throws propagates out of this method uncaught.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.settingsList;
      NestedScrollView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.streamConfig;
      TypefacedTextView streamConfigText = ViewBindings.findChildViewById(rootView, id);
      if (streamConfigText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.validateContentId;
      MaterialButton validateContentIdButton = ViewBindings.findChildViewById(rootView, id);
      if (validateContentIdButton == null) {
        break missingId;
      }

      id = R.id.xitiVersion;
      TypefacedTextView xitiVersionText = ViewBindings.findChildViewById(rootView, id);
      if (xitiVersionText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // every child lookup has succeeded.
      return new SettingsDebugFragmentBinding((CoordinatorLayout) rootView, airshipConfigText,
          airshipVersionText, appConfigText, channelIdText, contentIdUrlInput, designSystemText,
          ftvPlayerVersionText, binding_toolbar, settingsList, streamConfigText, toolbarLayout,
          validateContentIdButton, xitiVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
