package fr.telrobex.info.data.endpoints.home

import fr.telrobex.info.data.model.home.HeadlineResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The home feed of the back API: the home page (optionally one filter of it) or a taxonomy. */
interface HomeService {

    @GET("v1/headline/home")
    suspend fun fetchHeadlineData(@Query("homeId") homeId: Int?): HeadlineResponse

    @GET("v1/headline/taxonomy")
    suspend fun fetchHeadlineTaxonomyData(@Query("path") taxonomy: String?): HeadlineResponse
}
