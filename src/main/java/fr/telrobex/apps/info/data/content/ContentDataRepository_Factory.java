/*
 * Dagger factory that builds a ContentDataRepository from an API service, a bookmark DAO and a
 * read-content DAO. The create method only stores the providers, so nothing is resolved until get
 * runs. Each get call asks all three providers, in that order, and passes their values to
 * newInstance.
 */
package fr.telrobex.apps.info.data.content;

import fr.telrobex.apps.info.data.api.ApiService;

import app.data.local.BookmarkDao;

import app.data.local.ReadContentDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContentDataRepository_Factory implements Factory<ContentDataRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<BookmarkDao> bookmarkDaoProvider;
    private final Provider<ReadContentDao> readContentDaoProvider;

    @Override
    public ContentDataRepository get() {
        return newInstance(this.apiServiceProvider.get(), this.bookmarkDaoProvider.get(), this.readContentDaoProvider.get());
    }

    public ContentDataRepository_Factory(Provider<ApiService> apiServiceProvider, Provider<BookmarkDao> bookmarkDaoProvider, Provider<ReadContentDao> readContentDaoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.bookmarkDaoProvider = bookmarkDaoProvider;
        this.readContentDaoProvider = readContentDaoProvider;
    }

    public static ContentDataRepository_Factory create(Provider<ApiService> apiServiceProvider, Provider<BookmarkDao> bookmarkDaoProvider, Provider<ReadContentDao> readContentDaoProvider) {
        return new ContentDataRepository_Factory(apiServiceProvider, bookmarkDaoProvider, readContentDaoProvider);
    }

    /**
     * Static path that takes dependencies which are already resolved, for callers that do not go
     * through providers.
     */
    public static ContentDataRepository newInstance(ApiService apiService, BookmarkDao bookmarkDao, ReadContentDao readContentDao) {
        return new ContentDataRepository(apiService, bookmarkDao, readContentDao);
    }
}
