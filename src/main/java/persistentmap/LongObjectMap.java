/*
 * Map from long keys to objects, stored as parallel arrays with keys in ascending order. Lookups
 * binary-search the keys; put builds a new map and leaves this one unchanged, while replace
 * overwrites a value in place. A null value stays findable by indexOf, yet get returns null for it
 * and the next put drops that entry.
 */
package persistentmap;

public final class LongObjectMap {
    public final int size;
    public final Object[] values;
    /**
     * indexOf relies on ascending order and put preserves it; values[i] belongs to keys[i].
     */
    public final long[] keys;

    public LongObjectMap(int size, long[] keys, Object[] values) {
        // The arrays are kept as passed, not copied, so replace writes into the caller's array.
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int indexOf(long key) {
        int high;
        int low;
        long diff;
        int mid;
        int last = this.size - 1;
        if (last == -1) {
            return -1;
        }
        if (last != 0) {
            high = last;
            low = 0;
            while (low <= high) {
                // The unsigned shift keeps the midpoint non-negative even when low + high passes
                // Integer.MAX_VALUE.
                mid = (low + high) >>> 1;
                diff = this.keys[mid] - key;
                if (diff < 0) {
                    low = mid + 1;
                } else {
                    if (diff <= 0) {
                        return mid;
                    }
                    high = mid - 1;
                }
            }
            // Encodes the insertion point: for keys {2,5,9} and key 6, mid 1 moves low to 2, mid 2
            // moves high to 1, so the result is -3.
            return -(low + 1);
        }
        // With exactly one key the loop is skipped and the key is compared directly.
        long firstKey = this.keys[0];
        if (firstKey == key) {
            return 0;
        }
        return firstKey > key ? -2 : -1;
    }

    public final Object get(long key) {
        // A null result means either an absent key or a key stored with a null value.
        int index = indexOf(key);
        if (index >= 0) {
            return this.values[index];
        }
        return null;
    }

    // Returns a new map holding the non-null entries plus the given one, kept in key order.
    public final LongObjectMap put(long key, Object value) {
        int index;
        int source;
        int oldSize = this.size;
        Object[] oldValues = this.values;
        int nonNullCount = 0;
        for (Object existing : oldValues) {
            if (existing != null) {
                nonNullCount++;
            }
        }
        // One slot for the new entry plus each non-null old value. Example: keys {2,5,9}, values
        // {a,null,c}, put(6,d) gives newSize 3 and yields keys {2,6,9}, values {a,d,c}.
        int newSize = nonNullCount + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            index = 0;
            source = 0;
            while (index < newSize && source < oldSize) {
                long currentKey = this.keys[source];
                Object currentValue = this.values[source];
                // First old key above the new one: insert the new entry here and leave the
                // remaining entries to the loop below.
                if (currentKey > key) {
                    newKeys[index] = key;
                    newValues[index] = value;
                    index++;
                    break;
                }
                if (currentValue != null) {
                    newKeys[index] = currentKey;
                    newValues[index] = currentValue;
                    index++;
                }
                source++;
            }
            // No old key exceeded the new one, so it goes last, right after the copied non-null
            // entries.
            if (source == oldSize) {
                newKeys[nonNullCount] = key;
                newValues[nonNullCount] = value;
            } else {
                while (index < newSize) {
                    long remainingKey = this.keys[source];
                    Object remainingValue = this.values[source];
                    if (remainingValue != null) {
                        newKeys[index] = remainingKey;
                        newValues[index] = remainingValue;
                        index++;
                    }
                    source++;
                }
            }
        } else {
            // No non-null old entry survives, so the new map holds only this one.
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new LongObjectMap(newSize, newKeys, newValues);
    }

    public final boolean replace(long key, Object value) {
        int index = indexOf(key);
        if (index < 0) {
            return false;
        }
        // Writes into the shared values array; an absent key changes nothing and returns false.
        this.values[index] = value;
        return true;
    }
}
