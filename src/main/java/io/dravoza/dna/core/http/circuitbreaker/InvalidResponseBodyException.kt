package io.dravoza.dna.core.http.circuitbreaker

/**
 * Describes a response with an invalid body.
 */
@Suppress("MemberVisibilityCanBePrivate")
class InvalidResponseBodyException(
  title: String = "Invalid response body",
  message: String? = null,
  cause: Exception? = null
) : BackendRequestException(title, message, cause)
