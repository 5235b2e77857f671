package fr.telrobex.info.data.endpoints.tv

import fr.telrobex.info.data.model.tv.TvResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The TV page of the back API and the page of one programme. */
interface TvService {

    @GET("v1/tv")
    suspend fun fetchTvData(): TvResponse

    @GET("v1/tv/programs/{id}")
    suspend fun fetchTvProgramData(@Path("id") programId: Int, @Query("name") name: String?): TvResponse
}
