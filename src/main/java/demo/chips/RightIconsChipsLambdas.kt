/*
 * Collects fixed composable content lambdas for a chip demo that places icons on the right, stored
 * as properties so a caller can hand the same instance to a Row or lazy-list item slot. Three
 * lambdas build their content inline: a padded title text, and two caption-plus-chip pairs that
 * pass IconAlignment.RIGHT. The rest forward to another object's Content, content or itemContent
 * through with, or pass their RowScope receiver to a function. Because these are vals in an
 * object, each lambda is created once, on first access to the object, and then reused. The
 * receiver type means each lambda can only be invoked inside the matching scope: RowScope,
 * LazyItemScope, or none for the last one.
 */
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
 * Holds no mutable state, so reading a property has no side effects.
 */
object RightIconsChipsLambdas {

    /**
     * The LazyItemScope receiver limits this to lazy-list item slots. Padding comes before
     * fillMaxWidth, so the padded box spans the full width and the text is inset inside it. For
     * example, in a 360dp-wide list the text gets 360 - 2*24 = 312dp.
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
     * selected is fixed to true and onSelectedChange does nothing, so tapping never clears the
     * selected look. painterResource is a composable call, so it has to run here, inside the
     * lambda during composition, and cannot be hoisted into a plain property initializer.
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
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.small()
        )
    }

    /**
     * Unlike the selected lambda, this one passes no selected argument, so the chip's selection
     * state comes from GalaxyChips.Plain's own default. It uses the medium sizes, against small
     * above.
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
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.medium()
        )
    }

    /**
     * Inside with, this lambda's RowScope receiver stays in scope next to the object, so the
     * called Content can resolve against either receiver.
     */
    val rightIconsChipsLambda2: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda2) { Content() }
    }

    /**
     * Passes the RowScope receiver as an explicit argument instead of opening it with with.
     */
    val pressedXlargeChipIcon: @Composable RowScope.() -> Unit ={
        PressedXlargeChipIcon(this)
    }

    val selectedXLargeChip: @Composable RowScope.() -> Unit ={
        with(SelectedXLargeChip) { Content() }
    }

    /**
     * Calls lowercase content; which name to use depends on the target object, so renaming one
     * side breaks the call.
     */
    val rightIconChipDisabledXlarge: @Composable RowScope.() -> Unit ={
        with(RightIconChipDisabledXlarge) { content() }
    }

    val defaultLargeChipIcon: @Composable RowScope.() -> Unit ={
        DefaultLargeChipIcon(this)
    }

    val pressedLargeChipIcon: @Composable RowScope.() -> Unit ={
        PressedLargeChipIcon(this)
    }

    val selectedLargeChipIcon: @Composable RowScope.() -> Unit ={
        SelectedLargeChipIcon(this)
    }

    /**
     * Passes no argument explicitly, unlike the sibling lambdas that hand over this.
     */
    val rightIconsDisabledContent: @Composable RowScope.() -> Unit ={
        RightIconsDisabled()
    }

    val rowLambda11: @Composable RowScope.() -> Unit ={
        with(RowLambda11) { content() }
    }

    val rowLambda12: @Composable RowScope.() -> Unit ={
        with(RowLambda12) { content() }
    }

    val rowLambda13: @Composable RowScope.() -> Unit ={
        with(RowLambda13) { content() }
    }

    val rowLambda14: @Composable RowScope.() -> Unit ={
        with(RowLambda14) { content() }
    }

    val rowLambda15: @Composable RowScope.() -> Unit ={
        with(RowLambda15) { content() }
    }

    val selectedSmallChip: @Composable RowScope.() -> Unit ={
        with(SelectedSmallChip) { Content() }
    }

    val disabledSmallChip: @Composable RowScope.() -> Unit ={
        with(DisabledSmallChip) { Content() }
    }

    /**
     * Typed for LazyItemScope rather than RowScope, so it fits item slots, not Row content.
     */
    val outlinedTextItem: @Composable LazyItemScope.() -> Unit ={
        with(OutlinedTextItem) { Content() }
    }

    val defaultXLargeChip: @Composable RowScope.() -> Unit ={
        with(DefaultXLargeChip) { Content() }
    }

    val rightIconsChipsLambda20: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda20) { Content() }
    }

    val rightIconsChipsLambda21: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda21) { Content() }
    }

    val rightIconsChipsLambda22: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda22) { Content() }
    }

    val rightIconsChipsLambda23: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda23) { Content() }
    }

    val rightIconChipPressedLarge: @Composable RowScope.() -> Unit ={
        with(RightIconChipPressedLarge) { content() }
    }

    val rightIconChipSelectedLarge: @Composable RowScope.() -> Unit ={
        with(RightIconChipSelectedLarge) { content() }
    }

    val rightIconChipDisabledLarge: @Composable RowScope.() -> Unit ={
        with(RightIconChipDisabledLarge) { content() }
    }

    val rightIconChipDefaultMedium: @Composable RowScope.() -> Unit ={
        with(RightIconChipDefaultMedium) { content() }
    }

    /**
     * Follows the same explicit-receiver pattern as the large and xlarge icon lambdas above.
     */
    val pressedMediumChipIcon: @Composable RowScope.() -> Unit ={
        PressedMediumChipIcon(this)
    }

    val selectedMediumChipIcon: @Composable RowScope.() -> Unit ={
        SelectedMediumChipIcon(this)
    }

    val disabledMediumChipIcon: @Composable RowScope.() -> Unit ={
        DisabledMediumChipIcon(this)
    }

    val defaultSmallChipIcon: @Composable RowScope.() -> Unit ={
        DefaultSmallChipIcon(this)
    }

    val rightIconsPressedContent: @Composable RowScope.() -> Unit ={
        RightIconsPressed()
    }

    val rowLambda34: @Composable RowScope.() -> Unit ={
        with(RowLambda34) { content() }
    }

    /**
     * The only forwarder that calls itemContent, matching its LazyItemScope receiver.
     */
    val itemLambda35: @Composable LazyItemScope.() -> Unit ={
        with(ItemLambda35) { itemContent() }
    }

    val rowLambda36: @Composable RowScope.() -> Unit ={
        with(RowLambda36) { content() }
    }

    val rowLambda37: @Composable RowScope.() -> Unit ={
        with(RowLambda37) { content() }
    }

    val rowLambda38: @Composable RowScope.() -> Unit ={
        with(RowLambda38) { content() }
    }

    val disabledXLargeChip: @Composable RowScope.() -> Unit ={
        with(DisabledXLargeChip) { Content() }
    }

    val defaultLargeChip: @Composable RowScope.() -> Unit ={
        with(DefaultLargeChip) { Content() }
    }

    val pressedLargeChip: @Composable RowScope.() -> Unit ={
        with(PressedLargeChip) { Content() }
    }

    val selectedLargeChip: @Composable RowScope.() -> Unit ={
        with(SelectedLargeChip) { Content() }
    }

    val rightIconsChipsLambda43: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda43) { Content() }
    }

    val rightIconsChipsLambda44: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda44) { Content() }
    }

    val rightIconsChipsLambda45: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda45) { Content() }
    }

    val rightIconsChipsLambda46: @Composable RowScope.() -> Unit ={
        with(RightIconsChipsLambda46) { Content() }
    }

    val rightIconChipDisabledMedium: @Composable RowScope.() -> Unit ={
        with(RightIconChipDisabledMedium) { content() }
    }

    val rightIconChipDefaultSmall: @Composable RowScope.() -> Unit ={
        with(RightIconChipDefaultSmall) { content() }
    }

    val rightIconChipPressedSmall: @Composable RowScope.() -> Unit ={
        with(RightIconChipPressedSmall) { content() }
    }

    val rightIconChipSelectedSmall: @Composable RowScope.() -> Unit ={
        with(RightIconChipSelectedSmall) { content() }
    }

    /**
     * Passes the RowScope receiver explicitly, like the other small and medium icon lambdas.
     */
    val disabledSmallChipIcon: @Composable RowScope.() -> Unit ={
        DisabledSmallChipIcon(this)
    }

    /**
     * Has no receiver, so it can go where a plain composable lambda is expected, outside Row or
     * lazy-list scopes.
     */
    val spacerChipComposable: @Composable () -> Unit ={
        SpacerChipComposable()
    }
}
