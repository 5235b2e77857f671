package io.dravoza.dna.core.peer;

import coroutines.Continuation;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;

/**
 * State is exposed through the WebRTC enums. The STUN description checks are separate flags from
 * the plain ones.
 */
public interface PeerDataChannel {


    void close();

    boolean getHasLocalDescription();

    boolean getHasLocalDescriptionWithStun();

    boolean getHasRemoteDescription();

    boolean getHasRemoteDescriptionWithStun();

    Object details(Continuation<? super String> continuation);

    long getBufferedAmount();

    String getConnectionId();

    int getConnectionNumber();

    PeerConnection.IceConnectionState getIceConnectionState();

    PeerConnection.IceGatheringState getIceGatheringState();

    String getRemotePeerId();

    PeerConnection.SignalingState getSignalingState();

    boolean isOpen();

    boolean send(DataChannel.Buffer buffer);
}
