package app.bringintoview;

import functions.Function0;

import layout.LayoutCoordinates;

import lang.Unit;

import geometry.Rect;

import coroutines.Continuation;

public interface BringIntoViewRequester {
    /**
     * Implementations here request nothing when the rect supplier returns null.
     */
    Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation);
}
