/*
 * Declares the Retrofit PUT call that finalizes a user's registration, sending refresh-token and
 * authorization headers, the app and user ids as path segments, and a raw request body.
 */
package fr.telrobex.login.core.data.catchupform;

import fr.telrobex.login.core.data.register.web.ResponseApi;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CatchUpFormApiService {
    @PUT("/v3/{app}/user/finalize-registration/{userId}")
    Call<ResponseApi> finalizeRegistration(@Header("X-Refresh-Token") String refreshToken, @Header("Authorization") String authorization, @Path("app") String app, @Path("userId") String userId, @Body RequestBody requestBody);
}
