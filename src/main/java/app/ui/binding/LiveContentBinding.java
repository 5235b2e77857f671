/*
 * Holds the views of a live content block: two ComposeViews, two FrameLayout containers, and a
 * header LinearLayout with an indicator image and a tag text. There is no inflate method, so bind
 * only wraps a tree that already exists. bind looks up the seven children in order and throws
 * naming the first missing one. The root stays a plain View, so bind puts no type rule on it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class LiveContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * composeView and composeViewIndicator use distinct ids; each is looked up separately and both
   * are required.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView composeViewIndicator;

  @NonNull
  public final FrameLayout contentDetailLiveContainer;

  @NonNull
  public final FrameLayout liveCardView;

  @NonNull
  public final LinearLayout liveContentHeader;

  @NonNull
  public final AppCompatImageView liveContentHeaderIndicator;

  @NonNull
  public final MaterialTextView liveContentTag;

  public LiveContentBinding(@NonNull View rootView, @NonNull ComposeView composeView,
      @NonNull ComposeView composeViewIndicator,
      @NonNull FrameLayout contentDetailLiveContainer, @NonNull FrameLayout liveCardView,
      @NonNull LinearLayout liveContentHeader,
      @NonNull AppCompatImageView liveContentHeaderIndicator,
      @NonNull MaterialTextView liveContentTag) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.composeViewIndicator = composeViewIndicator;
    this.contentDetailLiveContainer = contentDetailLiveContainer;
    this.liveCardView = liveCardView;
    this.liveContentHeader = liveContentHeader;
    this.liveContentHeaderIndicator = liveContentHeaderIndicator;
    this.liveContentTag = liveContentTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If composeView is present and composeViewIndicator is absent, the second break leaves id as
    // R.id.composeViewIndicator and the five later lookups are skipped.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.composeViewIndicator;
      ComposeView composeViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (composeViewIndicator == null) {
        break missingId;
      }

      // This id is written in snake case while most others here use camel case; the R field name
      // must match the layout id exactly.
      id = R.id.content_detail_live_container;
      FrameLayout contentDetailLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailLiveContainer == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      FrameLayout liveCardView = ViewBindings.findChildViewById(rootView, id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveContentHeader;
      LinearLayout liveContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveContentHeader == null) {
        break missingId;
      }

      id = R.id.liveContentHeaderIndicator;
      AppCompatImageView liveContentHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveContentHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.liveContentTag;
      MaterialTextView liveContentTag = ViewBindings.findChildViewById(rootView, id);
      if (liveContentTag == null) {
        break missingId;
      }

      // No cast is needed because the field is typed View, so the root's class is never checked.
      return new LiveContentBinding(rootView, composeView, composeViewIndicator,
          contentDetailLiveContainer, liveCardView, liveContentHeader, liveContentHeaderIndicator,
          liveContentTag);
    }
    // Reached only by a break; the name of the last id assigned goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
