package demo.chips

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.state.l_2
import app.state.o_2
import i0.c_2
import kotlin.jvm.internal.Lambda
import l3.j_2
import o3.h_2
import app.ui.theme.GalaxyTheme
import w0.e3_2

/**
 * Takes a c_2 scope rather than the v0_2 scope of the chip bodies, and draws only the "Live" label
 * with no chip.
 */
class LiveLabelLambda35 : Lambda<Unit>(3), Function3<c_2, l_2, Int, Unit> {

    companion object {
        val instance = LiveLabelLambda35()
    }

    override fun invoke(scope: c_2, composer: l_2, changed: Int) {
        // Nothing changed and the composer may skip: leave the group untouched.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.J()
        } else {
            if (o_2.J()) {
                o_2.S(
                    1729255128,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-35.<anonymous> (LeftIconsChips.kt:587)",
                )
            }
            // Only this label gets a modifier. The chip labels pass null in the same position.
            val modifier = f_2.i(
                f_2.j(g_2.h(Modifier, 0f, 1, null), h_2.m(24f), h_2.m(10f)),
                h_2.m(10f),
            )

            val textAlignment = j_2.b.d()
            // Badge style, where the chip labels use caption.
            val textStyle = GalaxyTheme.typography(composer, 6).badge()
            val color = GalaxyTheme.colors(composer, 6).textPrimary()

            e3_2.b(
                "Live", modifier, color, 0L, null, null, null, 0L, null, j_2.h(textAlignment), 0L, 0, false, 0, 0,
                null, textStyle, composer, 6, 0, 65016,
            )
            if (o_2.J()) {
                o_2.R()
            }
        }
    }
}
