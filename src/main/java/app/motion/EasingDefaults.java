/*
 * Holds one shared cubic Bezier easing with control points (0.1, 0.1) and (0, 1), which getEasing
 * returns unchanged.
 */
package app.motion;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;

public final class EasingDefaults {

    public static final Easing easing = new CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);

    public static final Easing getEasing() {
        return easing;
    }
}
