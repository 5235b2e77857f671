/*
 * Binds a MaterialCardView-rooted view that shows a description, an icon, a unit and a value, plus
 * a container that may be absent. There is no inflate method, so the view must already be
 * inflated. bind requires four children by id and throws on the first one missing. It then looks
 * up the container without a null check, so windInfoContainer is null when the view lacks it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.telrobex.apps.info.R;

public final class WindInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView unit;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Callers must null-check this field before use, because bind stores whatever the lookup
   * returned.
   */
  @Nullable
  public final ConstraintLayout windInfoContainer;

  public WindInfoBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView description,
      @NonNull ImageView icon, @NonNull AppCompatTextView unit, @NonNull AppCompatTextView value,
      @NonNull MaterialCardView cardView, @Nullable ConstraintLayout windInfoContainer) {
    this.root = rootView;
    this.description = description;
    this.icon = icon;
    this.unit = unit;
    this.value = value;
    this.cardView = cardView;
    this.windInfoContainer = windInfoContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static WindInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The icon id comes from the androidx.media R class, not the app's R. The layout must use
      // that same id for this lookup to succeed.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // cardView is the root itself, cast rather than looked up.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Optional view: may be null
      ConstraintLayout windInfoContainer = ViewBindings.findChildViewById(rootView, R.id.windInfoContainer);

      return new WindInfoBinding((MaterialCardView) rootView, description, icon, unit, value,
          cardView, windInfoContainer);
    }
    // Only the four required lookups can lead here. A missing windInfoContainer never does,
    // because it is read after them with no null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
