/*
 * Builds TvViewModel instances by implementing Dagger's Factory over eight javax.inject providers.
 * The constructor or the static create method captures the providers, and get() later pulls one
 * value from each and passes them to newInstance, which calls the TvViewModel constructor
 * directly. newInstance can also be called on its own with dependencies that are already built,
 * bypassing the providers. The only state is the final provider fields, so one factory can serve
 * any number of get() calls.
 */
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

public final class ServiceFactory implements Factory<TvViewModel> {

  /**
   * Eight providers, one for each TvViewModel constructor argument; they are assigned once in the
   * constructor and read only by get(). Some field names do not match their types, so read the
   * declared generic type to know what each one supplies.
   */
  public final Provider<GetMagazineContentsUseCase> getMagazineContentsUseCaseProvider;

  public final Provider<GetJtContentsUseCase> getJTContentsUseCaseProvider;

  public final Provider<LoadContentUseCase> getMediaContentsUseCaseProvider;

  public final Provider<SetBookmarkUseCase> addToBookmarkUseCaseProvider;

  public final Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider;

  public final Provider<PreferenceStore> prefsProvider;

  public final Provider<ConsentManager> consenterProvider;

  public final Provider<AppConfig> appConfigProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get()
   * runs.
   */
  public ServiceFactory(Provider<GetMagazineContentsUseCase> getMagazineContentsUseCaseProvider,
      Provider<GetJtContentsUseCase> getJTContentsUseCaseProvider,
      Provider<LoadContentUseCase> getMediaContentsUseCaseProvider,
      Provider<SetBookmarkUseCase> addToBookmarkUseCaseProvider,
      Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider,
      Provider<PreferenceStore> prefsProvider, Provider<ConsentManager> consenterProvider,
      Provider<AppConfig> appConfigProvider) {
    this.getMagazineContentsUseCaseProvider = getMagazineContentsUseCaseProvider;
    this.getJTContentsUseCaseProvider = getJTContentsUseCaseProvider;
    this.getMediaContentsUseCaseProvider = getMediaContentsUseCaseProvider;
    this.addToBookmarkUseCaseProvider = addToBookmarkUseCaseProvider;
    this.trackPageTemplateUseCaseProvider = trackPageTemplateUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.consenterProvider = consenterProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Equivalent to the constructor: it takes the same eight providers in the same order and returns
   * a new factory that wraps them.
   */
  public static ServiceFactory create(Provider<GetMagazineContentsUseCase> getMagazineContentsUseCaseProvider,
      Provider<GetJtContentsUseCase> getJTContentsUseCaseProvider,
      Provider<LoadContentUseCase> getMediaContentsUseCaseProvider,
      Provider<SetBookmarkUseCase> addToBookmarkUseCaseProvider,
      Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider,
      Provider<PreferenceStore> prefsProvider, Provider<ConsentManager> consenterProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ServiceFactory(getMagazineContentsUseCaseProvider, getJTContentsUseCaseProvider, getMediaContentsUseCaseProvider, addToBookmarkUseCaseProvider,
        trackPageTemplateUseCaseProvider, prefsProvider, consenterProvider, appConfigProvider);
  }

  /**
   * Argument order must follow TvViewModel's constructor exactly: magazine, JT contents, load, bookmark,
   * tracking, preferences, consent, config.
   */
  public static TvViewModel newInstance(GetMagazineContentsUseCase getMagazineContentsUseCase, GetJtContentsUseCase getJTContentsUseCase,
      LoadContentUseCase getMediaContentsUseCase, SetBookmarkUseCase addToBookmarkUseCase,
      TrackPageTemplateUseCase trackPageTemplateUseCase, PreferenceStore prefs, ConsentManager consenter,
      AppConfig appConfig) {
    return new TvViewModel(getMagazineContentsUseCase, getJTContentsUseCase, getMediaContentsUseCase, addToBookmarkUseCase, trackPageTemplateUseCase, prefs, consenter, appConfig);
  }

  /**
   * Calls get() on every provider again each time, left to right, before newInstance runs, so two
   * calls yield two distinct TvViewModel objects. If any provider throws, the exception propagates
   * and no view model is constructed. Because the eight parameter types are all distinct, passing
   * the values in the wrong order fails to compile.
   */
  @Override
  public TvViewModel get() {
    return newInstance(getMagazineContentsUseCaseProvider.get(), getJTContentsUseCaseProvider.get(), getMediaContentsUseCaseProvider.get(),
        addToBookmarkUseCaseProvider.get(), trackPageTemplateUseCaseProvider.get(), prefsProvider.get(), consenterProvider.get(),
        appConfigProvider.get());
  }
}
