/*
 * Supplies FirebaseAnalytics from AppModule.provideFirebaseAnalytics without any injected input;
 * the module alone determines which instance is returned.
 */
package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {

    public final AppModule module;

    public FirebaseAnalyticsFactory(final AppModule module) {
        this.module = module;
    }

    public static FirebaseAnalyticsFactory create(final AppModule module) {
        return new FirebaseAnalyticsFactory(module);
    }

    /**
     * Fails with NullPointerException if the module returns null, so consumers never receive a
     * null analytics object.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics());
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module);
    }

}
