/*
 * Signals a failed DNA initialization, carrying a summary, details and the cause.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.error.DnaException

class DnaInitializationException(message: String, details: String, e: Exception): DnaException(message, details, e) {
}
