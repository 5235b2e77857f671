/*
 * Adapts the boxed Animator2 signature to floats and hands the work to
 * ShortVideoAdapter.animateToTarget, together with the spec given at construction. The starting
 * value passed there keeps the magnitude of fromOffset but takes the sign of toOffset.
 */
package app.snapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/**
 * Animates towards the target offset in the direction of the given velocity.
 */
public final class FloatSpringAnimator implements Animator2 {
  public final b0.i_2<Float> spec;

  public FloatSpringAnimator(final b0.i_2<Float> spec) {
    super();
    this.spec = spec;
  }

  @Override
  public Object animate(e0.z_2 mutatorScope, Object fromOffset, Object toOffset, Function1 trackVelocity, Continuation continuation) {
    // Unboxes through Number, so any numeric box is accepted; a non-numeric argument throws
    // ClassCastException.
    return animateFloat(mutatorScope, ((Number) fromOffset).floatValue(), ((Number) toOffset).floatValue(), trackVelocity, continuation);
  }

  public Object animateFloat(e0.z_2 scope, float fromOffset, float toOffset, Function1<? super Float, Unit> trackVelocity, Continuation<? super AnimationResult<Float, b0.m_2>> completion) {
    b0.k_2 animationState = b0.l_2.c(0.0F, toOffset, 0L, 0L, false, 28, null);
    // Example: fromOffset -300 with toOffset 120 starts from 300. A toOffset of 0 makes the start
    // 0, because signum(0) is 0.
    Object result = ShortVideoAdapter.animateToTarget(scope, Math.abs(fromOffset) * Math.signum(toOffset), fromOffset, animationState, this.spec, trackVelocity, completion);
    // The suspension marker is passed back untouched, so the coroutine machinery can resume later
    // through completion.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return (AnimationResult) result;
  }
}
