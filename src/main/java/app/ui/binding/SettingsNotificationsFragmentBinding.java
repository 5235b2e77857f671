/*
 * Gathers the views of the notification settings screen, whose root is a LinearLayout, into one
 * immutable object. bind checks twelve required IDs in order and throws a NullPointerException
 * naming the first one absent. Three other IDs are optional and leave their field null when
 * missing. Two fields are nested bindings: activateNotification always wraps a required child
 * through OptinHeaderCellBinding, while toolbar wraps an optional one through ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class SettingsNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout activateNotificationContainer;

  /**
   * A nested binding built from the child with ID activateNotificationView, which bind requires to
   * be present.
   */
  @NonNull
  public final OptinHeaderCellBinding activateNotification;

  @NonNull
  public final MaterialTextView configurationTitle;

  @NonNull
  public final MaterialTextView consentmentText;

  @NonNull
  public final MaterialTextView consentmentTitle;

  @NonNull
  public final LinearLayout customizeNotifContainer;

  @NonNull
  public final SwitchMaterial enableSoundSwitch;

  @NonNull
  public final SwitchMaterial enableVibrationSwitch;

  /**
   * Nullable because bind looks up notificationScroll and pullToRefreshLayout without a
   * missing-view check, so callers must handle null for both.
   */
  @Nullable
  public final NestedScrollView notificationScroll;

  @Nullable
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView pushAlertTopicsRecycler;

  @NonNull
  public final ComposeView pushTopicCompose;

  @NonNull
  public final SwitchMaterial receiveNotificationSwitch;

  @NonNull
  public final MaterialTextView settingNotificationTitle;

  /**
   * Null exactly when no view with ID toolbar_rootVew is found; otherwise it wraps that view.
   */
  @Nullable
  public final ToolbarBinding toolbar;

  public SettingsNotificationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout activateNotificationContainer,
      @NonNull OptinHeaderCellBinding activateNotification,
      @NonNull MaterialTextView configurationTitle, @NonNull MaterialTextView consentmentText,
      @NonNull MaterialTextView consentmentTitle, @NonNull LinearLayout customizeNotifContainer,
      @NonNull SwitchMaterial enableSoundSwitch, @NonNull SwitchMaterial enableVibrationSwitch,
      @Nullable NestedScrollView notificationScroll,
      @Nullable SwipeRefreshLayout pullToRefreshLayout,
      @NonNull RecyclerView pushAlertTopicsRecycler, @NonNull ComposeView pushTopicCompose,
      @NonNull SwitchMaterial receiveNotificationSwitch,
      @NonNull MaterialTextView settingNotificationTitle, @Nullable ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activateNotificationContainer = activateNotificationContainer;
    this.activateNotification = activateNotification;
    this.configurationTitle = configurationTitle;
    this.consentmentText = consentmentText;
    this.consentmentTitle = consentmentTitle;
    this.customizeNotifContainer = customizeNotifContainer;
    this.enableSoundSwitch = enableSoundSwitch;
    this.enableVibrationSwitch = enableVibrationSwitch;
    this.notificationScroll = notificationScroll;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pushAlertTopicsRecycler = pushAlertTopicsRecycler;
    this.pushTopicCompose = pushTopicCompose;
    this.receiveNotificationSwitch = receiveNotificationSwitch;
    this.settingNotificationTitle = settingNotificationTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout parameters. The addView
    // below attaches on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent required lookup, so the exception raised after a
    // break names the missing view. For example, a layout without enableVibrationSwitch yields a
    // message ending in id/enableVibrationSwitch.
    missingId: {
      id = R.id.activateNotificationContainer;
      ConstraintLayout activateNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateNotificationContainer == null) {
        break missingId;
      }

      id = R.id.activateNotificationView;
      // Fetched as a plain View because it only feeds OptinHeaderCellBinding.bind. The null check
      // before that call guarantees the nested bind never sees null.
      View activateNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (activateNotificationView == null) {
        break missingId;
      }
      OptinHeaderCellBinding binding_activateNotification = OptinHeaderCellBinding.bind(activateNotificationView);

      id = R.id.configurationTitle;
      MaterialTextView configurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationTitle == null) {
        break missingId;
      }

      id = R.id.consentmentText;
      MaterialTextView consentmentText = ViewBindings.findChildViewById(rootView, id);
      if (consentmentText == null) {
        break missingId;
      }

      id = R.id.consentmentTitle;
      MaterialTextView consentmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentmentTitle == null) {
        break missingId;
      }

      id = R.id.customizeNotifContainer;
      LinearLayout customizeNotifContainer = ViewBindings.findChildViewById(rootView, id);
      if (customizeNotifContainer == null) {
        break missingId;
      }

      id = R.id.enableSoundSwitch;
      SwitchMaterial enableSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSoundSwitch == null) {
        break missingId;
      }

      id = R.id.enableVibrationSwitch;
      SwitchMaterial enableVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableVibrationSwitch == null) {
        break missingId;
      }

      // Optional lookups skip the id assignment, so a later break still reports the last required
      // ID and never one of these.
      NestedScrollView notificationScroll = ViewBindings.findChildViewById(rootView,
          R.id.notificationScroll);

      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView,
          R.id.pullToRefreshLayout);

      id = R.id.pushAlertTopicsRecyclerView;
      RecyclerView pushAlertTopicsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertTopicsRecycler == null) {
        break missingId;
      }

      id = R.id.pushTopic;
      ComposeView pushTopicCompose = ViewBindings.findChildViewById(rootView, id);
      if (pushTopicCompose == null) {
        break missingId;
      }

      id = R.id.receiveNotificationSwitch;
      SwitchMaterial receiveNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.settingNotificationTitle;
      MaterialTextView settingNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationTitle == null) {
        break missingId;
      }

      // The toolbar is optional: when it is absent, the nested bind is skipped and null goes to
      // the constructor instead of an exception being thrown.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar_rootVew);
      ToolbarBinding binding_toolbar = toolbar != null ? ToolbarBinding.bind(toolbar) : null;

      // A root that is not a LinearLayout fails here with ClassCastException, but only after all
      // lookups have passed.
      return new SettingsNotificationsFragmentBinding((LinearLayout) rootView,
          activateNotificationContainer, binding_activateNotification, configurationTitle,
          consentmentText, consentmentTitle, customizeNotifContainer, enableSoundSwitch,
          enableVibrationSwitch, notificationScroll, pullToRefreshLayout, pushAlertTopicsRecycler,
          pushTopicCompose, receiveNotificationSwitch, settingNotificationTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
