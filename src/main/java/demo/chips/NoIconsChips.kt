/*
 * Builds a vertically scrolling, horizontally centred list of chip samples in three sections:
 * plain, then outlined, then a section drawn from the disabled-prefixed lambdas.
 * NoIconsChipsScreen opens a LazyColumn and passes its LazyListScope receiver to three public
 * section functions, each of which forwards to a private builder that registers items on that
 * scope. The order of those calls is the order of the sections on screen. No state is shared. Each
 * builder registers five items, so the list holds fifteen.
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
 * The caller's modifier is applied only to the LazyColumn. Each section instead gets a fresh
 * modifier with 5dp horizontal padding, so outer settings such as size never reach the individual
 * rows.
 */
@Composable
fun NoIconsChipsScreen(modifier: Modifier) {
    LazyColumn(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Passing this hands the list's LazyListScope to plain functions that are not extensions,
        // so they can call scope.item.
        addPlainSection(Modifier.padding(horizontal = 5.dp), this)
        addOutlinedSection(Modifier.padding(horizontal = 5.dp), this)
        addLiveSection(Modifier.padding(horizontal = 5.dp), this)
    }
}

/**
 * Only these wrappers are visible outside the file. Each one forwards its modifier and scope
 * unchanged to its private builder.
 */
fun addLiveSection(modifier: Modifier, scope: LazyListScope) {
    addLiveChips(modifier, scope)
}

fun addOutlinedSection(modifier: Modifier, scope: LazyListScope) {
    addOutlinedChips(modifier, scope)
}

fun addPlainSection(modifier: Modifier, scope: LazyListScope) {
    addPlainChips(modifier, scope)
}

// Each section adds a leading item, then groups of four chips, each group after a 14dp spacer
private fun addLiveChips(modifier: Modifier, scope: LazyListScope) {
    // Inside item the receiver is the item's LazyItemScope, not the list scope, and that receiver
    // is what the header lambda receives.
    scope.item { ChipLambdas.disabledChipItem(this) }
    // Each group is a single lazy item, so its spacer and four rows are composed and scrolled as
    // one unit. Moving a row into its own scope.item call would make it a separate list entry.
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        // Groups run by size prefix from XLarge down to Small, and each group lists Default,
        // Focused, Selected, Pressed in that order.
        RowCustom(modifier, ChipLambdas.disabledXLargeDefault)
        RowCustom(modifier, ChipLambdas.disabledXLargeFocused)
        RowCustom(modifier, ChipLambdas.disabledXLargeSelected)
        RowCustom(modifier, ChipLambdas.disabledXLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.disabledLargeDefault)
        RowCustom(modifier, ChipLambdas.disabledLargeFocused)
        RowCustom(modifier, ChipLambdas.disabledLargeSelected)
        RowCustom(modifier, ChipLambdas.disabledLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.disabledMediumDefault)
        RowCustom(modifier, ChipLambdas.disabledMediumFocused)
        RowCustom(modifier, ChipLambdas.disabledMediumSelected)
        RowCustom(modifier, ChipLambdas.disabledMediumPressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.disabledSmallDefault)
        RowCustom(modifier, ChipLambdas.disabledSmallFocused)
        RowCustom(modifier, ChipLambdas.disabledSmallSelected)
        RowCustom(modifier, ChipLambdas.disabledSmallPressed)
    }
}

/**
 * Same layout as the live section, using outlined-prefixed lambdas. The Small group takes
 * ChipLambdas.selectedChip as its second row and has no outlinedSmallSelected entry, so its order
 * is Default, selectedChip, Focused, Pressed.
 */
private fun addOutlinedChips(modifier: Modifier, scope: LazyListScope) {
    scope.item { ChipLambdas.outlinedChipItem(this) }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.outlinedXLargeDefault)
        RowCustom(modifier, ChipLambdas.outlinedXLargeFocused)
        RowCustom(modifier, ChipLambdas.outlinedXLargeSelected)
        RowCustom(modifier, ChipLambdas.outlinedXLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.outlinedLargeDefault)
        RowCustom(modifier, ChipLambdas.outlinedLargeFocused)
        RowCustom(modifier, ChipLambdas.outlinedLargeSelected)
        RowCustom(modifier, ChipLambdas.outlinedLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.outlinedMediumDefault)
        RowCustom(modifier, ChipLambdas.outlinedMediumFocused)
        RowCustom(modifier, ChipLambdas.outlinedMediumSelected)
        RowCustom(modifier, ChipLambdas.outlinedMediumPressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.outlinedSmallDefault)
        RowCustom(modifier, ChipLambdas.selectedChip)
        RowCustom(modifier, ChipLambdas.outlinedSmallFocused)
        RowCustom(modifier, ChipLambdas.outlinedSmallPressed)
    }
}

/**
 * Same layout using plain-prefixed lambdas. The Medium group opens with ChipLambdas.defaultChip in
 * place of a plainMedium-prefixed Default row.
 */
private fun addPlainChips(modifier: Modifier, scope: LazyListScope) {
    scope.item { ChipLambdas.plainChipItem(this) }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.plainXLargeDefault)
        RowCustom(modifier, ChipLambdas.plainXLargeFocused)
        RowCustom(modifier, ChipLambdas.plainXLargeSelected)
        RowCustom(modifier, ChipLambdas.plainXLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.plainLargeDefault)
        RowCustom(modifier, ChipLambdas.plainLargeFocused)
        RowCustom(modifier, ChipLambdas.plainLargeSelected)
        RowCustom(modifier, ChipLambdas.plainLargePressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.defaultChip)
        RowCustom(modifier, ChipLambdas.plainMediumFocused)
        RowCustom(modifier, ChipLambdas.plainMediumSelected)
        RowCustom(modifier, ChipLambdas.plainMediumPressed)
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, ChipLambdas.plainSmallDefault)
        RowCustom(modifier, ChipLambdas.plainSmallFocused)
        RowCustom(modifier, ChipLambdas.plainSmallSelected)
        RowCustom(modifier, ChipLambdas.plainSmallPressed)
    }
}
