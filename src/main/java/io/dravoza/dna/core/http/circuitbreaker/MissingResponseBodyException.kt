package io.dravoza.dna.core.http.circuitbreaker

/**
 * Describes a response lacking a body.
 */
class MissingResponseBodyException(
  title: String = "Missing response body",
  message: String? = null
) : BackendRequestException(title, message, null)
