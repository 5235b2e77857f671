package demo.chips

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import i0.c_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.e3_2

/**
 * Draws the "Plain" label in c_2 scope. Its single shared instance is wrapped as plainChipLambda.
 */
class PlainChipItem : (c_2, Composer, Int) -> Unit {
    override fun invoke(itemScope: c_2, composer: Composer, changed: Int) {
        renderPlainChip(itemScope = itemScope, composer = composer, changed = changed)
    }

    fun renderPlainChip(itemScope: c_2, composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // 0x51 is 81, so skipping needs bit 4 set and bits 0 and 6 clear.
            composer.skipToGroupEnd()
        } else {
            // Start and end use the same check, so every traced call is closed.
            if (isTraceInProgress()) {
                traceEventStart(
                    436529526, changed, -1,
                    "com.nornenix.design.galaxy.demo.chips.ComposableSingletons\$LeftIconsChipsKt.lambda-1.<anonymous> (LeftIconsChips.kt:36)"
                )
            }
            // Pads the label by 24dp on the left and right and 10dp on the top and bottom.
            val chipLabelModifier = g_2.h(
                Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                0.0f, 1, null
            )
            val textAlign = j_2.b.d()
            val textStyle = GalaxyTheme.typography(composer, 6).chipTextStyle()

            val labelText = "Plain"
            val labelColor = GalaxyTheme.colors(composer, 6).textColor()

            e3_2.b(
                labelText, chipLabelModifier, labelColor, 0L, null, null, null, 0L, null, j_2.h(textAlign),
                0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65016
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        val instance: PlainChipItem = PlainChipItem()
    }
}
