/*
 * Chooses animation specs by interaction type for MotionDefaults.animateTo. Every handled type
 * enters with fastSpatialSpec, and exits use defaultSpec except for g0.g_2, which uses
 * fastEffectsSpec. A null result makes animateTo fall back to its plain animation.
 */
package app.motion;

public final class TransitionSpecResolver {

    public static final TransitionSpecResolver INSTANCE = new TransitionSpecResolver();

    /**
     * Each of the four checked types returns the same spec, and any other type returns null.
     */
    public final b0.i_2<o3.h_2> resolveEnterSpec(g0.i_2 interaction) {
        if (interaction instanceof g0.n_2.b_2) {
            return MotionDefaults.getFastSpatialSpec();
        }
        if (interaction instanceof g0.b_2) {
            return MotionDefaults.getFastSpatialSpec();
        }
        if (interaction instanceof g0.g_2) {
            return MotionDefaults.getFastSpatialSpec();
        }
        if (interaction instanceof g0.d_2) {
            return MotionDefaults.getFastSpatialSpec();
        }
        return null;
    }

    /**
     * The types are the same as in resolveEnterSpec, so an interaction handled on enter is also
     * handled on exit.
     */
    public final b0.i_2<o3.h_2> resolveExitSpec(g0.i_2 interaction) {
        if (interaction instanceof g0.n_2.b_2) {
            return MotionDefaults.getDefaultSpec();
        }
        if (interaction instanceof g0.b_2) {
            return MotionDefaults.getDefaultSpec();
        }
        if (interaction instanceof g0.g_2) {
            return MotionDefaults.getFastEffectsSpec();
        }
        if (interaction instanceof g0.d_2) {
            return MotionDefaults.getDefaultSpec();
        }
        return null;
    }
}
