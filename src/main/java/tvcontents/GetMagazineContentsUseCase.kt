package tvcontents

import app.content.ContentEntity
import app.result.Result
import repository.ProgramRepository

/** The magazines' latest editions (the TV tab's hero row), from the programme repository. */
class GetMagazineContentsUseCase(private val programRepository: ProgramRepository) {

    suspend fun execute(): Result<List<ContentEntity>> = programRepository.getMagazineContents()
}
