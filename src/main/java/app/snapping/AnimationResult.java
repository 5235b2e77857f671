package app.snapping;

/** Result returned from {@link Animator2#animate}. */
public final class AnimationResult<T, V extends b0.q_2> {
  /**
   * Holds the final value with its spec; component2 returns the same spec as getSpec.
   */
  public final T value;
  public final b0.k_2<T, V> spec;

  public AnimationResult(final T value, final b0.k_2<T, V> spec) {
    this.value = value;
    this.spec = spec;
  }

  public final T getValue() {
    return this.value;
  }

  public final b0.k_2<T, V> getSpec() {
    return this.spec;
  }

  /**
   * Destructuring accessor from Kotlin; identical to getSpec.
   */
  public final b0.k_2<T, V> component2() {
    return this.spec;
  }
}
