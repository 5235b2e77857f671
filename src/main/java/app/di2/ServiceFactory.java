package app.di2;

import app.notification2.NotificationGroupCanceller;
import rs.c_2;
import rs.e_2;

/**
 * Supplies a NotificationGroupCanceller through AppModule.provideNotificationHelper. It needs no
 * input beyond the module.
 */
public final class ServiceFactory implements c_2<NotificationGroupCanceller> {

    public final AppModule module;

    public ServiceFactory(final AppModule module) {
        this.module = module;
    }

    public static ServiceFactory create(final AppModule module) {
        return new ServiceFactory(module);
    }

    public static NotificationGroupCanceller provideService(final AppModule module) {
        return e_2.e(module.provideNotificationHelper());
    }

    @Override
    public NotificationGroupCanceller get() {
        return provideService(module);
    }

}
