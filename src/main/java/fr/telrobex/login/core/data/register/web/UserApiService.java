/*
 * Describes two user endpoints for Retrofit, fetching info and patching a profile, each sending a
 * refresh token and an access token as headers.
 */
package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.model.User;
import fr.telrobex.login.core.data.model.api.UserModificationDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface UserApiService {
    /**
     * Retrofit fills {app} and {userId} from the path parameters; the returned Call does nothing
     * until executed or enqueued.
     */
    @GET("/v3/{app}/user/get-info/{userId}")
    Call<User> getUser(@Header("X-Refresh-Token") String refreshToken,
                       @Header("Authorization") String accessToken,
                       @Path("app") String app,
                       @Path("userId") String userId);

    /**
     * The DTO goes out as the request body, and the reply is a ResponseApi, not a User.
     */
    @PATCH("/v3/{app}/user/update-profile/{userId}")
    Call<ResponseApi> modifyUser(@Header("X-Refresh-Token") String refreshToken,
                                 @Header("Authorization") String accessToken,
                                 @Path("app") String app,
                                 @Path("userId") String userId,
                                 @Body UserModificationDTO userModificationDTO);
}
