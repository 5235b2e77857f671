package app.analytics;

import android.content.Context;

import consent.ConsentManager;

import q60.a_2;

import rs.c_2;

public final class ContextBoundFactory implements c_2<AnalyticsTracker> {

    public final a_2<ConsentManager> dependencyProvider;
    public final a_2<Context> contextProvider;

    public ContextBoundFactory(a_2<Context> contextProvider, a_2<ConsentManager> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Arguments go context first, then consent manager, in the same order as the constructor.
     */
    public static ContextBoundFactory create(a_2<Context> contextProvider, a_2<ConsentManager> dependencyProvider) {
        return new ContextBoundFactory(contextProvider, dependencyProvider);
    }

    public static AnalyticsTracker newInstance(Context context, ConsentManager dependency) {
        return new AnalyticsTracker(context, dependency);
    }

    /**
     * Each call builds a new AnalyticsTracker from the current values of both sources; nothing is
     * kept between calls.
     */
    @Override public AnalyticsTracker get() {
        return newInstance(contextProvider.get(), dependencyProvider.get());
    }
}
