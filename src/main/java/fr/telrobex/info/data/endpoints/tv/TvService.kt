package fr.telrobex.info.data.endpoints.tv

import fr.telrobex.info.data.model.tv.TvResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The TV page of the back API and the page of one programme. */
interface TvService {

    @GET("v1/tv")
    suspend fun fetchTvData(): TvResponse

    @GET
    suspend fun fetchTvProgramData(@Url url: String, @Query("page") page: Int): TvResponse
}
