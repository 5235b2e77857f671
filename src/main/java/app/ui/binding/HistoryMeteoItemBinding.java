/*
 * Binds the history_meteo_item layout: a MaterialCardView root with a city name, a weather icon, a
 * weather text and a weather description. inflate builds the tree and calls bind, which finds the
 * four children by id in order and throws on the first one that is missing. The card itself is
 * exposed twice, as root and as cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.telrobex.apps.info.R;

public final class HistoryMeteoItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final ImageView icWeather;

  @NonNull
  public final AppCompatTextView weather;

  /**
   * The same object as root. bind sets it by casting the root view, not by an id lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView weatherDescription;

  public HistoryMeteoItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView cityName, @NonNull ImageView icWeather,
      @NonNull AppCompatTextView weather, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView weatherDescription) {
    this.root = rootView;
    this.cityName = cityName;
    this.icWeather = icWeather;
    this.weather = weather;
    this.cardView = cardView;
    this.weatherDescription = weatherDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static HistoryMeteoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the card layout params from parent without
    // adding it. addView adds it only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.history_meteo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMeteoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cityName;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.icWeather;
      ImageView icWeather = ViewBindings.findChildViewById(rootView, id);
      if (icWeather == null) {
        break missingId;
      }

      id = R.id.weather;
      AppCompatTextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a MaterialCardView throws
      // ClassCastException only after cityName, icWeather and weather have been found. If any of
      // those is missing, the NullPointerException comes first.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.weatherDescription;
      AppCompatTextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      return new HistoryMeteoItemBinding((MaterialCardView) rootView, cityName, icWeather, weather,
          cardView, weatherDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
