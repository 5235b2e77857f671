package app.avatar

import app.avatar.repository.AvatarCache
import app.executor.PostExecutionThread
import app.executor.ThreadExecutor
import java.util.Objects
import observers.UseCase
import q50.b_2

class AvatarLoadUseCase(
    private val avatarRepository: AvatarCache,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) :
    UseCase<Objects>(threadExecutor, postExecutionThread) {

    /**
     * The argument is unused, so every call wraps the same avatarRepository.loadAvatars() call.
     */
    override fun execute(objects: Objects?): b_2 {
        return b_2.c { avatarRepository.loadAvatars() }
    }
}
