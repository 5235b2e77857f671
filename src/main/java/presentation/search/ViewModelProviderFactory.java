/*
 * Creates SearchViewModel instances for Dagger from five providers: keyword search, bookmark
 * setting, adding and reading search history, and page-template tracking. The constructor and
 * create only store the providers. get() asks each one for a use case and passes all five to
 * newInstance, which calls the SearchViewModel constructor in that same order. newInstance can
 * also be called directly when the use cases are already at hand.
 */
package presentation.search;

import bookmark.SetBookmarkUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import searchusecase.SearchContentsByKeywordUseCase;
import tracking.TrackPageTemplateUseCase;

public final class ViewModelProviderFactory implements Factory<SearchViewModel> {
	/**
	 * The fields hold providers, not their values, so each get() obtains use cases afresh from
	 * whatever the providers return.
	 */
	public final Provider<SearchContentsByKeywordUseCase> searchContentsByKeywordUseCaseProvider;

	public final Provider<SetBookmarkUseCase> setBookmarkUseCaseProvider;

	public final Provider<searchusecase.AddSearchHistoryEntryUseCase> addSearchHistoryEntryUseCaseProvider;

	public final Provider<searchusecase.GetSearchHistoryUseCase> getSearchHistoryUseCaseProvider;

	public final Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider;

	public ViewModelProviderFactory(Provider<SearchContentsByKeywordUseCase> searchContentsByKeywordUseCaseProvider,
			Provider<SetBookmarkUseCase> setBookmarkUseCaseProvider,
			Provider<searchusecase.AddSearchHistoryEntryUseCase> addSearchHistoryEntryUseCaseProvider,
			Provider<searchusecase.GetSearchHistoryUseCase> getSearchHistoryUseCaseProvider,
			Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider) {
		this.searchContentsByKeywordUseCaseProvider = searchContentsByKeywordUseCaseProvider;
		this.setBookmarkUseCaseProvider = setBookmarkUseCaseProvider;
		this.addSearchHistoryEntryUseCaseProvider = addSearchHistoryEntryUseCaseProvider;
		this.getSearchHistoryUseCaseProvider = getSearchHistoryUseCaseProvider;
		this.trackPageTemplateUseCaseProvider = trackPageTemplateUseCaseProvider;
	}

	@Override
	public SearchViewModel get() {
		// Arguments are evaluated left to right, so the providers are asked in field order, and
		// each call yields a new SearchViewModel.
		return newInstance(searchContentsByKeywordUseCaseProvider.get(), setBookmarkUseCaseProvider.get(), addSearchHistoryEntryUseCaseProvider.get(), getSearchHistoryUseCaseProvider.get(), trackPageTemplateUseCaseProvider.get());
	}

	public static ViewModelProviderFactory create(Provider<SearchContentsByKeywordUseCase> searchContentsByKeywordUseCaseProvider,
			Provider<SetBookmarkUseCase> setBookmarkUseCaseProvider,
			Provider<searchusecase.AddSearchHistoryEntryUseCase> addSearchHistoryEntryUseCaseProvider,
			Provider<searchusecase.GetSearchHistoryUseCase> getSearchHistoryUseCaseProvider,
			Provider<TrackPageTemplateUseCase> trackPageTemplateUseCaseProvider) {
		// Same parameter order as the constructor; the five provider types all differ, so a
		// swapped pair fails to compile.
		return new ViewModelProviderFactory(searchContentsByKeywordUseCaseProvider, setBookmarkUseCaseProvider, addSearchHistoryEntryUseCaseProvider, getSearchHistoryUseCaseProvider, trackPageTemplateUseCaseProvider);
	}

	/**
	 * The two history use cases come from the searchusecase package, and so does the keyword search use case.
	 */
	public static SearchViewModel newInstance(SearchContentsByKeywordUseCase searchContentsByKeywordUseCase,
			SetBookmarkUseCase setBookmarkUseCase,
			searchusecase.AddSearchHistoryEntryUseCase addSearchHistoryEntryUseCase,
			searchusecase.GetSearchHistoryUseCase getSearchHistoryUseCase,
			TrackPageTemplateUseCase trackPageTemplateUseCase) {
		// The constructor receives the use cases in exactly the parameter order above; the factory
		// adds no checks, so a null use case reaches SearchViewModel unchanged.
		return new SearchViewModel(searchContentsByKeywordUseCase, setBookmarkUseCase, addSearchHistoryEntryUseCase, getSearchHistoryUseCase, trackPageTemplateUseCase);
	}
}
