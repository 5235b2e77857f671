package app.bringintoview;

import coroutines.Continuation;

import lang.Unit;

import geometry.Rect;

public interface BringIntoViewResponder {
    /**
     * Asks this responder to make the rect visible; it completes through the continuation.
     */
    Object respondToBringIntoView(Rect rect, Continuation<? super Unit> continuation);
}
