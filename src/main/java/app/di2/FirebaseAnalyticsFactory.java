package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import rs.c_2;
import rs.e_2;

/**
 * Supplies FirebaseAnalytics from AppModule.provideFirebaseAnalytics. It takes no providers, so
 * get() calls only the module.
 */
public final class FirebaseAnalyticsFactory implements c_2<FirebaseAnalytics> {

    public final AppModule module;

    public FirebaseAnalyticsFactory(final AppModule module) {
        this.module = module;
    }

    public static FirebaseAnalyticsFactory create(final AppModule module) {
        return new FirebaseAnalyticsFactory(module);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(final AppModule module) {
        return e_2.e(module.provideFirebaseAnalytics());
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module);
    }

}
