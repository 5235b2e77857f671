package app.di2;

import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot;

import airship.listener.AirshipListener;
import notificationsettings.NotificationPreferences;
import notificationsettings.PermissionNotificationBinding;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AirshipAutopilot from three inputs: sourceProvider holds the AirshipListener,
 * userProvider the PermissionNotificationBinding, and preferencesProvider the
 * NotificationPreferences.
 */
public final class AirshipAutopilotFactory implements Factory<AirshipAutopilot> {

    public final AppModule module;

    public final Provider<AirshipListener> sourceProvider;

    public final Provider<PermissionNotificationBinding> userProvider;

    public final Provider<NotificationPreferences> preferencesProvider;

    public AirshipAutopilotFactory(final AppModule module,
            final Provider<AirshipListener> sourceProvider,
            final Provider<PermissionNotificationBinding> userProvider,
            final Provider<NotificationPreferences> preferencesProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AirshipAutopilotFactory create(final AppModule module,
            final Provider<AirshipListener> sourceProvider,
            final Provider<PermissionNotificationBinding> userProvider,
            final Provider<NotificationPreferences> preferencesProvider) {
        return new AirshipAutopilotFactory(module,sourceProvider,userProvider,preferencesProvider);
    }

    /**
     * The argument order must match AppModule.provideAirshipAutopilot: listener, then permission
     * binding, then preferences.
     */
    public static AirshipAutopilot provideAirshipAutopilot(final AppModule module,
            final AirshipListener source,final PermissionNotificationBinding user,
            final NotificationPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideAirshipAutopilot(source,user,preferences));
    }

    @Override
    public AirshipAutopilot get() {
        return provideAirshipAutopilot(module,sourceProvider.get(),userProvider.get(),preferencesProvider.get());
    }

}
