package app.factory.context;

import android.content.Context;

import q60.a_2;
import rs.c_2;

/**
 * Builds a new VersionChecker on every get() call and caches nothing, so callers wanting one
 * shared instance must keep it themselves.
 */
public final class ContextFactory implements c_2<VersionChecker> {
    public final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(a_2<Context> provider) {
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
