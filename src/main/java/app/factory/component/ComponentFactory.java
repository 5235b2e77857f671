/*
 * Builds MeteoViewModel instances for dependency injection from seven providers: city search,
 * forecast fetch, city list load, forecast load, city update, page-template tracking and event
 * tracking. The constructor or create() only stores the providers. Each get() then asks every
 * provider for a value and passes the values through newInstance() to the view model constructor.
 * The providers are the only state kept, so the factory can be called repeatedly, and each call
 * yields a new view model.
 */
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

public final class ComponentFactory implements Factory<MeteoViewModel> {
    /**
     * The dependencies are kept as providers rather than instances, so each one is resolved only
     * when get() runs, not when the factory is built.
     */
    public final Provider<MeteoCitySearcher> citySearcherProvider;
    public final Provider<MeteoForecastFetcher> forecastFetcherProvider;
    public final Provider<MeteoCityListLoader> cityListLoaderProvider;
    public final Provider<MeteoForecastLoader> forecastLoaderProvider;
    public final Provider<MeteoCityUpdater> cityUpdaterProvider;
    public final Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider;
    public final Provider<TrackEventUseCase> trackEventUseCaseProvider;

    public ComponentFactory(Provider<MeteoCitySearcher> citySearcherProvider, Provider<MeteoForecastFetcher> forecastFetcherProvider, Provider<MeteoCityListLoader> cityListLoaderProvider, Provider<MeteoForecastLoader> forecastLoaderProvider, Provider<MeteoCityUpdater> cityUpdaterProvider, Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider, Provider<TrackEventUseCase> trackEventUseCaseProvider) {
        this.citySearcherProvider = citySearcherProvider;
        this.forecastFetcherProvider = forecastFetcherProvider;
        this.cityListLoaderProvider = cityListLoaderProvider;
        this.forecastLoaderProvider = forecastLoaderProvider;
        this.cityUpdaterProvider = cityUpdaterProvider;
        this.trackPageTemplateUseCaseProvider = trackPageTemplateUseCaseProvider;
        this.trackEventUseCaseProvider = trackEventUseCaseProvider;
    }

    /**
     * Static entry point with the same effect as the constructor. It does no caching, so two
     * create() calls give two independent factories.
     */
    public static ComponentFactory create(Provider<MeteoCitySearcher> citySearcherProvider, Provider<MeteoForecastFetcher> forecastFetcherProvider, Provider<MeteoCityListLoader> cityListLoaderProvider, Provider<MeteoForecastLoader> forecastLoaderProvider, Provider<MeteoCityUpdater> cityUpdaterProvider, Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider, Provider<TrackEventUseCase> trackEventUseCaseProvider) {
        return new ComponentFactory(citySearcherProvider, forecastFetcherProvider, cityListLoaderProvider, forecastLoaderProvider, cityUpdaterProvider, trackPageTemplateUseCaseProvider, trackEventUseCaseProvider);
    }

    /**
     * The order is searcher, forecast fetcher, city list loader, forecast loader, city updater,
     * page-template tracking, event tracking, and it must match the MeteoViewModel constructor.
     */
    public static MeteoViewModel newInstance(MeteoCitySearcher citySearcher, MeteoForecastFetcher forecastFetcher, MeteoCityListLoader cityListLoader, MeteoForecastLoader forecastLoader, MeteoCityUpdater cityUpdater, TrackPageTemplateUseCase trackPageTemplateUseCase, TrackEventUseCase trackEventUseCase) {
        // Plain constructor call, used by get(). Code that already holds all seven dependencies
        // can call it directly.
        return new MeteoViewModel(citySearcher, forecastFetcher, cityListLoader, forecastLoader, cityUpdater, trackPageTemplateUseCase, trackEventUseCase);
    }

    /**
     * Java evaluates arguments left to right, so any side effects of resolving the providers
     * happen with the searcher first and event tracking last.
     */
    @Override
    public MeteoViewModel get() {
        // Every argument type differs, so a swapped provider fails to compile.
        return newInstance(this.citySearcherProvider.get(), this.forecastFetcherProvider.get(), this.cityListLoaderProvider.get(), this.forecastLoaderProvider.get(), this.cityUpdaterProvider.get(), this.trackPageTemplateUseCaseProvider.get(), this.trackEventUseCaseProvider.get());
    }
}
