package app.di2;

import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import notification.NotificationDao;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NotificationDao from provideNotificationDao. The database is fetched from databaseProvider on
 * every get(), so its scoping decides whether the DAOs share one database.
 */
public final class LocalDaoEFactory implements Factory<NotificationDao> {
  public final DataModule module;

  public final Provider<FTVIDatabase> databaseProvider;

  public LocalDaoEFactory(DataModule module, Provider<FTVIDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalDaoEFactory create(DataModule module,
      Provider<FTVIDatabase> databaseProvider) {
    return new LocalDaoEFactory(module, databaseProvider);
  }

  /**
   * If provideNotificationDao returns null, this throws NullPointerException.
   */
  public static NotificationDao proxyProvide(DataModule instance, FTVIDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDao(db));
  }

  @Override
  public NotificationDao get() {
    return proxyProvide(module, databaseProvider.get());
  }
}
