/*
 * Wraps a NetworkError reason as one case of the sealed RemoteError.
 */
package app.resources5

data class RemoteErrorType(val reason: NetworkError) : RemoteError()
