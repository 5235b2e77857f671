/*
 * Builds the colour sets for the Pressed demo rows: each copies one chip kind's default colours,
 * with the unselected pair replaced by the enabled pair.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.ChipColors
import galaxy.chips.ChipColorsDefaults

@Composable
fun liveChipColor(): ChipColors = pressed(ChipColorsDefaults.live())

@Composable
fun outlinedChipColor(): ChipColors = pressed(ChipColorsDefaults.outlined())

@Composable
fun plainChipColor(): ChipColors = pressed(ChipColorsDefaults.plain())

private fun pressed(defaults: ChipColors) = defaults.copy(
    unselected = defaults.enabled,
    unselectedContent = defaults.enabledContent,
)
