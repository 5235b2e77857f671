/*
 * Despite being named for a presenter, this supplies a ConsentManager. It gathers five
 * dependencies (the set and get privacy-mode use cases, the event tracker, the legacy trackers and
 * AppConfig) and passes them in that order to AppModule.provideConsentManager. get() resolves all
 * five providers on every call and delegates to the static method, which can also be called
 * directly with already-built inputs.
 */
package app.di2;

import consent.ConsentManager;
import consent.usecase.GetPrivacyModeUseCase;
import consent.usecase.SetPrivacyModeUseCase;
import tracking.TrackEventUseCase;
import tracking.legacy.TrackersLegacy;
import app.core.AppConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<ConsentManager> {

    public final AppModule module;

    /**
     * Field names do not match their types: dataProvider yields SetPrivacyModeUseCase,
     * settingsProvider GetPrivacyModeUseCase, clientProvider TrackEventUseCase, analyticsProvider
     * TrackersLegacy and preferencesProvider AppConfig.
     */
    public final Provider<SetPrivacyModeUseCase> dataProvider;

    public final Provider<GetPrivacyModeUseCase> settingsProvider;

    public final Provider<TrackEventUseCase> clientProvider;

    public final Provider<TrackersLegacy> analyticsProvider;

    public final Provider<AppConfig> preferencesProvider;

    public PresenterFactory(final AppModule module,
            final Provider<SetPrivacyModeUseCase> dataProvider,
            final Provider<GetPrivacyModeUseCase> settingsProvider,
            final Provider<TrackEventUseCase> clientProvider,
            final Provider<TrackersLegacy> analyticsProvider,
            final Provider<AppConfig> preferencesProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static PresenterFactory create(final AppModule module,
            final Provider<SetPrivacyModeUseCase> dataProvider,
            final Provider<GetPrivacyModeUseCase> settingsProvider,
            final Provider<TrackEventUseCase> clientProvider,
            final Provider<TrackersLegacy> analyticsProvider,
            final Provider<AppConfig> preferencesProvider) {
        return new PresenterFactory(module,dataProvider,settingsProvider,clientProvider,analyticsProvider,preferencesProvider);
    }

    /**
     * Parameter order must match the module method: set use case, get use case, event tracker,
     * legacy trackers, then config; a null ConsentManager from the module raises
     * NullPointerException.
     */
    public static ConsentManager providePresenter(final AppModule module,
            final SetPrivacyModeUseCase data,final GetPrivacyModeUseCase settings,
            final TrackEventUseCase client,final TrackersLegacy analytics,
            final AppConfig preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideConsentManager(data,settings,client,analytics,preferences));
    }

    @Override
    public ConsentManager get() {
        // All five providers are resolved before the module runs.
        return providePresenter(module,dataProvider.get(),settingsProvider.get(),clientProvider.get(),analyticsProvider.get(),preferencesProvider.get());
    }

}
