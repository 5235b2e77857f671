/*
 * Factory that builds a new VersionChecker from an Android Context. get() resolves the context
 * provider on each call and hands the context to newInstance(), which code that already has a
 * context can call directly.
 */
package app.factory.context;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<VersionChecker> {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(Provider<Context> provider) {
        return new ContextFactory(provider);
    }

    public static VersionChecker newInstance(Context context) {
        return new VersionChecker(context);
    }

    @Override
    public VersionChecker get() {
        return newInstance(this.contextProvider.get());
    }
}
