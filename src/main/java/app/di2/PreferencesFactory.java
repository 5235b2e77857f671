package app.di2;

import android.content.Context;

import app.core.AppConfig;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Supplies AppConfig rather than a preferences object. AppModule.provideAppConfig builds it from a
 * Context that is resolved on each get().
 */
public final class PreferencesFactory implements c_2<AppConfig> {

    public final AppModule module;

    public final a_2<Context> contextProvider;

    public PreferencesFactory(final AppModule module,
            final a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PreferencesFactory create(final AppModule module,
            final a_2<Context> contextProvider) {
        return new PreferencesFactory(module,contextProvider);
    }

    public static AppConfig providePreferences(final AppModule module,
            final Context context) {
        return e_2.e(module.provideAppConfig(context));
    }

    @Override
    public AppConfig get() {
        return providePreferences(module,contextProvider.get());
    }

}
