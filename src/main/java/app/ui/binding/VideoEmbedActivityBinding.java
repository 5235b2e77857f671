/*
 * Binds the embedded-video screen: a ConstraintLayout root with three required children, namely an
 * image view, a FrameLayout and a WebView. A one-argument inflate creates the layout with no
 * parent at all. bind throws a NullPointerException naming the first child ID it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class VideoEmbedActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView videoWebView;

  public VideoEmbedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout container,
      @NonNull WebView videoWebView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.videoWebView = videoWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEmbedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means no parent supplies layout parameters and no attach is
    // attempted, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEmbedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters. The addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEmbedActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order back_button, container, video_embed_webview. id tracks the current
      // one, so the exception names the first that is missing.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.video_embed_webview;
      WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoWebView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new VideoEmbedActivityBinding((ConstraintLayout) rootView, backButton, container,
          videoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
