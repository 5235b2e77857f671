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

@Composable
fun NoIconsChipsScreen(modifier: Modifier) {
    // Sections appear in call order because each add call appends its items to the same
    // LazyListScope, so reordering these lines reorders the screen.
    LazyColumn(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // This padding reaches only the chip rows, never the LazyColumn or the spacers; each
        // section gets the same 5dp inset.
        addPlainSection(Modifier.padding(horizontal = 5.dp), this)
        addOutlinedSection(Modifier.padding(horizontal = 5.dp), this)
        addLiveSection(Modifier.padding(horizontal = 5.dp), this)
    }
}

/**
 * These wrappers only forward to the chip builders, so a section's items are whatever its builder
 * appends.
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
fun addLiveChips(modifier: Modifier, scope: LazyListScope) {
    // The leading chip is its own item with no spacer above it.
    scope.item { chipVariantJ() }
    // Each group is one lazy item, so its spacer and four rows are composed, recycled and scrolled
    // as a unit. With four groups of four, each section shows 1 + 16 = 17 chips in 5 items.
    scope.item {
        // The spacer takes a fresh Modifier rather than the passed one, so the horizontal padding
        // never affects its height.
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantK())
        RowCustom(modifier, chipVariantL())
        RowCustom(modifier, chipVariantM())
        RowCustom(modifier, chipVariantN())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantO())
        RowCustom(modifier, chipVariantP())
        RowCustom(modifier, chipVariantQ())
        RowCustom(modifier, chipVariantR())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantS())
        RowCustom(modifier, chipVariantT())
        RowCustom(modifier, chipVariantU())
        RowCustom(modifier, chipVariantV())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantW())
        RowCustom(modifier, chipVariantX())
        RowCustom(modifier, chipVariantY())
        RowCustom(modifier, chipVariantZ())
    }
}

fun addOutlinedChips(modifier: Modifier, scope: LazyListScope) {
    scope.item { chipVariantT3() }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantU4())
        RowCustom(modifier, chipVariantV3())
        RowCustom(modifier, chipVariantW3())
        RowCustom(modifier, chipVariantX3())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantY3())
        RowCustom(modifier, chipVariantZ3())
        RowCustom(modifier, chipVariantA())
        RowCustom(modifier, chipVariantB())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantC())
        RowCustom(modifier, chipVariantD())
        RowCustom(modifier, chipVariantE())
        RowCustom(modifier, chipVariantF())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantG())
        RowCustom(modifier, selectedChip())
        RowCustom(modifier, chipVariantI())
        RowCustom(modifier, chipVariantJ3())
    }
}

fun addPlainChips(modifier: Modifier, scope: LazyListScope) {
    scope.item { plainChipItem() }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantC4())
        RowCustom(modifier, chipVariantD4())
        RowCustom(modifier, chipVariantE4())
        RowCustom(modifier, chipVariantF4())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantG4())
        RowCustom(modifier, chipVariantH7())
        RowCustom(modifier, chipVariantI4())
        RowCustom(modifier, chipVariantJ4())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, defaultChip())
        RowCustom(modifier, chipVariantL3())
        RowCustom(modifier, chipVariantM3())
        RowCustom(modifier, chipVariantN3())
    }
    scope.item {
        Spacer(modifier = Modifier.height(14.dp))
        RowCustom(modifier, chipVariantO3())
        RowCustom(modifier, chipVariantP4())
        RowCustom(modifier, chipVariantQ3())
        RowCustom(modifier, chipVariantR3())
    }
}
