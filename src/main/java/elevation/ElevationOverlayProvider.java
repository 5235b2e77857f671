package elevation;

import app.design.resources.c_2;

import aj.b_2;

import android.content.Context;
import android.graphics.Color;

import k4.d_2;

import pi.a_2;

public class ElevationOverlayProvider {
    /**
     * Math.round(5.1) gives 5.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(100f * 0.051d);

    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * An accentColor of 0 turns off the accent step in compositeOverlay.
     */
    public ElevationOverlayProvider(Context context) {
        this(
            b_2.b(context, c_2.elevationOverlayEnabled, false),
            a_2.b(context, c_2.elevationOverlayColor, 0),
            a_2.b(context, c_2.elevationOverlayAccentColor, 0),
            a_2.b(context, c_2.colorSurface, 0),
            context.getResources().getDisplayMetrics().density
        );
    }

    public ElevationOverlayProvider(
        boolean enabled,
        int overlayColor,
        int accentColor,
        int surfaceColor,
        float displayDensity
    ) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Calculates the overlay's alpha based on the elevation and display density.
     *
     * The result is a value between 0..1 where 0 is transparent
     * and 1 is opaque, meaning the overlay color is at full intensity.
     */
    public float calculateOverlayAlpha(float elevation) {
        // A density or elevation of zero or less gives 0, which also avoids dividing by zero.
        if (displayDensity <= 0f || elevation <= 0f) {
            return 0;
        }
        // Example: elevation 10 at density 2 is 5; log1p(5) ≈ 1.792, and 4.5 × 1.792 + 2 ≈ 10.06,
        // which gives 0.1006.
        float elevationDp = elevation / displayDensity;
        float alphaValue = (4.5f * (float) Math.log1p(elevationDp) + 2f) / 100f;
        return Math.min(alphaValue, 1);
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float alpha = calculateOverlayAlpha(elevation);
        int alphaBgColor = d_2.p(backgroundColor, 255);
        int compositeColor = a_2.j(alphaBgColor, overlayColor, alpha);
        // The accent is added only when some overlay was applied and accentColor is non-zero.
        if (alpha > 0 && accentColor != 0) {
            compositeColor = a_2.i(
                compositeColor,
                d_2.p(accentColor, ACCENT_ALPHA)
            );
        }
        return d_2.p(compositeColor, Color.alpha(backgroundColor));
    }

    public int compositeOverlayIfEnabled(int surfaceColor, float elevation) {
        // isSurfaceColor compares against the surfaceColor field, which this method's parameter
        // shadows. When disabled or not a match, the color is returned unchanged.
        if (enabled && isSurfaceColor(surfaceColor)) {
            return compositeOverlay(surfaceColor, elevation);
        }
        return surfaceColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean isSurfaceColor(int color) {
        return d_2.p(color, 255) == surfaceColor;
    }
}
