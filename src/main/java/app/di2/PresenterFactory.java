package app.di2;

import consent.ConsentManager;
import consent.usecase.GetPrivacyModeUseCase;
import consent.usecase.SetPrivacyModeUseCase;
import domain.TrackEventUseCase;
import tracking.TrackersLegacy;
import app.core.AppConfig;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Despite its name, this builds a ConsentManager. dataProvider holds SetPrivacyModeUseCase,
 * settingsProvider GetPrivacyModeUseCase, clientProvider TrackEventUseCase, and analyticsProvider
 * TrackersLegacy.
 */
public final class PresenterFactory implements c_2<ConsentManager> {

    public final AppModule module;

    public final a_2<SetPrivacyModeUseCase> dataProvider;

    public final a_2<GetPrivacyModeUseCase> settingsProvider;

    public final a_2<TrackEventUseCase> clientProvider;

    public final a_2<TrackersLegacy> analyticsProvider;

    public final a_2<AppConfig> preferencesProvider;

    public PresenterFactory(final AppModule module,
            final a_2<SetPrivacyModeUseCase> dataProvider,
            final a_2<GetPrivacyModeUseCase> settingsProvider,
            final a_2<TrackEventUseCase> clientProvider,
            final a_2<TrackersLegacy> analyticsProvider,
            final a_2<AppConfig> preferencesProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static PresenterFactory create(final AppModule module,
            final a_2<SetPrivacyModeUseCase> dataProvider,
            final a_2<GetPrivacyModeUseCase> settingsProvider,
            final a_2<TrackEventUseCase> clientProvider,
            final a_2<TrackersLegacy> analyticsProvider,
            final a_2<AppConfig> preferencesProvider) {
        return new PresenterFactory(module,dataProvider,settingsProvider,clientProvider,analyticsProvider,preferencesProvider);
    }

    /**
     * The order matters. provideConsentManager takes the set-mode use case, the get-mode use case,
     * event tracking, the legacy trackers, and then AppConfig.
     */
    public static ConsentManager providePresenter(final AppModule module,
            final SetPrivacyModeUseCase data,final GetPrivacyModeUseCase settings,
            final TrackEventUseCase client,final TrackersLegacy analytics,
            final AppConfig preferences) {
        return e_2.e(module.provideConsentManager(data,settings,client,analytics,preferences));
    }

    @Override
    public ConsentManager get() {
        return providePresenter(module,dataProvider.get(),settingsProvider.get(),clientProvider.get(),analyticsProvider.get(),preferencesProvider.get());
    }

}
