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

/** Row content from RightIconsChips.kt: a "Selected" label and a selected "medium" chip with a right icon. */
object RightIconsChipsLambda46 : Lambda<Unit>(3), Function3<v0_2, l_2, Int, Unit> {

    override fun invoke(rowScope: v0_2, composer: l_2, changed: Int) {
        // Skip when no inputs changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.i()) {
            // The skip needs changed masked by 0x51 to equal 16. For example, 48 gives 16, while
            // 81 gives 81 and runs.
            composer.J()
        } else {
            if (o_2.J()) {
                o_2.S(
                    177424177,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons${'$'}RightIconsChipsKt.lambda-46.<anonymous> (RightIconsChips.kt:756)"
                )
            }
            val textAlign = j_2.b.d()
            val labelStyle = GalaxyTheme.getTypography(composer, 6).labelStyle()
            e3_2.b(
                "Selected", null, GalaxyTheme.getColors(composer, 6).labelColor(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65018
            )
            val size = GalaxyChipSizes.medium(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)
            // The sixth argument is true only in the Selected rows, and false in Default, Pressed
            // and Disabled. The chip text is lowercase "medium".
            GalaxyChips.Live(
                null, "medium", e_2.c(DrawableResources.icon_placeholder, composer, 0), Alignment.RIGHT, false, true,
                null, size, null, null, NoOpBooleanCallback7, composer, 200240, 54, 849
            )
            // Guarded by the same check as the opening call so the two pair up.
            if (o_2.J()) {
                o_2.R()
            }
        }
    }
}
