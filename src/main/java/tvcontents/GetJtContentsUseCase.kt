package tvcontents

import app.content.ContentEntity
import app.result.Result
import repository.ProgramRepository

/** The news programmes' latest editions (the TV tab's first row), from the programme repository. */
class GetJtContentsUseCase(private val programRepository: ProgramRepository) {

    suspend fun execute(): Result<List<ContentEntity>> = programRepository.getJTContents()
}
