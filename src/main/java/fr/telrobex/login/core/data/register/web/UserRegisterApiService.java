/*
 * Declares the registration endpoint, which, unlike the user endpoints, takes no token headers and
 * answers with a RoomToken.
 */
package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.model.RoomToken;
import fr.telrobex.login.core.data.model.api.UserRegisterDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserRegisterApiService {

    @POST("/v3/{app}/user/register")
    Call<RoomToken> postRegister(@Path("app") String app,
                                 @Body UserRegisterDTO user);
}
