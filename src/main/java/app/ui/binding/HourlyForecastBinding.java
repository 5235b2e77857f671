/*
 * Binds the hourly forecast item layout to typed view references. inflate builds
 * R.layout.item_hourly_forecast and passes the root to bind, which finds the image and the two
 * text views by id and wraps them with the CardView root. bind also works on a view that is
 * already inflated. A missing child ends in a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class HourlyForecastBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView forecastHourImg;

  @NonNull
  public final AppCompatTextView forecastHourTemp;

  @NonNull
  public final AppCompatTextView forecastHourTime;

  public HourlyForecastBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView forecastHourImg, @NonNull AppCompatTextView forecastHourTemp,
      @NonNull AppCompatTextView forecastHourTime) {
    this.rootView = rootView;
    this.forecastHourImg = forecastHourImg;
    this.forecastHourTemp = forecastHourTemp;
    this.forecastHourTime = forecastHourTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so here parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, which is why id is
    // declared outside the block.
    missingId: {
      id = R.id.forecast_hour_img;
      AppCompatImageView forecastHourImg =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (forecastHourImg == null) {
        break missingId;
      }

      id = R.id.forecast_hour_temp;
      AppCompatTextView forecastHourTemp =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (forecastHourTemp == null) {
        break missingId;
      }

      id = R.id.forecast_hour_time;
      AppCompatTextView forecastHourTime =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (forecastHourTime == null) {
        break missingId;
      }

      // rootView is cast to CardView, so a root of any other type throws ClassCastException. The
      // child casts fail the same way.
      return new HourlyForecastBinding((CardView) rootView, forecastHourImg, forecastHourTemp,
          forecastHourTime);
    }
    // getResourceName turns the numeric id into its resource name, such as one ending in
    // id/forecast_hour_temp, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
