/*
 * Immutable pair of an animation's final value and the AnimationState it ended in. The fields are
 * public and can also be read through the getters.
 */
package app.snapping;

/** Result returned from {@link Animator2#animate}. */
public final class AnimationResult<T, V extends androidx.compose.animation.core.AnimationVector> {
  public final T value;
  public final androidx.compose.animation.core.AnimationState<T, V> spec;

  public AnimationResult(final T value, final androidx.compose.animation.core.AnimationState<T, V> spec) {
    this.value = value;
    this.spec = spec;
  }

  public final T getValue() {
    return this.value;
  }

  public final androidx.compose.animation.core.AnimationState<T, V> getSpec() {
    return this.spec;
  }

  /**
   * Returns the same object as getSpec, as the second component for Kotlin destructuring.
   */
  public final androidx.compose.animation.core.AnimationState<T, V> component2() {
    return this.spec;
  }
}
