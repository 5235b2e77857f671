/*
 * Creates a LegislativeViewModel around a LegislativeTownFetcher. The constructor and create only
 * store the provider. Each get call takes a fetcher from that provider and passes it to
 * newInstance, which builds a new view model every time.
 */
package factories;

import javax.inject.Provider;

import dagger.internal.Factory;

import legislative.LegislativeTownFetcher;

public final class ProviderFactory implements Factory<LegislativeViewModel> {
  public final Provider<LegislativeTownFetcher> townFetcherProvider;

  public ProviderFactory(Provider<LegislativeTownFetcher> townFetcherProvider) {
    this.townFetcherProvider = townFetcherProvider;
  }

  public static ProviderFactory create(Provider<LegislativeTownFetcher> townFetcherProvider) {
    return new ProviderFactory(townFetcherProvider);
  }

  public static LegislativeViewModel newInstance(LegislativeTownFetcher townFetcher) {
    return new LegislativeViewModel(townFetcher);
  }

  @Override
  public LegislativeViewModel get() {
    return newInstance(townFetcherProvider.get());
  }
}
