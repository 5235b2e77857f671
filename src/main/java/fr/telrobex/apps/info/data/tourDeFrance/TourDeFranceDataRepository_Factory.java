/*
 * Builds a TourDeFranceDataRepository from five injected providers: an API service, remote config,
 * preferences, a bookmark DAO and a read-content DAO. The providers are held as fields and are
 * only queried when get() runs, so no dependency is resolved when the factory is constructed. The
 * static create() wraps the providers in a factory, and the static newInstance() calls the
 * repository constructor directly with already-resolved values.
 */
package fr.telrobex.apps.info.data.tourDeFrance;

import fr.telrobex.apps.info.data.api.ApiService;

import inject.Provider;

import config.RemoteConfig;

import io.BookmarkDao;

import io.ReadContentDao;

import preferences.Preferences;

import factory.Factory;

public final class TourDeFranceDataRepository_Factory implements Factory<TourDeFranceDataRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<BookmarkDao> bookmarkDaoProvider;

  private final Provider<ReadContentDao> readContentDaoProvider;

  public TourDeFranceDataRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Preferences> prefsProvider,
      Provider<BookmarkDao> bookmarkDaoProvider, Provider<ReadContentDao> readContentDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefsProvider = prefsProvider;
    this.bookmarkDaoProvider = bookmarkDaoProvider;
    this.readContentDaoProvider = readContentDaoProvider;
  }

  @Override
  public TourDeFranceDataRepository get() {
    // Each call asks every provider for a value and builds a new repository. The argument order
    // must match newInstance and the repository constructor.
    return newInstance(apiServiceProvider.get(), remoteConfigProvider.get(), prefsProvider.get(), bookmarkDaoProvider.get(), readContentDaoProvider.get());
  }

  public static TourDeFranceDataRepository_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Preferences> prefsProvider, Provider<BookmarkDao> bookmarkDaoProvider,
      Provider<ReadContentDao> readContentDaoProvider) {
    return new TourDeFranceDataRepository_Factory(apiServiceProvider, remoteConfigProvider, prefsProvider, bookmarkDaoProvider, readContentDaoProvider);
  }

  /**
   * Needs no providers, so a caller that already holds the five dependencies can build the
   * repository directly.
   */
  public static TourDeFranceDataRepository newInstance(ApiService apiService,
      RemoteConfig remoteConfig, Preferences prefs, BookmarkDao bookmarkDao,
      ReadContentDao readContentDao) {
    return new TourDeFranceDataRepository(apiService, remoteConfig, prefs, bookmarkDao, readContentDao);
  }
}
