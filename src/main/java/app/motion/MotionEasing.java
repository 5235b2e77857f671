/*
 * Shares the easing from EasingDefaults through one instance, whose ease maps a fraction through
 * that curve.
 */
package app.motion;

public final class MotionEasing {

    public static final MotionEasing INSTANCE = new MotionEasing();

    public final float ease(float fraction) {
        return EasingDefaults.getEasing().transform(fraction);
    }
}
