/*
 * Raised when a peer message cannot be decoded; details and cause are optional.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

class P2PMessageDeserializationException(title: String, details: String? = null, cause: Throwable? = null) : DnaException(title, details, cause)
