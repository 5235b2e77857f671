package app.di2;

import android.content.Context;

import com.adjust.sdk.AdjustInstance;

import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Builds the AdjustInstance through AppModule.provideAdjust, which needs a Context.
 */
public final class AdjustInstanceFactory implements c_2<AdjustInstance> {

    public final AppModule module;

    public final a_2<Context> contextProvider;

    public AdjustInstanceFactory(final AppModule module,
            final a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AdjustInstanceFactory create(final AppModule module,
            final a_2<Context> contextProvider) {
        return new AdjustInstanceFactory(module,contextProvider);
    }

    public static AdjustInstance provideAdjustInstance(final AppModule module,
            final Context context) {
        return e_2.e(module.provideAdjust(context));
    }

    @Override
    public AdjustInstance get() {
        return provideAdjustInstance(module,contextProvider.get());
    }

}
