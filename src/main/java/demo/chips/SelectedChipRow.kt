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
 * Row content that shows a "Selected" label followed by a small outlined chip with a left-aligned
 * placeholder icon.
 */
class SelectedChipRow : (v0_2, Composer, Int) -> Unit {
    override fun invoke(rowScope: v0_2, composer: Composer, changed: Int) {
        renderSelectedChip(rowScope, composer, changed)
    }

    fun renderSelectedChip(
        rowScope: v0_2,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs are unchanged and the composer allows it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1490688439, changed, -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-33.<anonymous> (LeftIconsChips.kt:551)"
                )
            }
            val textAlign = j_2.b.d()
            // The label uses selectedTextStyle, the same style DefaultChipRow uses.
            val textStyle = GalaxyTheme.typography(composer, 6).selectedTextStyle()
            val labelText = "Selected"
            // The label is emitted before the chip, so it comes first in the row.
            e3_2.b(
                labelText, null, GalaxyTheme.colors(composer, 6).textColor(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65018
            )
            // The sizing value comes from GalaxyChipSizes.small, which matches the "small"
            // argument passed to Outlined.
            val border = GalaxyChipSizes.small(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)

            // DismissCallback.instance is the same object on every recomposition, and it ignores
            // the flag it receives.
            GalaxyChips.Outlined(
                null,
                "small",
                e_2.c(DrawableResources.icon_placeholder, composer, 0),
                Alignment.LEFT,
                false,
                true,
                null,
                border,
                null,
                null,
                DismissCallback.instance,
                composer,
                200240,
                54,
                849,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        val instance: SelectedChipRow = SelectedChipRow()
    }
}
