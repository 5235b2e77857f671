package errors

/**
 * A use case's failure, as its callers receive it.
 */
class ErrorModel(val message: String?, val cause: Throwable)
