package app.di2;

import app.reaction.ReactionDao;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ReactionDao from provideReactionDao. The database is fetched from databaseProvider on
 * every get(), so its scoping decides whether the DAOs share one database.
 */
public final class LocalDaoDFactory implements Factory<ReactionDao> {
  public final DataModule module;

  public final Provider<FTVIDatabase> databaseProvider;

  public LocalDaoDFactory(DataModule module, Provider<FTVIDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalDaoDFactory create(DataModule module,
      Provider<FTVIDatabase> databaseProvider) {
    return new LocalDaoDFactory(module, databaseProvider);
  }

  /**
   * If provideReactionDao returns null, this throws NullPointerException.
   */
  public static ReactionDao proxyProvide(DataModule instance, FTVIDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideReactionDao(db));
  }

  @Override
  public ReactionDao get() {
    return proxyProvide(module, databaseProvider.get());
  }
}
