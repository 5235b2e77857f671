/*
 * Builds HomeEventTaxonomyDataRepository instances for Dagger from six providers: remote config,
 * preferences, API service, the bookmark and read-content DAOs, and the World Cup repository. The
 * graph obtains the factory through create, which only stores the providers, so no dependency is
 * resolved until get is called. Each get call asks every provider for a value and hands the values
 * to newInstance, which calls the repository constructor directly.
 */
package fr.telrobex.apps.info.data.eventTaxo;

import config.RemoteConfig;

import dagger.internal.Factory;

import dao.BookmarkDao;
import dao.ReadContentDao;

import fr.telrobex.apps.info.data.api.ApiService;

import javax.inject.Provider;

import preferences.AppPreferences;

import worldcup.WorldCupRepository;

public final class HomeEventTaxonomyDataRepository_Factory implements Factory<HomeEventTaxonomyDataRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<BookmarkDao> bookmarkDaoProvider;
    private final Provider<AppPreferences> prefsProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<ReadContentDao> readContentDaoProvider;
    private final Provider<WorldCupRepository> worldCupRepositoryProvider;

    @Override
    public HomeEventTaxonomyDataRepository get() {
        // Providers are read in constructor order, not field order. Each call builds a new
        // repository from whatever the providers return at that moment.
        return newInstance(remoteConfigProvider.get(), prefsProvider.get(), apiServiceProvider.get(), bookmarkDaoProvider.get(), readContentDaoProvider.get(), worldCupRepositoryProvider.get());
    }

    public HomeEventTaxonomyDataRepository_Factory(Provider<RemoteConfig> remoteConfig, Provider<AppPreferences> prefs, Provider<ApiService> apiService, Provider<BookmarkDao> bookmarkDao, Provider<ReadContentDao> readContentDao, Provider<WorldCupRepository> worldCupRepository) {
        this.remoteConfigProvider = remoteConfig;
        this.prefsProvider = prefs;
        this.apiServiceProvider = apiService;
        this.bookmarkDaoProvider = bookmarkDao;
        this.readContentDaoProvider = readContentDao;
        this.worldCupRepositoryProvider = worldCupRepository;
    }

    public static HomeEventTaxonomyDataRepository_Factory create(Provider<RemoteConfig> remoteConfig,
                                                                 Provider<AppPreferences> prefs, Provider<ApiService> apiService, Provider<BookmarkDao> bookmarkDao,
                                                                 Provider<ReadContentDao> readContentDao, Provider<WorldCupRepository> worldCupRepository) {
        return new HomeEventTaxonomyDataRepository_Factory(remoteConfig, prefs, apiService, bookmarkDao, readContentDao, worldCupRepository);
    }

    /**
     * Builds the repository from values that are already resolved, without going through
     * providers. The argument order must match the repository constructor, and nothing here checks
     * the arguments for null.
     */
    public static HomeEventTaxonomyDataRepository newInstance(
            RemoteConfig remoteConfig, AppPreferences prefs, ApiService apiService, BookmarkDao bookmarkDao, ReadContentDao readContentDao, WorldCupRepository worldCupRepository) {
        return new HomeEventTaxonomyDataRepository(remoteConfig, prefs, apiService, bookmarkDao, readContentDao, worldCupRepository);
    }
}
