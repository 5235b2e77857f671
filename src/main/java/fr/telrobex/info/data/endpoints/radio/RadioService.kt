package fr.telrobex.info.data.endpoints.radio

import fr.telrobex.info.data.model.radio.RadioResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The radio page of the back API and the page of one show. */
interface RadioService {

    @GET("v1/radio")
    suspend fun fetchRadioData(): RadioResponse

    @GET
    suspend fun fetchRadioShowData(@Url url: String, @Query("page") page: Int): RadioResponse
}
