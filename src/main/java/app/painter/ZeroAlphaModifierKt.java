/*
 * Passes a value to b_2.c as its ninth float argument; a value of exactly 0 returns the modifier
 * unchanged.
 */
package app.painter;

import androidx.compose.ui.Modifier;

public final class ZeroAlphaModifierKt {
    public static final Modifier withLayerAlpha(Modifier modifier, float value) {
        if (value == 0.0f) {
            return modifier;
        }
        return androidx.compose.ui.graphics.b_2.c(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, 0L, null, false, null, 0L, 0L, 0, 130815, null);
    }
}
