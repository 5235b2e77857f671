package app.factory.component;

import app.meteo.MeteoCityListLoader;
import app.meteo.MeteoCitySearcher;
import app.meteo.MeteoCityUpdater;
import app.meteo.MeteoForecastFetcher;
import app.meteo.MeteoForecastLoader;
import javax.inject.Provider;
import dagger.internal.Factory;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;

/**
 * Each get() builds a new MeteoViewModel from the seven providers, read in field declaration
 * order.
 */
public final class ComponentFactory implements Factory<MeteoViewModel> {
    public final Provider<MeteoCitySearcher> viewProvider;
    public final Provider<MeteoForecastFetcher> presenterProvider;
    public final Provider<MeteoCityListLoader> interactorProvider;
    public final Provider<MeteoForecastLoader> repositoryProvider;
    public final Provider<MeteoCityUpdater> mapperProvider;
    public final Provider<TrackPageTemplateUseCase> useCaseProvider;
    public final Provider<TrackEventUseCase> trackerProvider;

    public ComponentFactory(Provider<MeteoCitySearcher> provider, Provider<MeteoForecastFetcher> provider2, Provider<MeteoCityListLoader> provider3, Provider<MeteoForecastLoader> provider4, Provider<MeteoCityUpdater> provider5, Provider<TrackPageTemplateUseCase> provider6, Provider<TrackEventUseCase> provider7) {
        this.viewProvider = provider;
        this.presenterProvider = provider2;
        this.interactorProvider = provider3;
        this.repositoryProvider = provider4;
        this.mapperProvider = provider5;
        this.useCaseProvider = provider6;
        this.trackerProvider = provider7;
    }

    public static ComponentFactory create(Provider<MeteoCitySearcher> provider, Provider<MeteoForecastFetcher> provider2, Provider<MeteoCityListLoader> provider3, Provider<MeteoForecastLoader> provider4, Provider<MeteoCityUpdater> provider5, Provider<TrackPageTemplateUseCase> provider6, Provider<TrackEventUseCase> provider7) {
        return new ComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Parameter names do not describe their types, so only position matters. The order is
     * searcher, forecast fetcher, city list loader, forecast loader, city updater, page-template
     * tracking, event tracking, and it must match the MeteoViewModel constructor.
     */
    public static MeteoViewModel newInstance(MeteoCitySearcher loginScreenView, MeteoForecastFetcher loginScreenPresenter, MeteoCityListLoader getAuthenticatedUserInteractor, MeteoForecastLoader authenticationRepository, MeteoCityUpdater authenticationMapper, TrackPageTemplateUseCase trackPageTemplateUseCase, TrackEventUseCase trackEventUseCase) {
        return new MeteoViewModel(loginScreenView, loginScreenPresenter, getAuthenticatedUserInteractor, authenticationRepository, authenticationMapper, trackPageTemplateUseCase, trackEventUseCase);
    }

    @Override
    public MeteoViewModel get() {
        // Every argument type differs, so a swapped provider fails to compile. Misleading names
        // are not caught that way.
        return newInstance(this.viewProvider.get(), this.presenterProvider.get(), this.interactorProvider.get(), this.repositoryProvider.get(), this.mapperProvider.get(), this.useCaseProvider.get(), this.trackerProvider.get());
    }
}
