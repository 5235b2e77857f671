package app.debug;

import di.Factory;

/**
 * One shared provider instance, yet every get() builds a new BadgeColors; nothing is cached.
 */
public final class DebugViewModelProvider implements Factory<BadgeColors> {

    public static DebugViewModelProvider create() {
        return InstanceHolder.getInstance();
    }

    public static BadgeColors newInstance() {
        return new BadgeColors();
    }

    @Override
    public BadgeColors get() {
        return newInstance();
    }

    /**
     * Holds the single instance, created when this holder class is first loaded.
     */
    public static final class InstanceHolder {
        public static final DebugViewModelProvider INSTANCE = new DebugViewModelProvider();

        public static DebugViewModelProvider getInstance() {
            return INSTANCE;
        }
    }
}
