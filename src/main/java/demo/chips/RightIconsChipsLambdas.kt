package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

/**
 * Every val here is set once, when the object is first used, so each caller gets the same lambda
 * instance on every composition instead of a new one.
 */
object RightIconsChipsLambdas {

    /**
     * The LazyItemScope receiver means this can only be invoked as a lazy list item. Padding comes
     * before fillMaxWidth, so the padded box spans the full width and the text sits 24dp in from
     * each side. Swapping the order would pad outside the full width.
     */
    val plainIconChipLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Plain",
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp).fillMaxWidth(),
            textAlign = TextAlign.Left,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.headlineTitle4
        )
    }

    /**
     * The RowScope receiver means this must run inside a Row, so the label and chip sit side by
     * side. The chip always shows selected = true, and onClick does nothing, so tapping it never
     * changes that state.
     */
    val selectedChipLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            textAlign = TextAlign.Left,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.captionBold
        )
        GalaxyChips.Outlined(
            text = "small",
            secondIcon = painterResource(DrawableResources.icon_placeholder),
            iconAlign = Alignment.RIGHT,
            selected = true,
            onClick = {},
            border = GalaxyChipSizes.small()
        )
    }

    /**
     * Same layout as the selected entry, but with the Plain chip and no selected argument.
     */
    val defaultChipLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            textAlign = TextAlign.Left,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.captionBold
        )
        GalaxyChips.Plain(
            text = "medium",
            secondIcon = painterResource(DrawableResources.icon_placeholder),
            iconAlign = Alignment.RIGHT,
            onClick = {},
            border = GalaxyChipSizes.stable()
        )
    }

    /**
     * These entries and the rest of the list below point at the shared INSTANCE of their type
     * rather than building a lambda in this object. The receiver type on each val decides where it
     * can be placed: RowScope entries go inside a Row.
     */
    val rightIconsChipsLambda2: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda2.INSTANCE

    val pressedXlargeChipIcon: @Composable RowScope.() -> Unit =
        PressedXlargeChipIcon.INSTANCE

    val selectedXLargeChip: @Composable RowScope.() -> Unit =
        SelectedXLargeChip.INSTANCE

    val rightIconChipDisabledXlarge: @Composable RowScope.() -> Unit =
        RightIconChipDisabledXlarge.INSTANCE

    val defaultLargeChipIcon: @Composable RowScope.() -> Unit =
        DefaultLargeChipIcon.INSTANCE

    val pressedLargeChipIcon: @Composable RowScope.() -> Unit =
        PressedLargeChipIcon.INSTANCE

    val selectedLargeChipIcon: @Composable RowScope.() -> Unit =
        SelectedLargeChipIcon.INSTANCE

    val rightIconsDisabledContent: @Composable RowScope.() -> Unit =
        RightIconsDisabledContent.INSTANCE

    val rowLambda11: @Composable RowScope.() -> Unit =
        RowLambda11.INSTANCE

    val rowLambda12: @Composable RowScope.() -> Unit =
        RowLambda12.INSTANCE

    val rowLambda13: @Composable RowScope.() -> Unit =
        RowLambda13.INSTANCE

    val rowLambda14: @Composable RowScope.() -> Unit =
        RowLambda14.INSTANCE

    val rowLambda15: @Composable RowScope.() -> Unit =
        RowLambda15.INSTANCE

    val selectedSmallChip: @Composable RowScope.() -> Unit =
        SelectedSmallChip.INSTANCE

    val disabledSmallChip: @Composable RowScope.() -> Unit =
        DisabledSmallChip.INSTANCE

    /**
     * Unlike its neighbours, this takes a LazyItemScope receiver, so it belongs in a lazy list
     * item, not a Row.
     */
    val outlinedTextItem: @Composable LazyItemScope.() -> Unit =
        OutlinedTextItem.INSTANCE

    val defaultXLargeChip: @Composable RowScope.() -> Unit =
        DefaultXLargeChip.INSTANCE

    val rightIconsChipsLambda20: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda20.INSTANCE

    val rightIconsChipsLambda21: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda21.INSTANCE

    val rightIconsChipsLambda22: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda22.INSTANCE

    val rightIconsChipsLambda23: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda23.INSTANCE

    val rightIconChipPressedLarge: @Composable RowScope.() -> Unit =
        RightIconChipPressedLarge.INSTANCE

    val rightIconChipSelectedLarge: @Composable RowScope.() -> Unit =
        RightIconChipSelectedLarge.INSTANCE

    val rightIconChipDisabledLarge: @Composable RowScope.() -> Unit =
        RightIconChipDisabledLarge.INSTANCE

    val rightIconChipDefaultMedium: @Composable RowScope.() -> Unit =
        RightIconChipDefaultMedium.INSTANCE

    val pressedMediumChipIcon: @Composable RowScope.() -> Unit =
        PressedMediumChipIcon.INSTANCE

    val selectedMediumChipIcon: @Composable RowScope.() -> Unit =
        SelectedMediumChipIcon.INSTANCE

    val disabledMediumChipIcon: @Composable RowScope.() -> Unit =
        DisabledMediumChipIcon.INSTANCE

    val defaultSmallChipIcon: @Composable RowScope.() -> Unit =
        DefaultSmallChipIcon.INSTANCE

    val rightIconsPressedContent: @Composable RowScope.() -> Unit =
        RightIconsPressedContent.INSTANCE

    val rowLambda34: @Composable RowScope.() -> Unit =
        RowLambda34.INSTANCE

    /**
     * This is also a LazyItemScope entry, and a RowScope lambda cannot stand in for it.
     */
    val itemLambda35: @Composable LazyItemScope.() -> Unit =
        ItemLambda35.INSTANCE

    val rowLambda36: @Composable RowScope.() -> Unit =
        RowLambda36.INSTANCE

    val rowLambda37: @Composable RowScope.() -> Unit =
        RowLambda37.INSTANCE

    val rowLambda38: @Composable RowScope.() -> Unit =
        RowLambda38.INSTANCE

    val disabledXLargeChip: @Composable RowScope.() -> Unit =
        DisabledXLargeChip.INSTANCE

    val defaultLargeChip: @Composable RowScope.() -> Unit =
        DefaultLargeChip.INSTANCE

    val pressedLargeChip: @Composable RowScope.() -> Unit =
        PressedLargeChip.INSTANCE

    val selectedLargeChip: @Composable RowScope.() -> Unit =
        SelectedLargeChip.INSTANCE

    val rightIconsChipsLambda43: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda43.INSTANCE

    val rightIconsChipsLambda44: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda44.INSTANCE

    val rightIconsChipsLambda45: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda45.INSTANCE

    val rightIconsChipsLambda46: @Composable RowScope.() -> Unit =
        RightIconsChipsLambda46.INSTANCE

    val rightIconChipDisabledMedium: @Composable RowScope.() -> Unit =
        RightIconChipDisabledMedium.INSTANCE

    val rightIconChipDefaultSmall: @Composable RowScope.() -> Unit =
        RightIconChipDefaultSmall.INSTANCE

    val rightIconChipPressedSmall: @Composable RowScope.() -> Unit =
        RightIconChipPressedSmall.INSTANCE

    val rightIconChipSelectedSmall: @Composable RowScope.() -> Unit =
        RightIconChipSelectedSmall.INSTANCE

    val disabledSmallChipIcon: @Composable RowScope.() -> Unit =
        DisabledSmallChipIcon.INSTANCE

    /**
     * This has no receiver scope, so any composable context can call it.
     */
    val spacerChipComposable: @Composable () -> Unit =
        SpacerChipComposable.INSTANCE
}
