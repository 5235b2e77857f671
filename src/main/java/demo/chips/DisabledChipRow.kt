package demo.chips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import w0.e3_2
import w2.e_2

/**
 * Stateless singleton that takes the row scope, composer and change flags, so one instance serves
 * every use.
 */
object DisabledChipRow : (v0_2, Composer, Int) -> Unit {
    override fun invoke(rowScope: v0_2, composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Keeps what the previous composition emitted for this group instead of building it
            // again.
            composer.skipToGroupEnd()
        } else {
            // Start and end sit under the same check, so trace events stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    463370382, changed, -1,
                    "com.example.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-9.<anonymous> (LeftIconsChips.kt:164)"
                )
            }
            val textAlign = j_2.b.d()
            val style = GalaxyTheme.typography(composer, 6).label()
            e3_2.b(
                "Disabled", null, GalaxyTheme.colors(composer, 6).label(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65018
            )
            val sizes = GalaxyChipSizes.large(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)
            // ChipSelectionListener is a single stateless object, so passing it allocates no new
            // lambda on each recomposition.
            GalaxyChips.Plain(
                null,
                "Large",
                e_2.c(DrawableResources.icon_placeholder, composer, 0),
                Alignment.LEFT,
                false,
                false,
                null,
                sizes,
                null,
                null,
                ChipSelectionListener,
                composer,
                28208,
                54,
                865
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
