package app.di2;

import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;

import app.data.local.ReadContentDao;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Despite its name, this yields a ReadContentDao built by DataModule.provideReadContentDao from
 * the database.
 */
public final class ContentRepositoryFactory implements c_2<ReadContentDao> {

    public final DataModule module;

    public final a_2<FTVIDatabase> databaseProvider;

    public ContentRepositoryFactory(final DataModule module,
            final a_2<FTVIDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ContentRepositoryFactory create(final DataModule module,
            final a_2<FTVIDatabase> databaseProvider) {
        return new ContentRepositoryFactory(module,databaseProvider);
    }

    public static ReadContentDao provideContentRepository(final DataModule module,
            final FTVIDatabase database) {
        return e_2.e(module.provideReadContentDao(database));
    }

    @Override
    public ReadContentDao get() {
        return provideContentRepository(module,databaseProvider.get());
    }

}
