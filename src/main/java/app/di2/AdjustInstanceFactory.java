/*
 * Supplies an AdjustInstance by passing the Context from contextProvider into
 * AppModule.provideAdjust; each get() resolves a Context again and calls the module again, so this
 * class itself caches nothing.
 */
package app.di2;

import android.content.Context;

import com.adjust.sdk.AdjustInstance;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdjustInstanceFactory implements Factory<AdjustInstance> {

    public final AppModule module;

    public final Provider<Context> contextProvider;

    public AdjustInstanceFactory(final AppModule module,
            final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AdjustInstanceFactory create(final AppModule module,
            final Provider<Context> contextProvider) {
        return new AdjustInstanceFactory(module,contextProvider);
    }

    /**
     * Static entry point for callers that already hold a Context and can skip the provider; a null
     * result from the module raises NullPointerException instead of being injected.
     */
    public static AdjustInstance provideAdjustInstance(final AppModule module,
            final Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideAdjust(context));
    }

    @Override
    public AdjustInstance get() {
        return provideAdjustInstance(module,contextProvider.get());
    }

}
