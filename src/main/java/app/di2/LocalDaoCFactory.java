package app.di2;

import app.data.local.HistoryDao;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HistoryDao from provideHistoryDao. The database is fetched from databaseProvider on
 * every get(), so its scoping decides whether the DAOs share one database.
 */
public final class LocalDaoCFactory implements Factory<HistoryDao> {
  public final DataModule module;

  public final Provider<FTVIDatabase> databaseProvider;

  public LocalDaoCFactory(DataModule module, Provider<FTVIDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalDaoCFactory create(DataModule module,
      Provider<FTVIDatabase> databaseProvider) {
    return new LocalDaoCFactory(module, databaseProvider);
  }

  /**
   * If provideHistoryDao returns null, this throws NullPointerException.
   */
  public static HistoryDao proxyProvide(DataModule instance, FTVIDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDao(db));
  }

  @Override
  public HistoryDao get() {
    return proxyProvide(module, databaseProvider.get());
  }
}
