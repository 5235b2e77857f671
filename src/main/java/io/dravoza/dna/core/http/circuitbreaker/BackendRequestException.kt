/*
 * Abstract base for backend errors; ExecutionResult.shouldRetry treats every failure carrying a
 * subclass as retryable.
 */
package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.error.DnaException

@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BackendRequestException(
  title: String = "Impossible to contact Dravoza backend",
  message: String? = null,
  cause: Exception? = null
) : DnaException(title, message, cause)
