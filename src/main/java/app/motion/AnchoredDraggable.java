/*
 * Contract that maps float offsets to anchors of type T and back, reports the minimum and maximum
 * offsets, and tests whether an anchor is present.
 */
package app.motion;

public interface AnchoredDraggable<T> {
    T anchorForOffset(float offset);
    T resolveAnchor(float offset, boolean forward);

    float getOffset(T anchor);

    float getMinOffset();

    float getMaxOffset();

    boolean hasAnchor(T anchor);
}
