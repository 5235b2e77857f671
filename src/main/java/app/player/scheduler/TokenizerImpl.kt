/*
 * Writes access tokens into an FtvVideo request in place, choosing the path from the video's
 * workflow: the DRM workflow goes to drmTokenize, while the Akamai and DAI workflows go to
 * tokenizeVideoPath. Other workflows, non-InfoOeuvreVideo metadata or an empty oeuvre token leave
 * the request untouched. drmTokenize stores a token and expiry date on media.media, and
 * tokenizeVideoPath stores the url of the Token fetched by fetchToken, with failures raised as
 * FtvPlayerException.
 */
package app.player.scheduler

import android.content.Context
import app.player.error.ErrorCode
import app.player.scheduler.Workflow.WORKFLOW_DAI
import app.player.scheduler.Workflow.WORKFLOW_TOKEN_AKAMAI
import app.player.scheduler.Workflow.WORKFLOW_TOKEN_DRM
import app.player.util.NetworkStatus
import app.player.util.StringUtils
import core.content.ContentRequest
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.TokenBody
import fr.telrobex.player.webservice.model.token.Token
import fr.telrobex.player.webservice.service.token.TokenizerWebService
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class TokenizerImpl(private val tokenizerService: TokenizerWebService, private val context: Context) : Tokenizer {

    companion object {}

    override suspend fun tokenize(media: ContentRequest.FtvVideo) {
        val infoOeuvreVideo = media.infoOeuvre as? InfoOeuvreVideo ?: return
        // Without an oeuvre token no workflow is tried, so media keeps whatever token and url it
        // already had.
        if (infoOeuvreVideo.token.isNullOrEmpty()) return

        val workflow = infoOeuvreVideo.video?.workflow

        if (workflow == WORKFLOW_TOKEN_DRM.value) {
            drmTokenize(media)
        } else if (workflow == WORKFLOW_TOKEN_AKAMAI.value || workflow == WORKFLOW_DAI.value) {
            tokenizeVideoPath(media)
        }
    }

    // Up to two attempts; an error is thrown only once the last one fails
    private suspend fun drmTokenize(media: ContentRequest.FtvVideo) {
        repeat(2) {
            (media.infoOeuvre as? InfoOeuvreVideo)?.let { infoOeuvreVideo ->
                val response = tokenizerService.getDrmToken(
                    infoOeuvreVideo.video?.token,
                    TokenBody(
                        infoOeuvreVideo.id,
                        infoOeuvreVideo.video?.drmType,
                        infoOeuvreVideo.video?.licenseType
                    )
                )
                // Success needs both an HTTP success and a non-null body token; a successful
                // response with no token counts as a failed attempt.
                if (response.isSuccessful && response.body()?.token != null) {
                    media.media?.token = response.body()?.token
                    media.media?.expirationDate = response.body()?.expirationDate
                    // This return exits drmTokenize itself, not just the repeat lambda, so no
                    // second request is made after a success.
                    return
                } else if (it == 1) {
                    throw FtvPlayerException(ErrorCode.DrmTokenError, null, ErrorCode.DrmTokenError.message)
                }
            }
        }
    }

    private suspend fun fetchToken(oeuvreToken: String?, internalMediaToken: String?): Token? {
        // Sends the oeuvre token along with the media token when it is non-empty; otherwise only
        // the media token is passed.
        return if (!oeuvreToken.isNullOrEmpty()) {
            tokenizerService.getToken(oeuvreToken, internalMediaToken)
        } else {
            tokenizerService.getToken(internalMediaToken)
        }
    }

    private suspend fun tokenizeVideoPath(media: ContentRequest.FtvVideo) {
        // Transport errors are mapped as in getUserCountryCode: an unknown host becomes unresolved
        // when offline and unknown host when online, cancellation is rethrown, and anything else
        // becomes UnknowError.
        val token = try {
            fetchToken((media.infoOeuvre as? InfoOeuvreVideo)?.token, media.media?.token)
        } catch (e: UnknownHostException) {
            if (!NetworkStatus.isConnected(context)) {
                throw FtvPlayerException(ErrorCode.NetworkAccessUnresolvedError, null, e)
            }
            throw FtvPlayerException(ErrorCode.NetworkAccessUnknownHostError, null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw FtvPlayerException(ErrorCode.UnknowError, null, e)
        }

        // A null token or a blank url is treated as an invalid response, so media.url is only
        // overwritten with a non-blank value.
        if (token == null || StringUtils.isBlank(token.url)) {
            throw FtvPlayerException(ErrorCode.TokenizationInvalidResponseError, null, Exception())
        }
        media.media?.url = token.url
    }
}
