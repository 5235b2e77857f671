/*
 * Supplies Android Resources by passing the Context from contextProvider into
 * AppModule.provideResources; each get() asks for a Context again and calls the module again.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {

    public final AppModule module;

    public final Provider<Context> contextProvider;

    public ResourcesFactory(final AppModule module,
            final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(final AppModule module,
            final Provider<Context> contextProvider) {
        return new ResourcesFactory(module,contextProvider);
    }

    /**
     * The result depends on the Context passed in; a null result throws NullPointerException
     * rather than reaching an injection site.
     */
    public static Resources provideResources(final AppModule module,
            final Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module,contextProvider.get());
    }

}
