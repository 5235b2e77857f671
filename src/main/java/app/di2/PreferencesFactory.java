/*
 * Supplies the AppConfig, despite the Preferences name, by passing the Context from
 * contextProvider to AppModule.provideAppConfig.
 */
package app.di2;

import android.content.Context;

import app.core.AppConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<AppConfig> {

    public final AppModule module;

    public final Provider<Context> contextProvider;

    public PreferencesFactory(final AppModule module,
            final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PreferencesFactory create(final AppModule module,
            final Provider<Context> contextProvider) {
        return new PreferencesFactory(module,contextProvider);
    }

    /**
     * Returns whatever AppConfig the module builds for this Context; a null return throws
     * NullPointerException instead of being injected.
     */
    public static AppConfig providePreferences(final AppModule module,
            final Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideAppConfig(context));
    }

    @Override
    public AppConfig get() {
        // A Context is requested from contextProvider on each call, with no caching in this class.
        return providePreferences(module,contextProvider.get());
    }

}
