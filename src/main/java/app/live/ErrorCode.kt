package app.live

/**
 * The live API's refusals that ask the reader to sign in again: the HTTP status that
 * SendCommentUseCase puts in its error's message.
 */
enum class ErrorCode(val code: String) {
    UNAUTHORIZED_ERROR("401"),
    INVALID_AUTHENTICATION("403")
}
