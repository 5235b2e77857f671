/*
 * Contract for a suspending reaction to a request to show the given rectangle.
 */
package app.bringintoview;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.compose.ui.geometry.Rect;

public interface BringIntoViewResponder {
    Object respondToBringIntoView(Rect rect, Continuation<? super Unit> continuation);
}
