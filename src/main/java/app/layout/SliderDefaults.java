/*
 * Collects fixed slider measurements and text settings as static constants, each built once during
 * class initialization. Most of them have getters. The text settings have no getters and are
 * combined only by toTextStyle, which pairs them with a caller-supplied color, or are read
 * directly as public fields.
 */
package app.layout;

import a3.t0_2;

import f3.b0_2;

import o3.w_2;

public final class SliderDefaults {

    /**
     * The getters read only static fields, so any reference to this shared instance returns the
     * same values.
     */
    public static final SliderDefaults INSTANCE = new SliderDefaults();
    public static final float confirmButtonIsLoadingIcon = o3.h_2.m(12);

    public static final float padding = o3.h_2.m(8);

    public static final float largeSpacing = o3.h_2.m(24);

    public static final long fontSize = w_2.f(14);

    public static final b0_2 fontWeight;

    public static final long lineHeight = w_2.f(20);

    public static final long letterSpacing = w_2.e(0.1f);
    public static final float maxWidth = o3.h_2.m(280);
    public static final float minWidth = o3.h_2.m(112);

    public static final int textAlign = l3.j_2.b.f();

    public static final s1.c_2.c_3 shape = s1.c_2.a.i();
    public static final float strokeGap = o3.h_2.m(4);
    public static final float strokeWidth = o3.h_2.m(3);
    public static final float height = o3.h_2.m(48);

    static {
        // This assignment runs after every inline initializer above it, but class initialization
        // finishes before a getter or toTextStyle can read fontWeight.
        fontWeight = b0_2.c.c();
    }

    public final float getConfirmButtonIsLoadingIcon() {
        return confirmButtonIsLoadingIcon;
    }

    public final float getHeight() {
        return height;
    }

    public final float getLargeSpacing() {
        return largeSpacing;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }

    public final float getMinWidth() {
        return minWidth;
    }

    public final float getPadding() {
        return padding;
    }

    public final s1.c_2.c_3 getShape() {
        return shape;
    }

    public final float getStrokeGap() {
        return strokeGap;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only the color comes from the caller. Every other filled argument is one of this class's
     * constants, so changing a constant changes every t0_2 built here. The trailing integer is
     * passed on as written.
     */
    public final t0_2 toTextStyle(long color) {
        return new t0_2(color, fontSize, fontWeight, null, null, null, null, letterSpacing, null, null, null, 0L, null, null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null, 16613240, null);
    }
}
