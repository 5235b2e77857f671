package app.program

import app.result.Result
import category.ProgramCategory
import fr.telrobex.apps.info.data.entity.Program
import repository.ProgramRepository

/** The programmes of a category (TV tab, radio tab, a programme list), from the programme repository. */
class GetProgramsUseCase(private val programRepository: ProgramRepository) {

    suspend operator fun invoke(programType: ProgramCategory): Result<List<Program>> =
        programRepository.getPrograms(programType)
}
