/*
 * Supplies FTVIDatabase by passing a Context from contextProvider to DataModule.provideDatabase.
 * This factory keeps no instance, so every get() calls provideDatabase again; any sharing of one
 * database has to come from outside this class. A null result is rejected with
 * NullPointerException.
 */
package app.di2;

import android.content.Context;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<FTVIDatabase> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public DatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static FTVIDatabase proxyProvide(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  @Override
  public FTVIDatabase get() {
    return proxyProvide(module, contextProvider.get());
  }
}
