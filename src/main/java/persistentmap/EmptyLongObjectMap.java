/*
 * Holds one shared LongObjectMap with size zero and empty key and value arrays.
 */
package persistentmap;

public final class EmptyLongObjectMap {
    public static final LongObjectMap EMPTY = new LongObjectMap(0, new long[0], new Object[0]);

    public static final LongObjectMap getEmpty() {
        return EMPTY;
    }
}
