/*
 * Looks up an Android string by resource id during composition. It reads from the composer a
 * composition local whose value supplies getResources, and Resources.getString throws
 * NotFoundException for an unknown id. The o_2 calls bracket the lookup only when o_2.J() is true.
 */
package app.motion;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.state.l_2;

import app.state.o_2;

public final class MaterialStrings {
    public static final String getString(int resId, l_2 composer, int changed) {
        if (o_2.J()) {
            o_2.S(-907677715, changed, -1, "androidx.compose.material3.internal.getString (Strings.android.kt:30)");
        }
        composer.B(AndroidCompositionLocals_androidKt.f());
        String string = composer.B(AndroidCompositionLocals_androidKt.g()).getResources().getString(resId);
        if (o_2.J()) {
            o_2.R();
        }
        return string;
    }
}
