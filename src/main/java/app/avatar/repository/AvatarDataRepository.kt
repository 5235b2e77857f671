package app.avatar.repository

import app.domain.LivePostMessageRepository
import app.result.Result
import fr.telrobex.apps.info.presentation.internal.Application
import kotlinx.coroutines.runBlocking

/**
 * The avatars of the live channel's authors, fetched ahead into the app's image loader's cache
 * (the avatar URLs of the channel's posts).
 */
class AvatarDataRepository(private val liveRepository: LivePostMessageRepository) : AvatarCache {

    override fun loadAvatars() {
        val messages = runBlocking {
            liveRepository.getLiveMessages(liveRepository.getLiveChannelId(), null, null, null, null, null)
        }
        val posts = (messages as? Result.Success)?.data ?: return
        (listOfNotNull(posts.sticky) + posts.publications.orEmpty()).map { it.author.avatar }
            .filter { it.isNotEmpty() }.distinct()
            .forEach { Application.getInstance().imageLoader?.load(it)?.fetch() }
    }
}
