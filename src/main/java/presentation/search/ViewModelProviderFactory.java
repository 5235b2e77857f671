package presentation.search;

import bookmark.SetBookmarkUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import searchusecase.SearchContentsByKeywordUseCase;
import tracking.TrackPageTemplateUseCase;

/**
 * Dagger factory for SearchViewModel. All five providers are resolved on each get, so every call
 * returns a new view model.
 */
public final class ViewModelProviderFactory implements Factory<SearchViewModel> {
	/**
	 * Go by each field's type parameter when wiring; the field names do not say which use case it
	 * carries.
	 */
	public final Provider<SearchContentsByKeywordUseCase> repositoryProvider;

	public final Provider<SetBookmarkUseCase> settingsProvider;

	public final Provider<searchusecase.AddSearchHistoryEntryUseCase> analyticsProvider;

	public final Provider<searchusecase.GetSearchHistoryUseCase> configProvider;

	public final Provider<TrackPageTemplateUseCase> dispatcherProvider;

	public ViewModelProviderFactory(Provider<SearchContentsByKeywordUseCase> repositoryProvider,
			Provider<SetBookmarkUseCase> settingsProvider,
			Provider<searchusecase.AddSearchHistoryEntryUseCase> analyticsProvider,
			Provider<searchusecase.GetSearchHistoryUseCase> configProvider,
			Provider<TrackPageTemplateUseCase> dispatcherProvider) {
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
		this.analyticsProvider = analyticsProvider;
		this.configProvider = configProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public SearchViewModel get() {
		// The argument order must match newInstance: keyword search, bookmark, add history, get
		// history, page tracking.
		return newInstance(repositoryProvider.get(), settingsProvider.get(), analyticsProvider.get(), configProvider.get(), dispatcherProvider.get());
	}

	public static ViewModelProviderFactory create(Provider<SearchContentsByKeywordUseCase> repositoryProvider,
			Provider<SetBookmarkUseCase> settingsProvider,
			Provider<searchusecase.AddSearchHistoryEntryUseCase> analyticsProvider,
			Provider<searchusecase.GetSearchHistoryUseCase> configProvider,
			Provider<TrackPageTemplateUseCase> dispatcherProvider) {
		return new ViewModelProviderFactory(repositoryProvider, settingsProvider, analyticsProvider, configProvider, dispatcherProvider);
	}

	/**
	 * The two history use cases come from the searchusecase package, and so does the keyword search use case.
	 */
	public static SearchViewModel newInstance(SearchContentsByKeywordUseCase searchContentsByKeywordUseCase,
			SetBookmarkUseCase setBookmarkUseCase,
			searchusecase.AddSearchHistoryEntryUseCase addSearchHistoryEntryUseCase,
			searchusecase.GetSearchHistoryUseCase getSearchHistoryUseCase,
			TrackPageTemplateUseCase trackPageTemplateUseCase) {
		return new SearchViewModel(searchContentsByKeywordUseCase, setBookmarkUseCase, addSearchHistoryEntryUseCase, getSearchHistoryUseCase, trackPageTemplateUseCase);
	}
}
