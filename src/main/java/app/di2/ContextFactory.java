/*
 * Turns the Application from applicationProvider into a Context through AppModule.provideContext,
 * so consumers can ask for a Context alone instead of the Application type.
 */
package app.di2;

import android.content.Context;

import fr.telrobex.apps.info.presentation.internal.Application;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    public final AppModule module;

    public final Provider<Application> applicationProvider;

    public ContextFactory(final AppModule module,
            final Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextFactory create(final AppModule module,
            final Provider<Application> applicationProvider) {
        return new ContextFactory(module,applicationProvider);
    }

    /**
     * The module decides which Context is returned for the given Application; a null result is
     * turned into NullPointerException by checkNotNullFromProvides.
     */
    public static Context provideContext(final AppModule module,
            final Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideContext(application));
    }

    @Override
    public Context get() {
        // applicationProvider is queried on every call; nothing is stored here.
        return provideContext(module,applicationProvider.get());
    }

}
