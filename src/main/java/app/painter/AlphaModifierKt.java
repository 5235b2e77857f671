/*
 * Applies an alpha value to a modifier through androidx.compose.ui.graphics.b_2.c.
 */
package app.painter;

import androidx.compose.ui.Modifier;

public final class AlphaModifierKt {
    public static final Modifier alpha(Modifier modifier, float alpha) {
        // The test is an exact float match, so only 1.0f returns the modifier unchanged; 0.999f
        // still goes through the call.
        if (alpha == 1.0f) {
            return modifier;
        }
        return androidx.compose.ui.graphics.b_2.c(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 0, 126971, null);
    }
}
