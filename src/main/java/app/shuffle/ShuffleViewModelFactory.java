/*
 * Builds ShufflePagerViewModel instances for Dagger from three providers: a preference store and
 * two tracking use cases.
 */
package app.shuffle;

import app.prefs2.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;

public final class ShuffleViewModelFactory implements Factory<ShufflePagerViewModel> {
  public final Provider<PreferenceStore> dataSourceProvider;

  public final Provider<TrackEventUseCase> analyticsProvider;

  public final Provider<TrackPageTemplateUseCase> configProvider;

  public ShuffleViewModelFactory(Provider<PreferenceStore> dataSourceProvider,
      Provider<TrackEventUseCase> analyticsProvider,
      Provider<TrackPageTemplateUseCase> configProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ShufflePagerViewModel get() {
    // Queries every provider on each call and builds a new view model each time. Arguments are
    // evaluated left to right, so the preference store is fetched first.
    return newInstance(dataSourceProvider.get(), analyticsProvider.get(), configProvider.get());
  }

  public static ShuffleViewModelFactory create(
      Provider<PreferenceStore> dataSourceProvider,
      Provider<TrackEventUseCase> analyticsProvider,
      Provider<TrackPageTemplateUseCase> configProvider) {
    return new ShuffleViewModelFactory(dataSourceProvider, analyticsProvider, configProvider);
  }

  /**
   * Direct construction from ready-made dependencies, skipping the providers. get() goes through
   * this method, so both paths build the view model the same way.
   */
  public static ShufflePagerViewModel newInstance(PreferenceStore dataSource,
      TrackEventUseCase analytics, TrackPageTemplateUseCase config) {
    return new ShufflePagerViewModel(dataSource, analytics, config);
  }
}
