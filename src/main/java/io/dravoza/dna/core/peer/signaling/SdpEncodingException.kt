/*
 * Signals an SDP encoding failure, passing the message, optional details and an optional cause on
 * to DnaException.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.error.DnaException

class SdpEncodingException(message: String,
                           details: String = "",
                           e: Exception? = null) :
        DnaException(message, details, e)
