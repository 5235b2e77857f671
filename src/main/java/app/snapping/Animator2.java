package app.snapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs an animation in the given scope and returns its result. */
public interface Animator2<T, V extends b0.q_2> {
  /**
   * Suspends through the Continuation; a direct return is COROUTINE_SUSPENDED or the
   * AnimationResult.
   */
  Object animate(e0.z_2 mutateScope, T fromVelocity, T toValue, Function1<? super T, Unit> trackVelocity, Continuation<? super AnimationResult<T, V>> continuation);
}
