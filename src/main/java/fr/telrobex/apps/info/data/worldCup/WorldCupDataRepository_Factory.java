/*
 * Dagger factory that builds a WorldCupDataRepository from providers of the API service, the
 * remote config and the two DAOs. create only stores the providers. get reads one value from each
 * provider per call and passes the values to newInstance, which calls the repository constructor.
 */
package fr.telrobex.apps.info.data.worldCup;

import ti.RemoteConfig;

import dagger.internal.Factory;

import vp.BookmarkDao;
import vp.ReadContentDao;

import fr.telrobex.apps.info.data.api.ApiService;

import javax.inject.Provider;

public final class WorldCupDataRepository_Factory implements Factory<WorldCupDataRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<BookmarkDao> bookmarkDaoProvider;
    private final Provider<ReadContentDao> readContentDaoProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    @Override
    public WorldCupDataRepository get() {
        // The argument order is API service, remote config, bookmark DAO, read-content DAO,
        // matching newInstance and the repository constructor. Each call yields a new repository.
        return newInstance(apiServiceProvider.get(), remoteConfigProvider.get(), bookmarkDaoProvider.get(), readContentDaoProvider.get());
    }

    public WorldCupDataRepository_Factory(Provider<ApiService> apiService, Provider<RemoteConfig> remoteConfig, Provider<BookmarkDao> bookmarkDao, Provider<ReadContentDao> readContentDao) {
        this.apiServiceProvider = apiService;
        this.remoteConfigProvider = remoteConfig;
        this.bookmarkDaoProvider = bookmarkDao;
        this.readContentDaoProvider = readContentDao;
    }

    public static WorldCupDataRepository_Factory create(Provider<ApiService> apiService, Provider<RemoteConfig> remoteConfig, Provider<BookmarkDao> bookmarkDao, Provider<ReadContentDao> readContentDao) {
        return new WorldCupDataRepository_Factory(apiService, remoteConfig, bookmarkDao, readContentDao);
    }

    /**
     * Builds the repository directly from values that are already resolved, with no providers
     * involved.
     */
    public static WorldCupDataRepository newInstance(ApiService apiService, RemoteConfig remoteConfig, BookmarkDao bookmarkDao, ReadContentDao readContentDao) {
        return new WorldCupDataRepository(apiService, remoteConfig, bookmarkDao, readContentDao);
    }
}
