/*
 * Sends a live comment and, when a file is attached, uploads it in a second step keyed by the new
 * comment's id, publishing each outcome through uiState. sendComment calls sendCommentUseCase,
 * then either hands off to uploadMedia, marks the comment posted, or fills sendCommentErrorState.
 * Updates copy the current snapshot, except the userName setter, which starts from a fresh state.
 */
package app.livecomment

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.core.AppConfig
import app.live.ErrorCode
import app.live.SendCommentStatus as SendCommentResponse
import app.domain.SendCommentUseCase
import app.domain.UploadMediaUseCase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SendCommentViewModel(
    private val appConfig: AppConfig,
    private val sendCommentUseCase: SendCommentUseCase,
    private val uploadMediaUseCase: UploadMediaUseCase,
) : ViewModel() {
    val isTablet: Boolean = appConfig.isTablet
    val rootPackage: String =appConfig.rootPackage

    /** Valeur reprise dans userMail une fois le message envoyé. */
    var commentText: String = ""

    private val _uiState = MutableStateFlow(SendCommentState())
    /**
     * stateIn with SharingStarted.Eagerly starts collecting in viewModelScope right away, so
     * uiState follows _uiState from creation and holds a default SendCommentState until the first
     * value arrives.
     */
    val uiState: StateFlow<SendCommentState> = _uiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, SendCommentState())

    init {
        // Met à jour l'état dès la création du ViewModel
        _uiState.update { it.copy(isTablet = appConfig.isTablet) }
    }
    /**
     * Clears only the file-size flag; posted flags, loading and errors are left as they are.
     */
    fun resetState() {
        _uiState.update { it.copy(isFileSizeExceeded = false) }
    }

    var userName: String?=null
        set(value) {
            field = value
            // Replaces the whole snapshot, dropping any earlier error, posted flags or comment, so
            // changing the user starts the screen clean.
            _uiState.value = SendCommentState()
            // A fresh SendCommentState has isTablet false, so the device flag must be applied
            // again after the reset.
            _uiState.update { it.copy(isTablet = appConfig.isTablet) }
        }

    /** À appeler quand l’utilisateur choisit un fichier.
     * @param fileSize : taille du fichier ; au-delà de 10, isFileSizeExceeded passe à true. */
    fun onPhotoPicked(photoUri: Uri, fileSize: Int) {
        // The flag is cleared first so a previous oversized pick does not linger when a smaller
        // file is chosen.
        _uiState.update { it.copy(isFileSizeExceeded = false) }
        // Strict comparison: a fileSize of 10 leaves the flag false, while 11 sets it true.
        if (fileSize > 10) {
           _uiState.update { it.copy(isFileSizeExceeded = true) }
        }
    }

    fun sendComment(
        channelID: String,
        comment: String,
        file: File?,
        fileType: String,
        accessToken: String,
        refreshToken: String
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // withMedia tells the use case whether a file will follow; userName is whatever the
            // setter last stored and may be null.
            when (val result = sendCommentUseCase.send(
                chatId = channelID,
                userName = userName,
                comment = comment,
                withMedia = file != null,
                accessToken = accessToken,
                refreshToken = refreshToken
            )) {
                is Result.Success<SendCommentResponse> -> {
                    val response = result.data
                    val commentId = response.commentId
                    // The upload needs the id of the created comment; if a file was given but the
                    // response has no commentId, the else branch reports the comment as posted
                    // without uploading it.
                    if (file != null && commentId != null) {
                        uploadMedia(commentId, file, fileType, accessToken, refreshToken, response.comment,response.isUserBanned)
                    } else {

                        // isLoading stays true until here, and comment and isUserBanned are taken
                        // from the server response rather than from the input.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                comment = response.comment,
                                userMail = commentText,
                                isCommentPosted = true,
                                isUserBanned = response.isUserBanned
                            )
                        }
                    }
                }

                is Result.Error -> {
                    // Error results are told apart by their message string, matched against the
                    // codes of two ErrorCode entries.
                    when (result.message) {
                        // Both authentication codes produce the logout error; the typed comment is
                        // kept in state so it is not lost.
                        ErrorCode.UNAUTHORIZED_ERROR.code, ErrorCode.INVALID_AUTHENTICATION.code -> {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    comment = comment,
                                    isCommentPosted = false,
                                    sendCommentErrorState = SendCommentErrorState(
                                        isCommentPostedError = true,
                                        errorDescription = "Nous n'avons pas pu envoyer votre message. Veuillez vous reconnecter",
                                        errorTitle = "Compte hors-ligne",
                                        shouldLogout = true
                                    )
                                )
                            }
                        }

                        else -> {
                            // Any other error message is shown as a connection problem, with
                            // shouldLogout left false.
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    comment = comment,
                                    isCommentPosted = false,
                                    sendCommentErrorState = SendCommentErrorState(
                                        isCommentPostedError = true,
                                        errorDescription = "Votre message n'a pas pu être envoyé. Veuillez vérifier votre connexion Internet et réessayer",
                                        errorTitle = "Impossible d'envoyer le message"
                                    )
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /** Upload un média lié à un commentaire. */
    private fun uploadMedia(commentId: String, file: File, fileType: String, accessToken: String, refreshToken: String, comment: String?, isUserBanned: Boolean){
        // Started as its own coroutine, so sendComment's coroutine ends once this is launched; the
        // loading flag set there is set again here.
        viewModelScope.launch {

            _uiState.update { it.copy(isLoading = true) }
            when (val result = uploadMediaUseCase.upload(commentId, file, fileType, accessToken, refreshToken)) {

                is Result.Success<String> ->
                    _uiState.update {
                        // isPhotoPosted is set together with isCommentPosted; the text and ban
                        // flag come from the send response passed in.
                        it.copy(
                            isLoading = false,
                            comment = comment,
                            userMail = commentText,
                            isCommentPosted = true,
                            isPhotoPosted = true,
                            isUserBanned =  isUserBanned,
                        )
                    }

                is Result.Error -> {
                    // Any upload error yields the logout error state, whatever its message, unlike
                    // sendComment, which checks the code.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            comment = comment,
                            isCommentPosted = false,
                            sendCommentErrorState = SendCommentErrorState(
                                isCommentPostedError = true,
                                errorDescription = "Nous n'avons pas pu envoyer votre message. Veuillez vous reconnecter",
                                errorTitle = "Compte hors-ligne",
                                shouldLogout = true
                            )
                        )
                    }
                }

                else -> {
                    // Any other result is handled the same way as an error.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            comment = comment,
                            isCommentPosted = false,
                            sendCommentErrorState = SendCommentErrorState(
                                isCommentPostedError = true,
                                errorDescription = "Nous n'avons pas pu envoyer votre message. Veuillez vous reconnecter",
                                errorTitle = "Compte hors-ligne",
                                shouldLogout = true
                            )
                        )
                    }
                }
            }
        }
    }
}
