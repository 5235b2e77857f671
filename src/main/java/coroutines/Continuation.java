package coroutines;

/**
 * The result passed to resumeWith may wrap a failure, as resumeWithException shows.
 */
public interface Continuation<T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public CoroutineContext getContext();

    /**
     * Resumes the execution of the corresponding coroutine passing [result] as the return value of the last suspension
     * point.
     */
    public void resumeWith(Object result);
}
