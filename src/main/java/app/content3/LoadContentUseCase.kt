/*
 * Passes one navigation item and page number to the repository's media-content query, with page
 * defaulting to 1.
 */
package app.content3

import app.navigation.model.NavigationItem
import app.navigation.model.ProgramRepository

class LoadContentUseCase(private val repository: ProgramRepository) {
    suspend fun loadContent(navigationItem: NavigationItem, page: Int = 1) =
        repository.getMediaContents(navigationItem, page)
}
