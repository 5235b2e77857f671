/*
 * Wraps the avatar cache's loadAvatars call in a Completable, so the load runs only when the
 * result is subscribed to; the thread executor and post-execution thread are passed to the UseCase
 * base.
 */
package app.avatar

import app.avatar.repository.AvatarCache
import domain.executor.PostExecutionThread
import domain.executor.ThreadExecutor
import io.reactivex.Completable
import java.util.Objects
import observers.UseCase

class AvatarLoadUseCase(
    private val avatarRepository: AvatarCache,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) :
    UseCase<Objects>(threadExecutor, postExecutionThread) {

    override fun execute(objects: Objects?): Completable {
        return Completable.fromAction { avatarRepository.loadAvatars() }
    }
}
