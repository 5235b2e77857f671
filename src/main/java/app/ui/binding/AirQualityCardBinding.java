/*
 * Holds typed references to the views of an air-quality card whose root is a MaterialCardView.
 * bind searches under the given root for the airQuality, description and title text views in that
 * order and stops at the first one that is absent, throwing NullPointerException with that id's
 * resource name. When all three are found it casts the root to MaterialCardView and builds the
 * binding, and getRoot returns that same card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.telrobex.apps.info.R;

public final class AirQualityCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final AppCompatTextView airQuality;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  /**
   * cardView is the same object as root, because bind passes the one cast rootView for both
   * arguments.
   */
  @NonNull
  public final MaterialCardView cardView;

  public AirQualityCardBinding(@NonNull MaterialCardView root, @NonNull AppCompatTextView airQuality,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title,
      @NonNull MaterialCardView cardView) {
    this.root = root;
    this.airQuality = airQuality;
    this.description = description;
    this.title = title;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static AirQualityCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path after it. id always
    // holds the last id tried, so the message names the view that was missing; if description is
    // absent, id is still R.id.description when the break happens.
    missingId: {
      id = R.id.airQuality;
      AppCompatTextView airQuality = ViewBindings.findChildViewById(rootView, id);
      if (airQuality == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The title lookup uses the id constant from androidx.media's R class rather than this app's
      // R, so the layout's title view must carry that id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a MaterialCardView, and it runs
      // only after all three text views were found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new AirQualityCardBinding((MaterialCardView) rootView, airQuality, description, title,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
