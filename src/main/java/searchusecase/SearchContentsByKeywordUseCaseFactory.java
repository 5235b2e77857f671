/*
 * Builds SearchContentsByKeywordUseCase objects for Dagger around a SuggestionDataSource, the same
 * source type the search history factories take.
 */
package searchusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.search.SuggestionDataSource;

public final class SearchContentsByKeywordUseCaseFactory implements Factory<SearchContentsByKeywordUseCase> {
	public final Provider<SuggestionDataSource> dependencyProvider;

	public SearchContentsByKeywordUseCaseFactory(Provider<SuggestionDataSource> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public SearchContentsByKeywordUseCase get() {
		// The provider is queried on each call, so two calls give two use cases, each built by
		// newInstance from whatever source the provider hands back.
		return newInstance(dependencyProvider.get());
	}

	public static SearchContentsByKeywordUseCaseFactory create(Provider<SuggestionDataSource> dependencyProvider) {
		return new SearchContentsByKeywordUseCaseFactory(dependencyProvider);
	}

	public static SearchContentsByKeywordUseCase newInstance(SuggestionDataSource suggestionDataSource) {
		return new SearchContentsByKeywordUseCase(suggestionDataSource);
	}
}
