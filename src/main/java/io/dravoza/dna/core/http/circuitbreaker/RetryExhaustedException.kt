/*
 * Not a BackendRequestException subclass, so ExecutionResult.shouldRetry reports false for
 * failures carrying it.
 */
package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.error.DnaException

class RetryExhaustedException(
  title: String = "Impossible to contact Dravoza backend",
  message: String? = null,
  cause: Throwable? = null
) : DnaException(title, message, cause)
