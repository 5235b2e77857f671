/*
 * Returns k1_2.c's result for the given companion and composer, passing changed masked with 14
 * (for example, 31 becomes 14). When o_2.J() is true, the call is bracketed by the o_2 start and
 * end calls.
 */
package app.motion;

import h0.e1_2;

import h0.k1_2;

import app.state.l_2;

import app.state.o_2;

public final class SystemBarsInsets {
    public static final e1_2 getSystemBarsForVisualComponents(e1_2.a_2 companion, l_2 composer, int changed) {
        if (o_2.J()) {
            o_2.S(2011811170, changed, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)");
        }
        e1_2 insets = k1_2.c(companion, composer, changed & 14);
        if (o_2.J()) {
            o_2.R();
        }
        return insets;
    }
}
