/*
 * Holds the fields deserialize reads from a ConnectionMessage, with the SDP already decoded and
 * nullable and the version parsed into a Version.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages

data class RawMessage(val type: SignalingMessages.ConnectionMessage.Type,
                      val senderId: String,
                      val connectionId: String,
                      val protocolVersion: Version,
                      val sdp: String?,
                      val accepted: Boolean)
