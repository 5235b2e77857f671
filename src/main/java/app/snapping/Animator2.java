package app.snapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs an animation in the given scope and returns its result. */
public interface Animator2<T, V extends androidx.compose.animation.core.AnimationVector> {
  /**
   * Suspends through the Continuation; a direct return is COROUTINE_SUSPENDED or the
   * AnimationResult.
   */
  Object animate(androidx.compose.foundation.gestures.ScrollScope mutateScope, T fromVelocity, T toValue, Function1<? super T, Unit> trackVelocity, Continuation<? super AnimationResult<T, V>> continuation);
}
