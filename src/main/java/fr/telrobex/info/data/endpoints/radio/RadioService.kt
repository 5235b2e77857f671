package fr.telrobex.info.data.endpoints.radio

import fr.telrobex.info.data.model.radio.RadioResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The radio page of the back API and the page of one show. */
interface RadioService {

    @GET("v1/radio")
    suspend fun fetchRadioData(): RadioResponse

    @GET("v1/radio/shows/{id}")
    suspend fun fetchRadioShowData(@Path("id") showId: Int, @Query("name") name: String?): RadioResponse
}
