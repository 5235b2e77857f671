/*
 * Supplies a WidgetContentDao by passing the FTVIDatabase from databaseProvider into
 * DataModule.provideWidgetContentDao, the same input type that ContentRepositoryFactory uses for
 * ReadContentDao.
 */
package app.di2;

import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetContentDaoFactory implements Factory<WidgetContentDao> {

    public final DataModule module;

    public final Provider<FTVIDatabase> databaseProvider;

    public WidgetContentDaoFactory(final DataModule module,
            final Provider<FTVIDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static WidgetContentDaoFactory create(final DataModule module,
            final Provider<FTVIDatabase> databaseProvider) {
        return new WidgetContentDaoFactory(module,databaseProvider);
    }

    /**
     * The DAO works over the database it is given, so both DAOs see the same data only if their
     * providers return the same database; a null DAO raises NullPointerException.
     */
    public static WidgetContentDao provideWidgetContentDao(final DataModule module,
            final FTVIDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideWidgetContentDao(database));
    }

    @Override
    public WidgetContentDao get() {
        return provideWidgetContentDao(module,databaseProvider.get());
    }

}
