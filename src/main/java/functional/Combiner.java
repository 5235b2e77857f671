/*
 * Derives the next input from the current input and its result.
 */
package functional;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput input, TResult result);
}
