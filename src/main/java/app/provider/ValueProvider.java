package app.provider;

/**
 * A simple provider interface for retrieving a value.
 *
 * @param <V> The type of value that will be provided.
 */
public interface ValueProvider<V> {
  /**
   * Returns the value.
   */
  V get();
}
