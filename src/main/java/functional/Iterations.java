package functional;

public final class Iterations {

    /**
     * Applies the function, then lets the combiner derive the next input from the input and
     * result; repeats until the combiner returns null or the count runs out. Returns the last result.
     */
    public static <TInput, TResult, TException extends Throwable> TResult iterate(
        int iterationCount,
        TInput input,
        ThrowingFunction<TInput, TResult, TException> function,
        Combiner<TInput, TResult> combiner
    ) throws TException {

        // A count below 1 still applies the function once, and the combiner is not called.
        if (iterationCount < 1) {
            return function.apply(input);
        }

        TResult result;
        int count = iterationCount;

        // With iterationCount 3, apply runs at most three times. The combiner also runs after the
        // last apply, and its value is then dropped.
        do {
            result = function.apply(input);
            input = combiner.combine(input, result);
        } while (input != null && --count >= 1);

        return result;
    }
}
