package versionusecase

import app.version.VersionRepository
import fr.telrobex.apps.info.data.entity.VersionEntity
import usecase2.ErrorMapper
import usecase2.UseCase

/**
 * Fetches the app's remote configuration and gives its version entity.
 */
class ConfigurationUseCase(
    private val repository: VersionRepository,
    errorMapper: ErrorMapper
) : UseCase<VersionEntity, Unit>(errorMapper) {

    override suspend fun doWork(params: Unit?): VersionEntity = repository.getConfiguration()
}
