/*
 * Loads paged content lists for a navigation item into LiveData, toggles bookmarks and sends page
 * tracking, all in coroutines on viewModelScope. loadContents resets the shared currentPage to the
 * first page and posts that result. loadMoreContents advances the same counter and rolls it back
 * when the load fails, so the next call asks for the same page again. Every page result replaces
 * the previous value of contents. Bookmark failures go to bookmarkResult, while successes go only
 * to the caller's callback.
 */
package app.contents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.content.ContentEntity
import app.content3.LoadContentUseCase
import app.navigation.model.NavigationItem
import category.ProgramCategory
import bookmark.SetBookmarkUseCase
import bookmark.toBookmarkFromContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2 as TrackingPage

class MediaContentsViewModel(
    private val getMediaContentsUseCase: LoadContentUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
) : ViewModel() {
    val firstPage: Int = 1
    /**
     * Shared page counter: loadContents resets it, and each loadMoreContents call increments it
     * once when its coroutine starts.
     */
    var currentPage = firstPage
    val contents = MutableLiveData<Result<List<ContentEntity>>>()

    val bookmarkResult = MutableLiveData<Result<Boolean>>()

    fun loadContents(contentsType: NavigationItem) {
        viewModelScope.launch {
            currentPage = firstPage
            contents.postValue(
                getMediaContentsUseCase.loadContent(
                    navigationItem = contentsType,
                    page = currentPage,
                )
            )
        }
    }

    fun loadMoreContents(contentsType: NavigationItem) {
        viewModelScope.launch {
            currentPage++
            val result = getMediaContentsUseCase.loadContent(
                navigationItem = contentsType,
                page = currentPage,
            )
            // Only Result.Error undoes the increment: if page 2 fails, the counter returns to 1
            // and the next call requests page 2 again. The failed result is still posted.
            if (result is Result.Error) currentPage--
            contents.postValue(result)
        }
    }

    /**
     * On success, the entity's isBookmarked flag takes the returned value before the callback
     * runs, so the callback sees the updated entity. Other Result variants do nothing.
     */
    fun onBookmarkClick(content: ContentEntity, onBookmarkSuccess: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            when (val result = addToBookmarkUseCase.execute(content.toBookmarkFromContent())) {
                is Result.Success -> {
                    content.isBookmarked = result.data
                    onBookmarkSuccess(result.data)
                }

                is Result.Error -> {
                    // The setter is used instead of postValue. This works because viewModelScope
                    // launches on the main dispatcher by default. The error is rebuilt with null
                    // as its second argument.
                    bookmarkResult.value = Result.Error(result.message, null, result.exception)
                }

                else -> Unit
            }
        }

    /**
     * Maps the navigation item to a tracking page. Program items choose the page by programType
     * and pass title, and channel where the page takes it. Any unlisted type sends no tracking.
     */
    fun trackVisibility(contentsType: NavigationItem): Job = viewModelScope.launch {
        when (contentsType) {
            is NavigationItem.LatestAudios -> trackPageTemplateUseCase.execute(TrackingPage.RadioLatest)
            is NavigationItem.LatestVideos -> trackPageTemplateUseCase.execute(TrackingPage.VideosLatest)
            is NavigationItem.Modules -> trackPageTemplateUseCase.execute(TrackingPage.ModulesReplay)
            is NavigationItem.Program -> when (contentsType.programType) {
                is ProgramCategory.DefaultTitle -> trackPageTemplateUseCase.execute(
                    TrackingPage.RadioReplay(
                        title = contentsType.title
                    )
                )

                is ProgramCategory.Jt -> trackPageTemplateUseCase.execute(
                    TrackingPage.JtEmission(
                        program = contentsType.title,
                        channel = contentsType.channel
                    )
                )

                is ProgramCategory.Magazine -> trackPageTemplateUseCase.execute(
                    TrackingPage.MagazineEmission(
                        program = contentsType.title,
                        channel = contentsType.channel
                    )
                )

                else -> Unit
            }

            else -> Unit
        }
    }
}
