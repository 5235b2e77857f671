package app.history

import fr.telrobex.info.data.model.program.ProgramEntity
import datetime.DateUtils
import data.program.ProgramDataRepository

class ProgramTimestampUpdater(
    val programDataRepository: ProgramDataRepository
) {
    /**
     * The clock is read once per program, so entries in one batch can differ by milliseconds.
     */
    suspend fun updatePrograms(programs: List<ProgramEntity>) {
        // Give each program the current time and update them in database.
        programDataRepository.insertPrograms(programs = programs.map { program ->
            program.copy(timestamp = DateUtils.currentTimeMillis())
        })
    }
}
