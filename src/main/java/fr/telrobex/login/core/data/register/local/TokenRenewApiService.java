package fr.telrobex.login.core.data.register.local;

import fr.telrobex.login.core.data.model.RoomToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import coroutines.d_2;

public interface TokenRenewApiService {

    /**
     * Reconnect sends only the refresh token header. Logout and remember-me also send the
     * Authorization header.
     */
    @GET("/v3/{app}/user/reconnect/{userId}")
    Call<RoomToken> getRenewTokens(@Header("X-Refresh-Token") String refreshToken,
                                   @Path("app") String app,
                                   @Path("userId") String userId);

    @GET("/v3/{app}/user/logout/{userId}")
    Object getLogoutUser(@Header("X-Refresh-Token") String refreshToken,
                         @Header("Authorization") String accessToken,
                         @Path("app") String app,
                         @Path("userId") String userId,
                         d_2<? super RoomToken> continuation);

    /**
     * Returns a Call that the caller must execute, whereas logout takes a continuation parameter.
     */
    @GET("/v3/{app}/user/remember-me/{userId}")
    Call<RoomToken> updateTokenValidity(@Header("X-Refresh-Token") String refreshToken,
                                        @Header("Authorization") String accessToken,
                                        @Path("app") String app,
                                        @Path("userId") String userId);
}
