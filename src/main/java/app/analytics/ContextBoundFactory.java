/*
 * Builds an AnalyticsTracker for injection from two providers, a Context and a ConsentManager.
 * create and the constructor only store the providers, and newInstance lets callers build a
 * tracker from values they already hold.
 */
package app.analytics;

import android.content.Context;

import consent.ConsentManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextBoundFactory implements Factory<AnalyticsTracker> {

    public final Provider<ConsentManager> dependencyProvider;
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider, Provider<ConsentManager> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider, Provider<ConsentManager> dependencyProvider) {
        return new ContextBoundFactory(contextProvider, dependencyProvider);
    }

    public static AnalyticsTracker newInstance(Context context, ConsentManager dependency) {
        return new AnalyticsTracker(context, dependency);
    }

    @Override public AnalyticsTracker get() {
        // Both providers are queried on every call, context first, and the results go straight to
        // the constructor, so each tracker gets whatever instances the providers return at that
        // moment.
        return newInstance(contextProvider.get(), dependencyProvider.get());
    }
}
