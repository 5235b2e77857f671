/*
 * Each get() delegates directly to the module, so the canceller's lifetime and any sharing are
 * decided by AppModule, not here.
 */
package app.di2;

import app.notification2.NotificationGroupCanceller;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a NotificationGroupCanceller through AppModule.provideNotificationGroupCanceller. It
 * needs no input beyond the module.
 */
public final class ServiceFactory implements Factory<NotificationGroupCanceller> {

    public final AppModule module;

    public ServiceFactory(final AppModule module) {
        this.module = module;
    }

    public static ServiceFactory create(final AppModule module) {
        return new ServiceFactory(module);
    }

    /**
     * Static form for callers holding only the module; a null canceller from the module raises
     * NullPointerException.
     */
    public static NotificationGroupCanceller provideService(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationGroupCanceller());
    }

    @Override
    public NotificationGroupCanceller get() {
        return provideService(module);
    }

}
