package io.dravoza.dna.core.utils;

import java.util.ArrayList;

/**
 * Class that represent the basic mechanics of the rotation buffer: once more than maxSize items are added, the oldest one is removed.
 */

public abstract class BasicRotateBuffer<T> {
    private final int maxSize;
    private final ArrayList<T> buffer;

    public BasicRotateBuffer(int maxSize) {
        super();
        this.maxSize = maxSize;
        this.buffer = new ArrayList();
    }

    /**
     * Returns the evicted oldest item, or null when the size stays within maxSize. If maxSize is 0
     * or less, the item just added is evicted at once.
     */
    public final T addAndRotate(T item) {
        this.buffer.add(item);
        if (this.buffer.size() > this.maxSize) {
            return this.buffer.remove(0);
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<T> getBuffer() {
        return this.buffer;
    }
}
