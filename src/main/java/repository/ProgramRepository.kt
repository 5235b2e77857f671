package repository

import app.content.ContentEntity
import app.result.Result
import category.ProgramCategory
import fr.telrobex.apps.info.data.entity.Program
import fr.telrobex.info.data.model.program.ProgramEntity

/**
 * The programmes of the TV and radio tabs, their replays (news bulletins, magazines) and the
 * programmes the user followed. Implemented by data.program.ProgramDataRepository.
 */
interface ProgramRepository {
    suspend fun getPrograms(programType: ProgramCategory): Result<List<Program>>

    suspend fun getJTContents(): Result<List<ContentEntity>>

    suspend fun getMagazineContents(): Result<List<ContentEntity>>

    suspend fun insertPrograms(programs: List<ProgramEntity>)
}
