/*
 * Wraps a layout whose root is itself a SwitchCompat, so the binding has no child lookups and no
 * missing-ID path. bind casts the root and stores it twice, as rootView and as topicSwitch.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import fr.telrobex.apps.info.R;

public final class PushAlertTopicItemBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat topicSwitch;

  public PushAlertTopicItemBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat topicSwitch) {
    this.rootView = rootView;
    this.topicSwitch = topicSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlertTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_alert_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlertTopicItemBinding bind(@NonNull View rootView) {
    // This explicit guard produces a NullPointerException with the message rootView, instead of a
    // failure later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwitchCompat fails here with ClassCastException.
    SwitchCompat topicSwitch = (SwitchCompat) rootView;

    return new PushAlertTopicItemBinding((SwitchCompat) rootView, topicSwitch);
  }
}
