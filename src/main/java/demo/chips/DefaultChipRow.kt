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
 * Row content that shows a "Default" label followed by a medium plain chip with a left-aligned
 * placeholder icon.
 */
class DefaultChipRow : (v0_2, Composer, Int) -> Unit {
    override fun invoke(rowScope: v0_2, composer: Composer, changed: Int) {
        renderDefaultChip(rowScope, composer, changed)
    }

    fun renderDefaultChip(rowScope: v0_2, composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    200493190, changed, -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-10.<anonymous> (LeftIconsChips.kt:182)"
                )
            }
            val textAlign = j_2.b.d()
            // The label uses selectedTextStyle rather than chipTextStyle, the same style as the
            // "Selected" row.
            val textStyle = GalaxyTheme.typography(composer, 6).selectedTextStyle()
            val labelText = "Default"
            e3_2.b(
                labelText, null, GalaxyTheme.colors(composer, 6).textColor(), 0L, null, null, null, 0L, null,
                j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65018
            )
            // The sizing value comes from GalaxyChipSizes.medium, which matches the "medium"
            // argument passed to Plain.
            val border = GalaxyChipSizes.medium(null, 0.0f, 0.0f, 0.0f, null, composer, 196608, 31)
            // This differs from SelectedChipRow in using Plain instead of Outlined and passing
            // false where that row passes true.
            GalaxyChips.Plain(
                null,
                "medium",
                e_2.c(DrawableResources.icon_placeholder, composer, 0),
                Alignment.LEFT,
                false,
                false,
                null,
                border,
                null,
                null,
                DefaultChipCallback.instance,
                composer,
                3632,
                54,
                881,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        val instance: DefaultChipRow = DefaultChipRow()
    }
}
