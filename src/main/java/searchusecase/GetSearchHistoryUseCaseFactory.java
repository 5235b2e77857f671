/*
 * Builds GetSearchHistoryUseCase objects for Dagger, with each get() pulling a
 * SuggestionDataSource from the stored provider and passing it to newInstance.
 */
package searchusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.search.SuggestionDataSource;

public final class GetSearchHistoryUseCaseFactory implements Factory<GetSearchHistoryUseCase> {
	public final Provider<SuggestionDataSource> dependencyProvider;

	public GetSearchHistoryUseCaseFactory(Provider<SuggestionDataSource> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public GetSearchHistoryUseCase get() {
		// A new use case is made on every call; whether the source is shared depends on what the
		// provider returns.
		return newInstance(dependencyProvider.get());
	}

	public static GetSearchHistoryUseCaseFactory create(Provider<SuggestionDataSource> dependencyProvider) {
		return new GetSearchHistoryUseCaseFactory(dependencyProvider);
	}

	public static GetSearchHistoryUseCase newInstance(SuggestionDataSource suggestionDataSource) {
		return new GetSearchHistoryUseCase(suggestionDataSource);
	}
}
