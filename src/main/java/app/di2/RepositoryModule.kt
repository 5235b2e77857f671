/*
 * Dagger module that assembles the TV, radio, headline-taxonomy and home content use cases. Every
 * provider is unscoped, so each injection builds a new use case. The first two providers pass
 * arguments by position, the other four by name.
 */
package app.di2

import app.data.repository.RadioV2Repository
import app.radio.usecase.GetRadioContentUseCase
import app.radio.usecase.GetRadioShowContentUseCase
import dagger.Module
import dagger.Provides
import app.repository.home.HeadlineV2Repository
import app.repository.tv.TvRepository
import history4.HistoryRepository
import repository.BookmarkRepository
import tvcontent.GetTvContentUseCase
import tvcontent.GetTvProgramContentUseCase
import usecases.home.GetHeadlineTaxonomyContentUseCase
import usecases.home.GetHomeContentUseCase

/**
 * Each use case combines one content repository with the shared bookmark and history repositories.
 */
@Module
class RepositoryModule {
    /**
     * Program-level TV content; provideTvContentUseCase below builds the overall TV use case from
     * the same TvRepository.
     */
    @Provides
    fun provideTvProgramContentUseCase(
        tvV2Repository: TvRepository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetTvProgramContentUseCase {
        // Arguments are positional, so they must follow the constructor's parameter order of
        // repository, bookmarks, history.
        return GetTvProgramContentUseCase(tvV2Repository, bookmarkRepository, historyRepository)
    }

    @Provides
    fun provideRadioShowContentUseCase(
        radioV2Repository: RadioV2Repository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetRadioShowContentUseCase {
        return GetRadioShowContentUseCase(radioV2Repository, bookmarkRepository, historyRepository)
    }

    @Provides
    fun provideHeadlineTaxonomyContentUseCase(
        headlineV2Repository: HeadlineV2Repository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetHeadlineTaxonomyContentUseCase {
        // Headline taxonomy and home both read from HeadlineV2Repository. Named arguments keep
        // these calls correct even if the constructors reorder their parameters.
        return GetHeadlineTaxonomyContentUseCase(
            headlineV2Repository = headlineV2Repository,
            bookmarkRepository = bookmarkRepository,
            historyRepository = historyRepository
        )
    }

    @Provides
    fun provideHomeContentUseCase(
        headlineV2Repository: HeadlineV2Repository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetHomeContentUseCase {
        return GetHomeContentUseCase(
            headlineV2Repository = headlineV2Repository,
            bookmarkRepository = bookmarkRepository,
            historyRepository = historyRepository
        )
    }

    @Provides
    fun provideRadioContentUseCase(
        radioV2Repository: RadioV2Repository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetRadioContentUseCase {
        // The constructor parameter here is radioRepository, fed from the injected
        // RadioV2Repository.
        return GetRadioContentUseCase(
            radioRepository = radioV2Repository,
            bookmarkRepository = bookmarkRepository,
            historyRepository = historyRepository
        )
    }

    @Provides
    fun provideTvContentUseCase(
        tvV2Repository: TvRepository,
        bookmarkRepository: BookmarkRepository,
        historyRepository: HistoryRepository
    ): GetTvContentUseCase {
        return GetTvContentUseCase(
            tvRepository = tvV2Repository,
            bookmarkRepository = bookmarkRepository,
            historyRepository = historyRepository
        )
    }
}
