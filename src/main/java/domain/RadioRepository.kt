package domain

import app.content.ContentEntity
import app.result.Result

/** The radio tab's latest audios (replays), as RadioDataRepository serves them. */
interface RadioRepository {
    suspend fun getLatestAudios(): Result<List<ContentEntity>>
}
