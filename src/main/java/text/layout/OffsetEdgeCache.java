/*
 * Computes the horizontal edge of a text offset from a LayoutMetrics and keeps the last result in
 * a one-entry cache. Leading requests use getPosition and trailing requests use getRawPosition.
 * The cache is checked on every call, but only the Cached variants write to it.
 */
package text.layout;

public final class OffsetEdgeCache {
    public float cachedEdge;
    public int cachedKey;
    public final LayoutMetrics layout;

    public OffsetEdgeCache(LayoutMetrics layout) {
        this.layout = layout;
        // No key computed for a nonnegative offset equals -1, so the first lookup always misses.
        this.cachedKey = -1;
    }

    public final float computeEdge(int offset, boolean affinityHint, boolean useCache, boolean wantLeading) {
        float f;
        boolean atBoundary = false;
        // Only hinted lookups test whether the offset sits at its run's start or end. Unhinted
        // ones count as not at a boundary.
        if (affinityHint) {
            int runIndex = OffsetMapping.findRunIndex(layout.getLayout(), offset, affinityHint);
            int runStart = layout.getRunStart(runIndex);
            int runEnd = layout.getRunEnd(runIndex);
            atBoundary = offset == runStart || offset == runEnd;
        }
        // Cache key combines the offset with which edge variant was requested
        int offsetMod = offset * 4;
        // Example: offset 5, leading, not at a boundary gives key 5*4+1 = 21. The four variants of
        // one offset always get distinct keys.
        int variant = wantLeading ? atBoundary ? 0 : 1 : atBoundary ? 2 : 3;
        int key = offsetMod + variant;
        if (cachedKey == key) {
            return cachedEdge;
        }
        if (wantLeading) {
            f = layout.getPosition(offset, affinityHint);
        } else {
            f = layout.getRawPosition(offset, affinityHint);
        }
        if (useCache) {
            cachedKey = key;
            cachedEdge = f;
        }
        return f;
    }

    public final float getLeadingEdge(int offset) {
        return computeEdge(offset, false, false, true);
    }

    public final float getCachedLeadingEdge(int bound) {
        return computeEdge(bound, true, true, true);
    }

    public final float getTrailingEdge(int offset) {
        return computeEdge(offset, false, false, false);
    }

    public final float getCachedTrailingEdge(int bound) {
        return computeEdge(bound, true, true, false);
    }
}
