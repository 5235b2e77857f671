/*
 * Defines three specs of type x1_2 for o3.h_2 values: fastSpatialSpec takes 120 with m0_2.d(),
 * defaultSpec takes 150 and fastEffectsSpec takes 120, both with the local easing. animateTo gets
 * a spec from TransitionSpecResolver and animates the animatable to the target with it, or calls
 * animatable.t when no spec applies.
 */
package app.motion;

import b0.d0_2;
import b0.m0_2;
import b0.x1_2;
import b0.x_2;

import r60.c0_2;

public final class MotionDefaults {

    public static final d0_2 easing = new x_2(0.4f, 0f, 0.6f, 1f);

    public static final x1_2<o3.h_2> fastSpatialSpec = new x1_2<>(120, 0, m0_2.d(), 2, null);

    public static final x1_2<o3.h_2> defaultSpec = new x1_2<>(150, 0, easing, 2, null);

    public static final x1_2<o3.h_2> fastEffectsSpec = new x1_2<>(120, 0, easing, 2, null);

    public static final x1_2 getFastSpatialSpec() {
        return fastSpatialSpec;
    }

    public static final x1_2 getDefaultSpec() {
        return defaultSpec;
    }

    public static final x1_2 getFastEffectsSpec() {
        return fastEffectsSpec;
    }

    // The new interaction picks the enter spec; without one, the previous interaction picks the exit spec.
    public static final Object animateTo(b0.a_2<o3.h_2, ?> animatable, float target, g0.i_2 lastInteraction, g0.i_2 interaction, v60.d_2<? super c0_2> continuation) {
        b0.i_2<o3.h_2> resolveEnterSpec;
        if (interaction != null) {
            resolveEnterSpec = TransitionSpecResolver.INSTANCE.resolveEnterSpec(interaction);
        } else {
            // For example, a null interaction with a g0.g_2 last interaction gives
            // fastEffectsSpec. If both are null the spec stays null and the branch below is taken.
            resolveEnterSpec = lastInteraction != null ? TransitionSpecResolver.INSTANCE.resolveExitSpec(lastInteraction) : null;
        }
        if (resolveEnterSpec != null) {
            Object result = b0.a_2.f(animatable, o3.h_2.j(target), resolveEnterSpec, null, null, continuation, 12, null);
            // A result equal to w60.c_2.f() is passed back unchanged; any other result is replaced
            // by c0_2.a. The fallback branch below does the same.
            return result == w60.c_2.f() ? result : c0_2.a;
        }
        Object result = animatable.t(o3.h_2.j(target), continuation);
        return result == w60.c_2.f() ? result : c0_2.a;
    }
}
