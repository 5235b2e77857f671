package demo.chips

import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.state.l_2
import app.state.o_2
import h0.v0_2
import kotlin.jvm.internal.Lambda
import l3.j_2
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import w0.e3_2
import w2.e_2

/** Row content from RightIconsChips.kt: a "Selected" label and a selected "XLarge" chip with a right icon. */
object RightIconsChipsLambda21 : Lambda<Unit>(3), Function3<v0_2, l_2, Int, Unit> {

    override fun invoke(rowScope: v0_2, composer: l_2, changed: Int) {
        // Skip when no inputs changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.i()) {
            // Skips only when changed masked by 0x51 yields 16. For example, 48 gives 16, while 80
            // gives 80 and the body runs.
            composer.J()
        } else {
            if (o_2.J()) {
                o_2.S(
                    646565309,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons${'$'}RightIconsChipsKt.lambda-21.<anonymous> (RightIconsChips.kt:358)"
                )
            }
            val textAlign = j_2.b.d()
            val labelStyle = GalaxyTheme.getTypography(composer, 6).labelStyle()
            e3_2.b(
                "Selected", null, GalaxyTheme.getColors(composer, 6).labelColor(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65018
            )
            val size = GalaxyChipSizes.xlarge(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)
            // The sixth argument is true here but false in the Default, Pressed and Disabled rows.
            // This matches the Selected label.
            GalaxyChips.Standard(
                null, "XLarge", e_2.c(DrawableResources.icon_placeholder, composer, 0), Alignment.RIGHT, false, true,
                null, size, null, null, NoOpBooleanCallback4, composer, 200240, 54, 849
            )
            // Guarded like the opening call so both run together or not at all.
            if (o_2.J()) {
                o_2.R()
            }
        }
    }
}
