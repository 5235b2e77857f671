/*
 * Holds one dimension resource id, assigned in the static initializer.
 */
package app.player.resources;

public final class DimenResources {
    public static final int ftv_player_backward_outside_should_scale;

    static {
        ftv_player_backward_outside_should_scale = 2131034118;
    }
}
