package versionusecase

import app.data.repository.FirebaseRemoteConfigRepository
import usecase2.ErrorMapper
import usecase2.UseCase

/**
 * Fetches and activates the remote configuration flags; gives whether new values were activated.
 */
class FetchRemoteConfigUseCase(
    private val repository: FirebaseRemoteConfigRepository,
    errorMapper: ErrorMapper
) : UseCase<Boolean, Unit>(errorMapper) {

    override suspend fun doWork(params: Unit?): Boolean = repository.fetchRemoteConfig()
}
