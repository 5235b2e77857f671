/*
 * Binds a weather content screen on a ConstraintLayout root: a city name, a weather icon and text,
 * minimum and maximum temperatures with a separator, an hourly RecyclerView and its title, and a
 * ComposeView banner. Four included layouts are wrapped as AirQualityCardBinding,
 * DailyWeatherBinding and two WindInfoBinding instances. bind looks up children in a fixed order,
 * binds each included layout as soon as it is found, and throws NullPointerException naming the
 * first required id that is missing. Only the vertical guideline may be absent, and it is then
 * stored as null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class WeatherContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * airQualityContainer is the nested AirQualityCardBinding, so the card's airQuality, description
   * and title views are reached through it.
   */
  @NonNull
  public final AirQualityCardBinding airQualityContainer;

  @NonNull
  public final AppCompatTextView cityName;

  /**
   * informationBanner is a ComposeView, so its content is supplied as composable content rather
   * than as child views bound here.
   */
  @NonNull
  public final ComposeView informationBanner;

  @NonNull
  public final DailyWeatherBinding dailyWeather;

  // Optional: only present in some layout variants
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final RecyclerView hoursWeatherList;

  @NonNull
  public final AppCompatTextView hoursWeatherTitle;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final AppCompatTextView maxTemperature;

  @NonNull
  public final AppCompatTextView minTemperature;

  /**
   * precipitationContainer and windContainer are both built by WindInfoBinding.bind, so each
   * included view must pass the same set of lookups.
   */
  @NonNull
  public final WindInfoBinding precipitationContainer;

  /**
   * contentLayout is the same object as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView weather;

  @NonNull
  public final AppCompatTextView weatherDescription;

  @NonNull
  public final WindInfoBinding windContainer;

  public WeatherContentBinding(@NonNull ConstraintLayout root,
      @NonNull AirQualityCardBinding airQualityContainer, @NonNull AppCompatTextView cityName,
      @NonNull ComposeView informationBanner, @NonNull DailyWeatherBinding dailyWeather,
      @Nullable Guideline guideline, @NonNull RecyclerView hoursWeatherList,
      @NonNull AppCompatTextView hoursWeatherTitle, @NonNull ImageView weatherIcon,
      @NonNull AppCompatTextView maxTemperature, @NonNull AppCompatTextView minTemperature,
      @NonNull WindInfoBinding precipitationContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull View separator, @NonNull AppCompatTextView weather,
      @NonNull AppCompatTextView weatherDescription, @NonNull WindInfoBinding windContainer) {
    this.root = root;
    this.airQualityContainer = airQualityContainer;
    this.cityName = cityName;
    this.informationBanner = informationBanner;
    this.dailyWeather = dailyWeather;
    this.guideline = guideline;
    this.hoursWeatherList = hoursWeatherList;
    this.hoursWeatherTitle = hoursWeatherTitle;
    this.weatherIcon = weatherIcon;
    this.maxTemperature = maxTemperature;
    this.minTemperature = minTemperature;
    this.precipitationContainer = precipitationContainer;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.weather = weather;
    this.weatherDescription = weatherDescription;
    this.windContainer = windContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeatherContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the required lookup in progress; the error path after the block reads it to build
    // the message.
    missingId: {
      id = R.id.airQualityContainer;
      View airQualityContainer = ViewBindings.findChildViewById(rootView, id);
      if (airQualityContainer == null) {
        break missingId;
      }
      // AirQualityCardBinding.bind runs its own lookups and casts the container to
      // MaterialCardView, so the included view must be a card, or it throws before the lookups
      // below.
      AirQualityCardBinding binding_airQualityContainer = AirQualityCardBinding.bind(airQualityContainer);

      id = R.id.cityName;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.compose_view_information_banner;
      ComposeView informationBanner = ViewBindings.findChildViewById(rootView, id);
      if (informationBanner == null) {
        break missingId;
      }

      id = R.id.dailyWeatherContainer;
      View dailyWeather = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeather == null) {
        break missingId;
      }
      DailyWeatherBinding binding_dailyWeather = DailyWeatherBinding.bind(dailyWeather);

      // The guideline lookup neither assigns id nor breaks, so a missing guideline yields null
      // instead of an error, and id keeps dailyWeatherContainer until the next assignment.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guidelineVertical);

      id = R.id.hoursWeatherRecycleView;
      RecyclerView hoursWeatherList = ViewBindings.findChildViewById(rootView, id);
      if (hoursWeatherList == null) {
        break missingId;
      }

      id = R.id.hoursWeatherTitle;
      AppCompatTextView hoursWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursWeatherTitle == null) {
        break missingId;
      }

      id = R.id.icWeather;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.maxTemperature;
      AppCompatTextView maxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (maxTemperature == null) {
        break missingId;
      }

      id = R.id.minTemperature;
      AppCompatTextView minTemperature = ViewBindings.findChildViewById(rootView, id);
      if (minTemperature == null) {
        break missingId;
      }

      // The precipitation block is found under R.id.percipitationContainer; renaming the field
      // would not change this id.
      id = R.id.percipitationContainer;
      View precipitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (precipitationContainer == null) {
        break missingId;
      }
      WindInfoBinding binding_precipitationContainer = WindInfoBinding.bind(precipitationContainer);

      // The root cast happens here, before the separator lookup; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.separatorTemperature;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.weather;
      AppCompatTextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weatherDescription;
      AppCompatTextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.windContainer;
      View windContainer = ViewBindings.findChildViewById(rootView, id);
      if (windContainer == null) {
        break missingId;
      }
      WindInfoBinding binding_windContainer = WindInfoBinding.bind(windContainer);

      // contentLayout fills both the root and contentLayout parameters, and guideline may be null
      // here.
      return new WeatherContentBinding(contentLayout, binding_airQualityContainer,
          cityName, informationBanner, binding_dailyWeather, guideline, hoursWeatherList,
          hoursWeatherTitle, weatherIcon, maxTemperature, minTemperature,
          binding_precipitationContainer, contentLayout, separator, weather, weatherDescription,
          binding_windContainer);
    }
    // Only a break out of missingId reaches this line; getResourceName turns the failing id into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
