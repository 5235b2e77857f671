package functional;

/**
 * Represents a function that may throw a TException.
 *
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    /**
     * TException lets a caller propagate a checked exception from apply without wrapping it.
     */
    TResult apply(TInput input) throws TException;
}
