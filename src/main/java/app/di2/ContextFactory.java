package app.di2;

import android.content.Context;

import fr.telrobex.apps.info.presentation.internal.Application;

import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Turns the Application into a Context through AppModule.provideContext. The Application is read
 * from applicationProvider only when get() runs.
 */
public final class ContextFactory implements c_2<Context> {

    public final AppModule module;

    public final a_2<Application> applicationProvider;

    public ContextFactory(final AppModule module,
            final a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextFactory create(final AppModule module,
            final a_2<Application> applicationProvider) {
        return new ContextFactory(module,applicationProvider);
    }

    public static Context provideContext(final AppModule module,
            final Application application) {
        return e_2.e(module.provideContext(application));
    }

    @Override
    public Context get() {
        return provideContext(module,applicationProvider.get());
    }

}
