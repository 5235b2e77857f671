/*
 * Despite the class and method names, this supplies a ReadContentDao, obtained from
 * DataModule.provideReadContentDao using the FTVIDatabase that databaseProvider returns on each
 * get().
 */
package app.di2;

import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;

import app.data.local.ReadContentDao;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentRepositoryFactory implements Factory<ReadContentDao> {

    public final DataModule module;

    public final Provider<FTVIDatabase> databaseProvider;

    public ContentRepositoryFactory(final DataModule module,
            final Provider<FTVIDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ContentRepositoryFactory create(final DataModule module,
            final Provider<FTVIDatabase> databaseProvider) {
        return new ContentRepositoryFactory(module,databaseProvider);
    }

    /**
     * The DAO is derived from whatever database instance is passed in, so two different databases
     * yield DAOs over different stores; a null result throws NullPointerException.
     */
    public static ReadContentDao provideContentRepository(final DataModule module,
            final FTVIDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideReadContentDao(database));
    }

    @Override
    public ReadContentDao get() {
        return provideContentRepository(module,databaseProvider.get());
    }

}
