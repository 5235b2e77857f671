package fr.telrobex.login.core.data.loginwithcode;

import fr.telrobex.login.core.data.model.api.JsonToken;
import fr.telrobex.login.core.data.model.api.LoginCode;
import fr.telrobex.login.core.data.model.api.ScanCodeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import coroutines.d_2;

/**
 * Both endpoints fill {offer} from the offer argument. Requesting a code sends no body, while the
 * status call sends a ScanCodeRequest.
 */
public interface LoginWithCodeApi {

    @POST("/v3/{offer}/user/login/code")
    Object getLoginWithCode(@Path("offer") String offer,
                            d_2<? super LoginCode> continuation);

    @POST("/v3/{offer}/user/login/status")
    Object scanApiLogin(@Path("offer") String offer,
                        @Body ScanCodeRequest body,
                        d_2<? super JsonToken> continuation);
}
