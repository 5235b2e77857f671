package app.di2;

import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot;

import airship.listener.AirshipListener;
import notificationsettings.NotificationPreferences;
import notificationsettings.PermissionNotificationBinding;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Builds the AirshipAutopilot from three inputs: sourceProvider holds the AirshipListener,
 * userProvider the PermissionNotificationBinding, and preferencesProvider the
 * NotificationPreferences.
 */
public final class AirshipAutopilotFactory implements c_2<AirshipAutopilot> {

    public final AppModule module;

    public final a_2<AirshipListener> sourceProvider;

    public final a_2<PermissionNotificationBinding> userProvider;

    public final a_2<NotificationPreferences> preferencesProvider;

    public AirshipAutopilotFactory(final AppModule module,
            final a_2<AirshipListener> sourceProvider,
            final a_2<PermissionNotificationBinding> userProvider,
            final a_2<NotificationPreferences> preferencesProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AirshipAutopilotFactory create(final AppModule module,
            final a_2<AirshipListener> sourceProvider,
            final a_2<PermissionNotificationBinding> userProvider,
            final a_2<NotificationPreferences> preferencesProvider) {
        return new AirshipAutopilotFactory(module,sourceProvider,userProvider,preferencesProvider);
    }

    /**
     * The argument order must match AppModule.provideAirshipAutopilot: listener, then permission
     * binding, then preferences.
     */
    public static AirshipAutopilot provideAirshipAutopilot(final AppModule module,
            final AirshipListener source,final PermissionNotificationBinding user,
            final NotificationPreferences preferences) {
        return e_2.e(module.provideAirshipAutopilot(source,user,preferences));
    }

    @Override
    public AirshipAutopilot get() {
        return provideAirshipAutopilot(module,sourceProvider.get(),userProvider.get(),preferencesProvider.get());
    }

}
