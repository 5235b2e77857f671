/*
 * Fills three carousel LiveData holders and a consent StateFlow as soon as the view model is
 * created, and lets the screen reload carousels, report a page view and bookmark content. Each
 * load runs in its own coroutine in viewModelScope, so the carousels load independently and may
 * finish in any order. All of this work is cancelled when the view model is cleared. A bookmark
 * result reaches the caller through a callback on success, or through bookmarkError on error.
 */
package tv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.toBookmarkFromContent
import bookmark.SetBookmarkUseCase
import app.core.AppConfig
import consent.ConsentManager
import app.consent.ConsentVideoFactory
import player.consent.Consent
import app.result.Result
import app.content.ContentEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.content3.LoadContentUseCase
import app.navigation.model.NavigationItem
import app.prefs2.PreferenceStore
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2
import tvcontents.GetJtContentsUseCase
import tvcontents.GetMagazineContentsUseCase

class TvViewModel(
    private val getMagazineContentsUseCase: GetMagazineContentsUseCase,
    private val getJTContentsUseCase: GetJtContentsUseCase,
    private val getMediaContentsUseCase: LoadContentUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val prefs: PreferenceStore,
    private val consenter: ConsentManager,
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * Each carousel holder stays empty until its coroutine stores the use case's Result, and a
     * reload overwrites the previous value.
     */
    val latestVideosCarousel = MutableLiveData<Result<List<ContentEntity>>>()
    val jtCarousel = MutableLiveData<Result<List<ContentEntity>>>()
    val magazineCarousel = MutableLiveData<Result<List<ContentEntity>>>()
    val bookmarkError = MutableLiveData<Result<Boolean>>()

    /**
     * Starts as null, so collectors see null until getVideoConsent emits the built consent.
     */
    private val uiStateFlow = MutableStateFlow<Consent?>(null)
    val uiState: StateFlow<Consent?> = uiStateFlow.asStateFlow()

    /**
     * Loading starts at construction, so callers don't need to trigger the first load themselves.
     */
    init {
        loadCarousels()
        getVideoConsent()
    }

    private fun getVideoConsent() {
        viewModelScope.launch {
            val consent = ConsentVideoFactory.createVideoConsent(
                prefs,
                consenter
            )

            uiStateFlow.emit(
                consent
            )
        }
    }

    fun loadCarousels() {
        loadLatestVideosCarousel()
        loadJtCarousel()
        loadMagazineCarousel()
    }

    fun loadJtCarousel() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which setting LiveData.value requires.
            jtCarousel.value = getJTContentsUseCase.execute()
        }
    }

    fun loadLatestVideosCarousel() {
        viewModelScope.launch {
            latestVideosCarousel.value = getMediaContentsUseCase.loadContent(
                NavigationItem.LatestVideos()
            )
        }
    }

    fun loadMagazineCarousel() {
        viewModelScope.launch {
            magazineCarousel.value = getMagazineContentsUseCase.execute()
        }
    }

    /** Sends the TV page's view to Piano. */
    fun sendPageView() {
        viewModelScope.launch { trackPageTemplateUseCase(TrackingPage2.Tv) }
    }

    /**
     * Returns the Job so the caller can wait for or cancel this single request.
     */
    fun onBookmarkClick(content: ContentEntity, onBookmarkSuccess: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            when (val result = addToBookmarkUseCase.execute(content.toBookmarkFromContent())) {
                is Result.Success -> {
                    // Mutates the passed entity in place, so any list holding this same instance
                    // sees the new state without a reload.
                    content.isBookmarked = result.data
                    onBookmarkSuccess(result.data)
                }
                is Result.Error -> {
                    // A failed bookmark never calls onBookmarkSuccess; its message and causes are
                    // carried over into a new Error.
                    bookmarkError.value = Result.Error(result.message, null, result.exception, result.error)
                }
                // Loading (and Failure) is ignored because only the final result of the call matters here.
                else -> {}
            }
        }

}
