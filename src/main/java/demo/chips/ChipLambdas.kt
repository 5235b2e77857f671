/*
 * Supplies prebuilt composable blocks for a chip showcase: one per combination of chip style, size
 * and displayed state, plus section titles. Each row block emits a caption label and then one chip
 * from GalaxyChips, and each title block emits one centered heading. No block uses its receiver's
 * members, so the receiver type only limits where a block may be invoked. The vals are created
 * once, when the object is first accessed, while theme colors and typography are read inside the
 * bodies at composition time. Every chip gets an empty onSelectedChange, so selected stays
 * whatever each block passes.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.ui.theme.GalaxyTheme

// Content blocks for the chip demo: section headers (LazyItemScope) and
// rows of a state label followed by a chip (RowScope).
internal object ChipLambdas {
    /**
     * The label and chip arguments follow the plain medium pattern: Plain style, medium sizes, and
     * no selected or enabled argument. Those two parameters therefore take whatever default values
     * GalaxyChips.Plain declares for them.
     */
    val defaultChip: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Unlike defaultChip, this block uses the Outlined style at small size with selected fixed to
     * true. Because onSelectedChange discards its argument, the value passed stays true on every
     * composition, and tapping cannot clear it.
     */
    val selectedChip: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "small",
            selected = true,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Section title placed above the plain rows. Padding is applied before fillMaxWidth, so the
     * text box gets the full available width minus 24dp on each side. In a 360dp list, the title
     * centers within 312dp. The LazyItemScope receiver lets it be passed directly as item content,
     * as in item(content = plainChipItem).
     */
    val plainChipItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Plain",
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 10.dp)
                .fillMaxWidth(),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle4,
        )
    }

    /**
     * Row block for the largest plain size. The chip text string and the sizes call are set
     * separately, so renaming one does not change the other. The RowScope receiver matches Row's
     * content parameter, so Row(content = plainXLargeDefault) compiles, while invoking it outside
     * a RowScope does not.
     */
    val plainXLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Passes exactly the same chip arguments as plainXLargeDefault. No argument here sets focus,
     * so the caption text is the only thing that tells this row apart from the default one.
     */
    val plainXLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Only selected = true separates this chip from the default xlarge one. With the empty change
     * callback, selected is not backed by state here: it is a constant that is true each time the
     * block composes.
     */
    val plainXLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * The chip arguments match plainXLargeDefault, and no parameter carries a pressed state. The
     * Pressed caption is the only difference between the two rows.
     */
    val plainXLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Large plain row. GalaxyChipSizes.large() is called whenever this block composes, not once
     * when the object is created, so any change to what it returns appears on the next
     * composition.
     */
    val plainLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Same chip arguments as plainLargeDefault, under a Focused caption. Each val holds its own
     * lambda, so editing the chip in one large block leaves the other large blocks unchanged.
     */
    val plainLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * The large selected case. Named arguments let selected sit before sizes without changing
     * meaning, and selected stays true because the callback discards every change.
     */
    val plainLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            selected = true,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Large chip with default state arguments under a Pressed caption. The caption uses
     * captionBold, whereas section titles use headlineTitle4 with padding and full width.
     */
    val plainLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Medium plain chip with no state arguments. Its chip call is identical to the ones in
     * defaultChip and standaloneChip, which also pass medium sizes and the text medium.
     */
    val plainMediumFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Medium plain chip fixed to selected. The caption has no width modifier, so TextAlign.Center
     * aligns the text only within the caption's own wrapped width, not across the row.
     */
    val plainMediumSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            selected = true,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Medium plain chip under a Pressed caption. The caption is emitted before the chip, so inside
     * a Row the label sits at the row's start side and the chip follows it.
     */
    val plainMediumPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Smallest plain size. The sizes value matches the one in selectedChip, but the style here is
     * Plain rather than Outlined, and no selected argument is passed.
     */
    val plainSmallDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Identical chip call to plainSmallDefault. Only the Focused caption distinguishes these two
     * rows.
     */
    val plainSmallFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Small plain chip with selected fixed at true. The caption color comes from
     * GalaxyTheme.colors.text, which is read when the block composes, not when the val is created.
     */
    val plainSmallSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            selected = true,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Final plain row: a small chip with default state arguments under a Pressed caption.
     */
    val plainSmallPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Title for the outlined section, built like plainChipItem: 24dp of horizontal and 10dp of
     * vertical padding, then full width. The title block is therefore 20dp taller than the text
     * line itself.
     */
    val outlinedChipItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Outlined",
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 10.dp)
                .fillMaxWidth(),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle4,
        )
    }

    /**
     * Outlined counterpart of plainXLargeDefault. The only change in the chip call is
     * GalaxyChips.Outlined in place of GalaxyChips.Plain.
     */
    val outlinedXLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Same Outlined xlarge chip as the default row, with Focused as the caption. Nothing in the
     * arguments sets focus.
     */
    val outlinedXLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined xlarge chip with selected = true. Because onSelectedChange ignores its argument,
     * the flag passed in never changes at run time.
     */
    val outlinedXLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "xlarge",
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined xlarge chip with default state arguments. The Pressed caption is its only
     * difference from outlinedXLargeDefault.
     */
    val outlinedXLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "xlarge",
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined large row. The text "large" and the GalaxyChipSizes.large() call are kept in step
     * by hand, because nothing ties the label string to the size.
     */
    val outlinedLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Focused caption over the same outlined large chip call that outlinedLargeDefault uses.
     */
    val outlinedLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined large chip fixed to selected = true. It is the large-size counterpart of
     * outlinedXLargeSelected, with the same empty callback, so the flag never flips.
     */
    val outlinedLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "large",
            selected = true,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined large chip with no state arguments, shown under a Pressed caption. Its arguments
     * equal those in outlinedLargeDefault.
     */
    val outlinedLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined medium row with default state arguments. It is the Outlined twin of defaultChip,
     * which uses Plain at the same size and with the same chip text.
     */
    val outlinedMediumDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Focused caption over the outlined medium chip, with the same arguments as
     * outlinedMediumDefault.
     */
    val outlinedMediumFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined medium chip with selected = true. Compared with selectedChip, it differs only in
     * size and chip text: medium here, small there.
     */
    val outlinedMediumSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "medium",
            selected = true,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Pressed caption over the default outlined medium chip. No argument distinguishes it from the
     * Default or Focused outlined medium rows.
     */
    val outlinedMediumPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined small row with default state arguments, matching plainSmallDefault apart from the
     * Outlined style.
     */
    val outlinedSmallDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Focused caption over the outlined small chip, with the same arguments as
     * outlinedSmallDefault.
     */
    val outlinedSmallFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Outlined small chip under a Pressed caption. selectedChip carries the label and chip
     * arguments that an outlined small selected row would use.
     */
    val outlinedSmallPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Outlined(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Title for the disabled section, laid out like the other two titles. Each title is a separate
     * val, so changing the shared padding or style means editing all three.
     */
    val disabledChipItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Disabled",
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 10.dp)
                .fillMaxWidth(),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle4,
        )
    }

    /**
     * Disabled rows use GalaxyChips.Plain only, with enabled = false added. The rest of this call
     * matches plainXLargeDefault.
     */
    val disabledXLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled xlarge chip with the Focused caption. Its arguments are identical to
     * disabledXLargeDefault, so only the label differs.
     */
    val disabledXLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Combines enabled = false with selected = true, so this chip is both disabled and selected.
     * The empty callback means neither flag changes.
     */
    val disabledXLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            enabled = false,
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled xlarge chip under a Pressed caption, using the same chip call as
     * disabledXLargeDefault.
     */
    val disabledXLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "xlarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled large plain chip with otherwise default state arguments. Named arguments allow
     * enabled to be listed before sizes.
     */
    val disabledLargeDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Focused caption over the disabled large chip. Its arguments equal those in
     * disabledLargeDefault.
     */
    val disabledLargeFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled and selected large chip: the large-size version of disabledXLargeSelected.
     */
    val disabledLargeSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            enabled = false,
            selected = true,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Pressed caption over the disabled large chip with default selection.
     */
    val disabledLargePressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled medium plain chip. The call is the same as plainMediumFocused with enabled = false
     * added.
     */
    val disabledMediumDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            enabled = false,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled medium chip under a Focused caption, with the same arguments as
     * disabledMediumDefault.
     */
    val disabledMediumFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            enabled = false,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled medium chip with selected = true. Both flags are constants, because
     * onSelectedChange does nothing.
     */
    val disabledMediumSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            enabled = false,
            selected = true,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled medium chip under a Pressed caption, with the same chip call as
     * disabledMediumDefault.
     */
    val disabledMediumPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            enabled = false,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled small plain chip, otherwise matching plainSmallDefault.
     */
    val disabledSmallDefault: @Composable RowScope.() -> Unit = {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            enabled = false,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled small chip with a Focused caption. Its arguments equal those in
     * disabledSmallDefault.
     */
    val disabledSmallFocused: @Composable RowScope.() -> Unit = {
        Text(
            text = "Focused",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            enabled = false,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Disabled small chip with selected = true, the small-size version of disabledMediumSelected.
     */
    val disabledSmallSelected: @Composable RowScope.() -> Unit = {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            enabled = false,
            selected = true,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Last disabled row: a small chip under a Pressed caption, using the same chip call as
     * disabledSmallDefault.
     */
    val disabledSmallPressed: @Composable RowScope.() -> Unit = {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            enabled = false,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = {},
        )
    }

    /**
     * Bare medium plain chip with no label and no receiver, so it can be invoked from any
     * composable context, not only inside a Row or a lazy item. Its chip arguments match those in
     * defaultChip.
     */
    val standaloneChip: @Composable () -> Unit = {
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = {},
        )
    }
}
