package usecase2

import errors.ErrorModel
import javax.inject.Inject

/**
 * Turns what a use case's work threw into the [ErrorModel] that its callbacks receive.
 */
class ErrorMapper @Inject constructor() {
    fun map(error: Throwable): ErrorModel = ErrorModel(error.message, error)
}
