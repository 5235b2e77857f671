/*
 * Saves the VersionEntity it receives into the version repository.
 */
package versionusecase

import app.version.VersionRepository
import fr.telrobex.apps.info.data.entity.VersionEntity
import usecase2.ErrorMapper
import usecase2.UseCase

/**
 * Stores the version entity that the configuration gave.
 */
class SetVersionEntityUseCase(
    private val repository: VersionRepository,
    errorMapper: ErrorMapper
) : UseCase<Unit, VersionEntity>(errorMapper) {

    override suspend fun doWork(params: VersionEntity?) {
        // A null parameter saves nothing and returns without an error.
        params?.let { repository.saveVersion(it) }
    }
}
