/*
 * Declares a string-keyed store of extras with single and bulk writes and typed reads.
 */
package app.extras;

import java.util.Map;

public interface ExtraStore {
    Map<String, Object> getExtras();
    <E> void put(String key, E value);
    void putAll(final Map<String, ? extends Object> extras);
    <E> E get(String key);
}
