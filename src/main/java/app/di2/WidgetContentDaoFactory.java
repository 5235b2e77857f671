package app.di2;

import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao;

import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Supplies the WidgetContentDao that DataModule derives from the database.
 */
public final class WidgetContentDaoFactory implements c_2<WidgetContentDao> {

    public final DataModule module;

    public final a_2<FTVIDatabase> databaseProvider;

    public WidgetContentDaoFactory(final DataModule module,
            final a_2<FTVIDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static WidgetContentDaoFactory create(final DataModule module,
            final a_2<FTVIDatabase> databaseProvider) {
        return new WidgetContentDaoFactory(module,databaseProvider);
    }

    /**
     * This is static, so a caller already holding a database can build the DAO without a factory
     * instance. get() goes through it too.
     */
    public static WidgetContentDao provideWidgetContentDao(final DataModule module,
            final FTVIDatabase database) {
        return e_2.e(module.provideWidgetContentDao(database));
    }

    @Override
    public WidgetContentDao get() {
        return provideWidgetContentDao(module,databaseProvider.get());
    }

}
