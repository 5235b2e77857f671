package io.dravoza.dna.core.monitoring.upload;

import java.util.Map;

import coroutines.Continuation;

public interface Poller {

    /**
     * One poll yields a map from UTUrlType to a string.
     */
    Object poll(Continuation<? super Map<UTUrlType, String>> continuation);
}
