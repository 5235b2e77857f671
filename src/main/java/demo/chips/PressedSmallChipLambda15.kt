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

/**
 * Holds no state, so the single companion instance is reused for every small pressed chip.
 */
class PressedSmallChipLambda15 : Lambda<Unit>(3), Function3<v0_2, l_2, Int, Unit> {

    companion object {
        val instance = PressedSmallChipLambda15()
    }

    override fun invoke(rowScope: v0_2, composer: l_2, changed: Int) {
        // Nothing changed and the composer may skip: leave the group untouched.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.J()
        } else {
            if (o_2.J()) {
                o_2.S(
                    -1082723570,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-15.<anonymous> (LeftIconsChips.kt:262)",
                )
            }
            val textAlignment = j_2.b.d()
            val textStyle = GalaxyTheme.typography(composer, 6).caption()
            val color = GalaxyTheme.colors(composer, 6).textPrimary()

            e3_2.b(
                "Pressed", null, color, 0L, null, null, null, 0L, null, j_2.h(textAlignment), 0L, 0, false, 0, 0,
                null, textStyle, composer, 6, 0, 65018,
            )

            // Small size class, kept in step with the "small" string passed to the chip below.
            val border = GalaxyChipSizes.small(null, 0f, 0f, 0f, null, composer, 196608, 31)
            // Passes ChipColors.plainChipColor where DefaultSmallChipLambda14 passes null. The
            // values 3632, 54 and 817 match PressedChipLambda11.
            GalaxyChips.Plain(
                null,
                "small",
                e_2.c(DrawableResources.icon_placeholder, composer, 0),
                Alignment.LEFT,
                false,
                false,
                ChipColors.plainChipColor(composer, 0),
                border,
                null,
                null,
                PressedSmallOnClickLambda.instance,
                composer,
                3632,
                54,
                817,
            )
            // Same o_2.J() check as the o_2.S call above, so the two calls run under one
            // condition.
            if (o_2.J()) {
                o_2.R()
            }
        }
    }
}
