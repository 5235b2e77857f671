/*
 * Holds the views of one daily forecast item: an image, three text views for temperature, felt
 * temperature and weather, and a middle Guideline. inflate creates the item from
 * R.layout.item_daily_forecast and passes its root to bind. bind fetches the five children in
 * order and throws a NullPointerException naming the first one absent. The root is kept as a plain
 * View, so its type is never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class DailyForecastBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root and getRoot returns it without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView forecastDayImg;

  @NonNull
  public final AppCompatTextView forecastDayTemp;

  @NonNull
  public final AppCompatTextView forecastDayTempFelt;

  @NonNull
  public final AppCompatTextView forecastDayWeather;

  /**
   * The guideline is required here, so a tree without guidelineMiddle fails bind, unlike the
   * optional guidelines of CommentWithRepliesBinding.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  public DailyForecastBinding(@NonNull View rootView,
      @NonNull AppCompatImageView forecastDayImg, @NonNull AppCompatTextView forecastDayTemp,
      @NonNull AppCompatTextView forecastDayTempFelt,
      @NonNull AppCompatTextView forecastDayWeather, @NonNull Guideline guidelineMiddle) {
    this.rootView = rootView;
    this.forecastDayImg = forecastDayImg;
    this.forecastDayTemp = forecastDayTemp;
    this.forecastDayTempFelt = forecastDayTempFelt;
    this.forecastDayWeather = forecastDayWeather;
    this.guidelineMiddle = guidelineMiddle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the item's own root as the returned view for bind.
    // The item joins parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyForecastBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If the image, temperature and felt temperature are found but forecast_day_weather is absent,
    // id is R.id.forecast_day_weather at the break and the guideline is never looked up.
    missingId: {
      id = R.id.forecast_day_img;
      AppCompatImageView forecastDayImg = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayImg == null) {
        break missingId;
      }

      id = R.id.forecast_day_temp;
      AppCompatTextView forecastDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayTemp == null) {
        break missingId;
      }

      id = R.id.forecast_day_temp_felt;
      AppCompatTextView forecastDayTempFelt = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayTempFelt == null) {
        break missingId;
      }

      id = R.id.forecast_day_weather;
      AppCompatTextView forecastDayWeather = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayWeather == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      // With no cast of rootView, success depends only on the five children being found with the
      // expected types.
      return new DailyForecastBinding(rootView, forecastDayImg, forecastDayTemp,
          forecastDayTempFelt, forecastDayWeather, guidelineMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
