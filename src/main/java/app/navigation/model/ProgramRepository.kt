package app.navigation.model

import app.content.ContentEntity
import app.result.Result

/**
 * Loads one page of the contents that a navigation item lists (latest videos, modules, audios, a
 * program, an election taxonomy). Implemented by app.media3.MediaRepository.
 */
interface ProgramRepository {
    suspend fun getMediaContents(navigationItem: NavigationItem, page: Int): Result<List<ContentEntity>>
}
