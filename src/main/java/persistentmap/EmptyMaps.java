/*
 * Single static accessor that forwards to e_2.h.a() and returns its e_2 result.
 */
package persistentmap;

import persistentmap.e_2;

public final class EmptyMaps {
    public static final e_2 empty() {
        return e_2.h.a();
    }
}
