package app.di2;

import app.data.local.BookmarkDao;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BookmarkDao from provideBookmarkDao. The database is fetched from databaseProvider on
 * every get(), so its scoping decides whether the DAOs share one database.
 */
public final class LocalDaoAFactory implements Factory<BookmarkDao> {
  public final DataModule module;

  public final Provider<FTVIDatabase> databaseProvider;

  public LocalDaoAFactory(DataModule module, Provider<FTVIDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalDaoAFactory create(DataModule module,
      Provider<FTVIDatabase> databaseProvider) {
    return new LocalDaoAFactory(module, databaseProvider);
  }

  /**
   * If provideBookmarkDao returns null, this throws NullPointerException.
   */
  public static BookmarkDao proxyProvide(DataModule instance, FTVIDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkDao(db));
  }

  @Override
  public BookmarkDao get() {
    return proxyProvide(module, databaseProvider.get());
  }
}
