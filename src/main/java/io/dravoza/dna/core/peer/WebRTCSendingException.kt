/*
 * Thrown when data cannot be sent to the remote peer.
 */
package io.dravoza.dna.core.peer

class WebRTCSendingException(cause: Throwable? = null) :
    Exception("Impossible to send data to remote peer", cause)
