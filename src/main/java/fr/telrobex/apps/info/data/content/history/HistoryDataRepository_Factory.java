/*
 * Dagger factory for HistoryDataRepository, wired from a history DAO, a bookmark DAO and a
 * preference store. Building it through create only stores the three providers. Each get call
 * resolves all three and passes them, in that order, to newInstance, which calls the repository
 * constructor directly.
 */
package fr.telrobex.apps.info.data.content.history;

import app.data.local.BookmarkDao;

import app.data.local.HistoryDao;

import app.prefs2.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistoryDataRepository_Factory implements Factory<HistoryDataRepository> {
    private final Provider<HistoryDao> historyContentDaoProvider;
    private final Provider<BookmarkDao> bookmarkDaoProvider;
    /**
     * Named for shared preferences but typed as a PreferenceStore; it supplies the repository's
     * third constructor argument.
     */
    private final Provider<PreferenceStore> sharedPreferencesManagerProvider;

    @Override
    public HistoryDataRepository get() {
        return newInstance(this.historyContentDaoProvider.get(), this.bookmarkDaoProvider.get(), this.sharedPreferencesManagerProvider.get());
    }

    public HistoryDataRepository_Factory(Provider<HistoryDao> historyContentDaoProvider, Provider<BookmarkDao> bookmarkDaoProvider, Provider<PreferenceStore> sharedPreferencesManagerProvider) {
        this.historyContentDaoProvider = historyContentDaoProvider;
        this.bookmarkDaoProvider = bookmarkDaoProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    public static HistoryDataRepository_Factory create(Provider<HistoryDao> historyContentDaoProvider, Provider<BookmarkDao> bookmarkDaoProvider, Provider<PreferenceStore> sharedPreferencesManagerProvider) {
        return new HistoryDataRepository_Factory(historyContentDaoProvider, bookmarkDaoProvider, sharedPreferencesManagerProvider);
    }

    /**
     * Static entry that skips the providers and takes resolved dependencies in the same order that
     * get uses.
     */
    public static HistoryDataRepository newInstance(HistoryDao historyContentDao, BookmarkDao bookmarkDao, PreferenceStore sharedPreferencesManager) {
        return new HistoryDataRepository(historyContentDao, bookmarkDao, sharedPreferencesManager);
    }
}
