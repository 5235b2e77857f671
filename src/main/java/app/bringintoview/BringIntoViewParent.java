/*
 * Contract for a parent that maps child rectangles into its bounds and suspends while showing a
 * lazily supplied one.
 */
package app.bringintoview;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.geometry.Rect;

import kotlin.coroutines.Continuation;

public interface BringIntoViewParent {
    Rect adjustBoundsForParent(Rect rect);

    Object bringChildIntoView(Function0<Rect> function0, Continuation<? super Unit> continuation);
}
