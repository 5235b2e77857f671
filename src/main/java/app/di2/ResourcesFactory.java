package app.di2;

import android.content.Context;
import android.content.res.Resources;

import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Derives Resources from the Context through AppModule.provideResources. The Context is fetched
 * each time get() is called.
 */
public final class ResourcesFactory implements c_2<Resources> {

    public final AppModule module;

    public final a_2<Context> contextProvider;

    public ResourcesFactory(final AppModule module,
            final a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(final AppModule module,
            final a_2<Context> contextProvider) {
        return new ResourcesFactory(module,contextProvider);
    }

    public static Resources provideResources(final AppModule module,
            final Context context) {
        return e_2.e(module.provideResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module,contextProvider.get());
    }

}
