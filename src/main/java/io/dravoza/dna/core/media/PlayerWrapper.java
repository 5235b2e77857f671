package io.dravoza.dna.core.media;

import base.Unit;

import io.dravoza.dna.core.TimeRange;

import java.util.List;

import coroutines.Continuation;

/**
 * Wrapper of player class
 */
public interface PlayerWrapper {

    /**
     * Each query delivers its value through the continuation. setBufferTarget completes with Unit,
     * carrying no value.
     */
    Object getBufferTarget(Continuation<? super Double> continuation);

    Object getPlaybackInformation(Continuation<? super PlaybackInformation> continuation);

    Object getPlaybackPosition(Continuation<? super Long> continuation);

    Object getTimeRanges(Continuation<? super List<TimeRange>> continuation);

    Object setBufferTarget(double d, Continuation<? super Unit> continuation);
}
