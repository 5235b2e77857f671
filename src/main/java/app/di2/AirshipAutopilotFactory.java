/*
 * Produces the AirshipAutopilot by resolving its listener and two use-case inputs and handing
 * them, in a fixed order, to AppModule.provideAirshipAutopilot. get() pulls each provider once per
 * call and then delegates to the static method, which also serves callers that already hold the
 * three inputs.
 */
package app.di2;

import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot;

import airship.listener.AirshipListener;
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase;
import pushnotification.usecase.GetPushInAppUrlWhitelistUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AirshipAutopilot from three inputs: sourceProvider holds the AirshipListener,
 * userProvider the GetPushInAppUrlWhitelistUseCase, and preferencesProvider the
 * CheckPushNotifFeatureIsEnableUseCase.
 */
public final class AirshipAutopilotFactory implements Factory<AirshipAutopilot> {

    public final AppModule module;

    public final Provider<AirshipListener> sourceProvider;

    public final Provider<GetPushInAppUrlWhitelistUseCase> userProvider;

    public final Provider<CheckPushNotifFeatureIsEnableUseCase> preferencesProvider;

    public AirshipAutopilotFactory(final AppModule module,
            final Provider<AirshipListener> sourceProvider,
            final Provider<GetPushInAppUrlWhitelistUseCase> userProvider,
            final Provider<CheckPushNotifFeatureIsEnableUseCase> preferencesProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AirshipAutopilotFactory create(final AppModule module,
            final Provider<AirshipListener> sourceProvider,
            final Provider<GetPushInAppUrlWhitelistUseCase> userProvider,
            final Provider<CheckPushNotifFeatureIsEnableUseCase> preferencesProvider) {
        return new AirshipAutopilotFactory(module,sourceProvider,userProvider,preferencesProvider);
    }

    /**
     * Argument order matters: source, user and preferences map to the listener, the whitelist use
     * case and the feature-check use case, matching the module method's parameters; a null from
     * the module fails with NullPointerException.
     */
    public static AirshipAutopilot provideAirshipAutopilot(final AppModule module,
            final AirshipListener source,final GetPushInAppUrlWhitelistUseCase user,
            final CheckPushNotifFeatureIsEnableUseCase preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideAirshipAutopilot(source,user,preferences));
    }

    @Override
    public AirshipAutopilot get() {
        // Each call obtains new values from all three providers; whether those are shared
        // instances depends on how the providers were bound, not on this class.
        return provideAirshipAutopilot(module,sourceProvider.get(),userProvider.get(),preferencesProvider.get());
    }

}
