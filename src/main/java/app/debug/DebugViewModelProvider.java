/*
 * Supplies DebugViewModel instances: create returns the one holder instance, and get delegates to
 * the static newInstance, which needs no dependencies.
 */
package app.debug;

import debug.DebugViewModel;
import dagger.internal.Factory;

/**
 * One shared provider instance, yet every get() builds a new DebugViewModel; nothing is cached.
 */
public final class DebugViewModelProvider implements Factory<DebugViewModel> {

    public static DebugViewModelProvider create() {
        return InstanceHolder.getInstance();
    }

    public static DebugViewModel newInstance() {
        return new DebugViewModel();
    }

    @Override
    public DebugViewModel get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * The JVM creates this once, on first use of InstanceHolder, so create never builds a
         * second provider.
         */
        public static final DebugViewModelProvider INSTANCE = new DebugViewModelProvider();

        public static DebugViewModelProvider getInstance() {
            return INSTANCE;
        }
    }
}
