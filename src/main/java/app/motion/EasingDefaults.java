package app.motion;

import b0.d0_2;
import b0.x_2;

public final class EasingDefaults {

    /**
     * Shared by MotionEasing.ease, which reads it on every call.
     */
    public static final d0_2 easing = new x_2(0.1f, 0.1f, 0.0f, 1.0f);

    public static final d0_2 getEasing() {
        return easing;
    }
}
