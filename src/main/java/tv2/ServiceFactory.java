package tv2;

import app.core.AppConfig;
import app.content3.LoadContentUseCase;
import app.prefs2.PreferenceStore;
import domain.GetJtContentsUseCase;
import domain.GetUserUseCase;
import consent.ConsentManager;
import tracking.TrackPageTemplateUseCase;
import q60.a_2;
import rs.c_2;
import bookmark.SetBookmarkUseCase;

/**
 * Builds a new TvViewModel on every get(); nothing is cached between calls.
 */
public final class ServiceFactory implements c_2<TvViewModel> {

  /**
   * Field names do not match their types; the type decides what each supplies.
   */
  public final a_2<GetUserUseCase> userProvider;

  public final a_2<GetJtContentsUseCase> sessionProvider;

  public final a_2<LoadContentUseCase> analyticsProvider;

  public final a_2<SetBookmarkUseCase> tokenStoreProvider;

  public final a_2<TrackPageTemplateUseCase> clockProvider;

  public final a_2<PreferenceStore> configProvider;

  public final a_2<ConsentManager> storageProvider;

  public final a_2<AppConfig> trackerProvider;

  /**
   * Holds the providers without calling them, so no dependency is built at construction.
   */
  public ServiceFactory(a_2<GetUserUseCase> userProvider,
      a_2<GetJtContentsUseCase> sessionProvider,
      a_2<LoadContentUseCase> analyticsProvider,
      a_2<SetBookmarkUseCase> tokenStoreProvider,
      a_2<TrackPageTemplateUseCase> clockProvider,
      a_2<PreferenceStore> configProvider, a_2<ConsentManager> storageProvider,
      a_2<AppConfig> trackerProvider) {
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ServiceFactory create(a_2<GetUserUseCase> userProvider,
      a_2<GetJtContentsUseCase> sessionProvider,
      a_2<LoadContentUseCase> analyticsProvider,
      a_2<SetBookmarkUseCase> tokenStoreProvider,
      a_2<TrackPageTemplateUseCase> clockProvider,
      a_2<PreferenceStore> configProvider, a_2<ConsentManager> storageProvider,
      a_2<AppConfig> trackerProvider) {
    return new ServiceFactory(userProvider, sessionProvider, analyticsProvider, tokenStoreProvider,
        clockProvider, configProvider, storageProvider, trackerProvider);
  }

  /**
   * Argument order must follow TvViewModel's constructor exactly: user, contents, load, bookmark,
   * tracking, preferences, consent, config.
   */
  public static TvViewModel newInstance(GetUserUseCase user, GetJtContentsUseCase session,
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
