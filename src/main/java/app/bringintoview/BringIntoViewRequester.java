/*
 * Contract for a suspending request to show a rectangle, produced on demand by the callback,
 * relative to the given layout coordinates.
 */
package app.bringintoview;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;

import androidx.compose.ui.geometry.Rect;

import kotlin.coroutines.Continuation;

public interface BringIntoViewRequester {
    Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation);
}
