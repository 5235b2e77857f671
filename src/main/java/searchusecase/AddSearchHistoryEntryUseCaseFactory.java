/*
 * Builds AddSearchHistoryEntryUseCase objects for Dagger from a SuggestionDataSource provider.
 * get() takes a source from the provider on each call and passes it to newInstance, which can also
 * be used directly with a ready source.
 */
package searchusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.search.SuggestionDataSource;

public final class AddSearchHistoryEntryUseCaseFactory implements Factory<AddSearchHistoryEntryUseCase> {
	public final Provider<SuggestionDataSource> dependencyProvider;

	public AddSearchHistoryEntryUseCaseFactory(Provider<SuggestionDataSource> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public AddSearchHistoryEntryUseCase get() {
		return newInstance(dependencyProvider.get());
	}

	/**
	 * Only wraps the provider; nothing is fetched until get() runs.
	 */
	public static AddSearchHistoryEntryUseCaseFactory create(Provider<SuggestionDataSource> dependencyProvider) {
		return new AddSearchHistoryEntryUseCaseFactory(dependencyProvider);
	}

	public static AddSearchHistoryEntryUseCase newInstance(SuggestionDataSource suggestionDataSource) {
		return new AddSearchHistoryEntryUseCase(suggestionDataSource);
	}
}
