/*
 * Supplies an empty list typed as classes through one static method.
 */
package app.data.local;

import java.util.Collections;
import java.util.List;

public final class EmptyReadContentStub implements LogSink {

    public static List<Class<?>> emptyList() {
        return Collections.<Class<?>>emptyList();
    }
}
