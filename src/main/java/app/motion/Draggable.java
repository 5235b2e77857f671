/*
 * Declares a drag step that takes a delta and a velocity. The static helper sets velocity to zero
 * when bit 2 of the mask is set and refuses a non-null trailing argument.
 */
package app.motion;

public interface Draggable {
    void dragTo(float delta, float velocity);

    static void dragTo$default(Draggable draggable, float delta, float velocity, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dragTo");
        }
        if ((mask & 2) != 0) {
            velocity = 0.0f;
        }
        draggable.dragTo(delta, velocity);
    }
}
