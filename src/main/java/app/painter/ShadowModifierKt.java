/*
 * Adds a shadow layer element to a modifier when elevation or clipping calls for one. A second
 * variant takes a bitmask that picks which arguments fall back to defaults.
 */
package app.painter;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowGraphicsLayerElement;
import androidx.compose.ui.graphics.Shape;

public final class ShadowModifierKt {
    public static final Modifier shadow(Modifier modifier, float elevation, Shape shape, boolean clip, long ambientColor, long spotColor) {
        // The element is added when o3.h_2.l of the elevation against o3.h_2.m(0) is positive, or
        // when clip is true. Otherwise the modifier is returned unchanged.
        if (o3.h_2.l(elevation, o3.h_2.m(0)) > 0 || clip) {
            return modifier.then(new ShadowGraphicsLayerElement(elevation, shape, clip, ambientColor, spotColor, null));
        }
        return modifier;
    }

    // Each set bit of mask makes the matching parameter take its default value.
    public static Modifier shadowWithDefaults$default(Modifier modifier, float elevation, Shape shape, boolean clip, long ambientColor, long spotColor, int mask, Object marker) {
        Shape shapeOrDefault;
        long ambientOrDefault;
        long spotOrDefault;
        // Bit 1 is never tested, so elevation is always used as passed. For mask 6, the shape
        // comes from z1.a3_2.a() and clip is derived, while both colors stay as given.
        if ((mask & 2) != 0) {
            shapeOrDefault = z1.a3_2.a();
        } else {
            shapeOrDefault = shape;
        }
        if ((mask & 4) != 0) {
            // A defaulted clip is true exactly when the positive elevation test passes, so it
            // never adds the element on its own.
            clip = false;
            if (o3.h_2.l(elevation, o3.h_2.m(0)) > 0) {
                clip = true;
            }
        }
        boolean clipOrDefault = clip;
        if ((mask & 8) != 0) {
            ambientOrDefault = z1.h2_2.a();
        } else {
            ambientOrDefault = ambientColor;
        }
        if ((mask & 16) != 0) {
            spotOrDefault = z1.h2_2.a();
        } else {
            spotOrDefault = spotColor;
        }
        return shadow(modifier, elevation, shapeOrDefault, clipOrDefault, ambientOrDefault, spotOrDefault);
    }
}
