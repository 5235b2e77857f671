package tv2;

import app.core.AppConfig;
import app.content3.LoadContentUseCase;
import app.prefs2.PreferenceStore;
import tvcontents.GetJtContentsUseCase;
import tvcontents.GetMagazineContentsUseCase;
import consent.ConsentManager;
import tracking.TrackPageTemplateUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;
import bookmark.SetBookmarkUseCase;

/**
 * Builds a new TvViewModel on every get(); nothing is cached between calls.
 */
public final class ServiceFactory implements Factory<TvViewModel> {

  /**
   * Field names do not match their types; the type decides what each supplies.
   */
  public final Provider<GetMagazineContentsUseCase> userProvider;

  public final Provider<GetJtContentsUseCase> sessionProvider;

  public final Provider<LoadContentUseCase> analyticsProvider;

  public final Provider<SetBookmarkUseCase> tokenStoreProvider;

  public final Provider<TrackPageTemplateUseCase> clockProvider;

  public final Provider<PreferenceStore> configProvider;

  public final Provider<ConsentManager> storageProvider;

  public final Provider<AppConfig> trackerProvider;

  /**
   * Holds the providers without calling them, so no dependency is built at construction.
   */
  public ServiceFactory(Provider<GetMagazineContentsUseCase> userProvider,
      Provider<GetJtContentsUseCase> sessionProvider,
      Provider<LoadContentUseCase> analyticsProvider,
      Provider<SetBookmarkUseCase> tokenStoreProvider,
      Provider<TrackPageTemplateUseCase> clockProvider,
      Provider<PreferenceStore> configProvider, Provider<ConsentManager> storageProvider,
      Provider<AppConfig> trackerProvider) {
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ServiceFactory create(Provider<GetMagazineContentsUseCase> userProvider,
      Provider<GetJtContentsUseCase> sessionProvider,
      Provider<LoadContentUseCase> analyticsProvider,
      Provider<SetBookmarkUseCase> tokenStoreProvider,
      Provider<TrackPageTemplateUseCase> clockProvider,
      Provider<PreferenceStore> configProvider, Provider<ConsentManager> storageProvider,
      Provider<AppConfig> trackerProvider) {
    return new ServiceFactory(userProvider, sessionProvider, analyticsProvider, tokenStoreProvider,
        clockProvider, configProvider, storageProvider, trackerProvider);
  }

  /**
   * Argument order must follow TvViewModel's constructor exactly: magazine, JT contents, load, bookmark,
   * tracking, preferences, consent, config.
   */
  public static TvViewModel newInstance(GetMagazineContentsUseCase user, GetJtContentsUseCase session,
      LoadContentUseCase analytics, SetBookmarkUseCase tokenStore,
      TrackPageTemplateUseCase clock, PreferenceStore config, ConsentManager storage,
      AppConfig tracker) {
    return new TvViewModel(user, session, analytics, tokenStore, clock, config, storage, tracker);
  }

  @Override
  public TvViewModel get() {
    // Each provider is asked once per call, in constructor-parameter order, before TvViewModel is
    // created.
    return newInstance(userProvider.get(), sessionProvider.get(), analyticsProvider.get(),
        tokenStoreProvider.get(), clockProvider.get(), configProvider.get(), storageProvider.get(),
        trackerProvider.get());
  }
}
