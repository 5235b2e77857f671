/*
 * Unboxes the Animator2 arguments to floats and delegates to ShortVideoAdapter.animate with the
 * stored spec. The start value is passed through unchanged, unlike the sign-adjusted start used by
 * the spring variant.
 */
package app.snapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/** Animates a float from the given offset with the spec, starting at the given velocity. */
public final class FloatTweenAnimator implements Animator2 {
  public final b0.z_2<Float> spec;

  public FloatTweenAnimator(final b0.z_2<Float> spec) {
    super();
    this.spec = spec;
  }

  @Override
  public Object animate(e0.z_2 mutatorScope, Object fromValue, Object toValue, Function1 trackVelocity, Continuation continuation) {
    // A non-numeric argument fails the Number cast with ClassCastException.
    return animateFloat(mutatorScope, ((Number) fromValue).floatValue(), ((Number) toValue).floatValue(), trackVelocity, continuation);
  }

  public Object animateFloat(e0.z_2 scope, float from, float toOffset, Function1<? super Float, Unit> trackVelocity, Continuation<? super AnimationResult<Float, b0.m_2>> completion) {
    Object result = ShortVideoAdapter.animate(scope, from, b0.l_2.c(0.0F, toOffset, 0L, 0L, false, 28, null), this.spec, trackVelocity, completion);
    // Returns the coroutine suspension marker as is. Any other result is cast to AnimationResult,
    // so a result of a different type fails here.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : (AnimationResult) result;
  }
}
