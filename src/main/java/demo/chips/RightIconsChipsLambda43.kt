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

/** Row content from RightIconsChips.kt: a "Disabled" label and a "Large" chip with a right icon. */
object RightIconsChipsLambda43 : Lambda<Unit>(3), Function3<v0_2, l_2, Int, Unit> {

    override fun invoke(rowScope: v0_2, composer: l_2, changed: Int) {
        // Skip when no inputs changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.i()) {
            // Reached only when changed masked by 0x51 is 16. For example, 16 or 48 qualifies,
            // while 17 or 80 falls through to the body.
            composer.J()
        } else {
            if (o_2.J()) {
                o_2.S(
                    -1197012495,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons${'$'}RightIconsChipsKt.lambda-43.<anonymous> (RightIconsChips.kt:708)"
                )
            }
            val textAlign = j_2.b.d()
            val labelStyle = GalaxyTheme.getTypography(composer, 6).labelStyle()
            e3_2.b(
                "Disabled", null, GalaxyTheme.getColors(composer, 6).labelColor(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65018
            )
            val size = GalaxyChipSizes.large(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)
            // No interaction is passed here. The call differs from the Default rows only in the
            // trailing integers 28208 and 865, which are copied unchanged.
            GalaxyChips.Live(
                null, "Large", e_2.c(DrawableResources.icon_placeholder, composer, 0), Alignment.RIGHT, false, false,
                null, size, null, null, NoOpBooleanCallback1, composer, 28208, 54, 865
            )
            // This repeats the opening check so the closing call stays paired with the call above.
            if (o_2.J()) {
                o_2.R()
            }
        }
    }
}
