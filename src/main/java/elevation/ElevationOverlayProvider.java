/*
 * Blends an overlay color, and optionally an accent, over a background, with strength growing with
 * elevation. The Context constructor reads theme attributes (colors default to 0, enabled to
 * false) and screen density, then passes them to the value constructor, which stores them in final
 * fields. compositeOverlayIfEnabled applies the blend only when enabled and the color matches the
 * theme surface. compositeOverlay does the blending, and calculateOverlayAlpha turns a pixel
 * elevation into the blend weight.
 */
package elevation;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public class ElevationOverlayProvider {
    /**
     * Evaluates to 5, since 100 × 0.051 = 5.1 rounds down; it is used as the accent's alpha on the
     * 0..255 scale.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(100f * 0.051d);

    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        this(
            MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
            MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
            MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
            MaterialColors.getColor(context, R.attr.colorSurface, 0),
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
        if (displayDensity <= 0f || elevation <= 0f) {
            return 0;
        }
        // Elevation arrives in pixels, and dividing by density gives dp: 8px at density 2 is 4dp,
        // so alpha = (4.5·ln 5 + 2)/100 ≈ 0.092.
        float elevationDp = elevation / displayDensity;
        float alphaValue = (4.5f * (float) Math.log1p(elevationDp) + 2f) / 100f;
        return Math.min(alphaValue, 1);
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float alpha = calculateOverlayAlpha(elevation);
        // Blending happens on an opaque copy, and the background's own alpha is put back on the
        // result at the end.
        int alphaBgColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor = MaterialColors.layer(alphaBgColor, overlayColor, alpha);
        // The accent is skipped when the overlay alpha is 0 or the accent color is 0.
        if (alpha > 0 && accentColor != 0) {
            compositeColor = MaterialColors.layer(
                compositeColor,
                ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA)
            );
        }
        return ColorUtils.setAlphaComponent(compositeColor, Color.alpha(backgroundColor));
    }

    public int compositeOverlayIfEnabled(int surfaceColor, float elevation) {
        if (enabled && isSurfaceColor(surfaceColor)) {
            return compositeOverlay(surfaceColor, elevation);
        }
        return surfaceColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean isSurfaceColor(int color) {
        // The argument's alpha is ignored, while the stored surface color is compared as it is.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }
}
