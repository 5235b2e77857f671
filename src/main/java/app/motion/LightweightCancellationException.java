/*
 * A CancellationException whose fillInStackTrace stores an empty trace and returns itself, so
 * creating one skips capturing the stack.
 */
package app.motion;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
