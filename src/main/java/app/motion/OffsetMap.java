/*
 * Keeps anchor offsets in insertion order. putOffset on an existing anchor replaces its value but
 * keeps its position, and getOffsets returns the live map, so callers can change it.
 */
package app.motion;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OffsetMap<T> {

    public final Map<T, Float> offsets = new LinkedHashMap<>();

    public final void putOffset(T anchor, float offset) {
        this.offsets.put(anchor, Float.valueOf(offset));
    }

    public final Map<T, Float> getOffsets() {
        return offsets;
    }
}
