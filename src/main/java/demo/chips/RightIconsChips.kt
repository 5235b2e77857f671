/*
 * Builds one scrolling screen of chip samples in three sections. RightIconsChipsScreen opens a
 * horizontally centered LazyColumn and hands its scope to three helpers in turn, so the call order
 * is the section order. Each helper adds a header item and then one item of sixteen rows. The
 * header calls a RightIconsChipsLambdas member with the item scope. The rows item opens with a
 * 14dp spacer and passes the helper's modifier plus a different RightIconsChipsLambdas value to
 * each RowCustom call.
 */
package demo.chips

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds exactly two items to scope, a header and sixteen rows of a label and a chip.
 */
private fun addPlainChips(modifier: Modifier, scope: LazyListScope) {
    // The header lambda is called with this item's scope as its only argument, so it runs inside
    // the lazy item rather than at list-building time.
    scope.item {
        RightIconsChipsLambdas.plainIconChipLambda(this)
    }
    // All sixteen rows sit in one lazy item, so the list composes and disposes them as a single
    // unit rather than one by one as they scroll.
    scope.item {
        // The 14dp spacer is the first content of the rows item, separating it from the header
        // item above.
        Spacer(Modifier.height(14.dp))
        // Every row gets the same modifier argument, the padding modifier from
        // RightIconsChipsScreen, not the screen's own modifier.
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda2)
        RowCustom(modifier, RightIconsChipsLambdas.pressedXlargeChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.selectedXLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipDisabledXlarge)
        RowCustom(modifier, RightIconsChipsLambdas.defaultLargeChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.pressedLargeChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.selectedLargeChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsDisabledContent)
        RowCustom(modifier, RightIconsChipsLambdas.defaultChipLambda)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda11)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda12)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda13)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda14)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda15)
        RowCustom(modifier, RightIconsChipsLambdas.selectedSmallChip)
        RowCustom(modifier, RightIconsChipsLambdas.disabledSmallChip)
    }
}
/**
 * Same two-item layout as addPlainChips.
 */
private fun addOutlinedChips(modifier: Modifier, scope: LazyListScope) {
    // The header for this section comes from outlinedTextItem, again given the item scope.
    scope.item {
        RightIconsChipsLambdas.outlinedTextItem(this)
    }
    scope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, RightIconsChipsLambdas.defaultXLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda20)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda21)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda22)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda23)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipPressedLarge)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipSelectedLarge)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipDisabledLarge)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipDefaultMedium)
        RowCustom(modifier, RightIconsChipsLambdas.pressedMediumChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.selectedMediumChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.disabledMediumChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.defaultSmallChipIcon)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsPressedContent)
        RowCustom(modifier, RightIconsChipsLambdas.selectedChipLambda)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda34)
    }
}
/**
 * Appends the third section with the same header-plus-sixteen-rows shape as addPlainChips, using
 * its own header lambda and row lambdas.
 */
private fun addLiveChips(modifier: Modifier, scope: LazyListScope) {
    // The header comes from itemLambda35, called with the item scope like the other two headers.
    scope.item {
        RightIconsChipsLambdas.itemLambda35(this)
    }
    scope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda36)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda37)
        RowCustom(modifier, RightIconsChipsLambdas.rowLambda38)
        RowCustom(modifier, RightIconsChipsLambdas.disabledXLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.defaultLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.pressedLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.selectedLargeChip)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda43)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda44)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda45)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconsChipsLambda46)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipDisabledMedium)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipDefaultSmall)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipPressedSmall)
        RowCustom(modifier, RightIconsChipsLambdas.rightIconChipSelectedSmall)
        RowCustom(modifier, RightIconsChipsLambdas.disabledSmallChipIcon)
    }
}

/**
 * Shows all three chip sections in one lazily composed column whose own look is set only by the
 * caller's modifier.
 */
@Composable
fun RightIconsChipsScreen(
    modifier: Modifier,
) {
    // The caller's modifier applies only to the column itself, and the column centers each item
    // horizontally.
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each helper gets its own 5dp horizontal padding modifier, which reaches every RowCustom
        // call in that section but neither the headers nor the spacers.
        addPlainChips(Modifier.padding(horizontal = 5.dp), this)
        addOutlinedChips(Modifier.padding(horizontal = 5.dp), this)
        addLiveChips(Modifier.padding(horizontal = 5.dp), this)
    }
}
