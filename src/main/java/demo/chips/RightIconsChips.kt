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
 * Adds exactly two items to scope, a header and a grid of four rows of four chips. Every lambda it
 * calls must be non-null.
 */
fun addPlainChips(modifier: Modifier, scope: LazyListScope) {
    scope.item {
        // The !! throws NullPointerException if this lambda is still null when the item is
        // composed. LazyColumn composes items only as they scroll into view, so a null lambda in a
        // lower section fails on scroll rather than when the screen opens.
        plainIconChipLambda!!(AppTheme)
    }
    // The spacer and all four rows share one item, so they scroll and recycle as a single block,
    // with the 14 dp gap above the first row.
    scope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(
            modifier
        ) {
            plainChipA1!!(AppTheme)
            plainChipA2!!(AppTheme)
            selectedChipLambda!!(AppTheme)
            plainChipA4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            plainChipB1!!(AppTheme)
            plainChipB2!!(AppTheme)
            plainChipB3!!(AppTheme)
            plainChipB4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            plainChipC1!!(AppTheme)
            plainChipC2!!(AppTheme)
            plainChipC3!!(AppTheme)
            plainChipC4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            plainChipD1!!(AppTheme)
            plainChipD2!!(AppTheme)
            plainChipD3!!(AppTheme)
            plainChipD4!!(AppTheme)
        }
    }
}
/**
 * Same two-item layout as addPlainChips, with the same non-null rule.
 */
fun addOutlinedChips(modifier: Modifier, scope: LazyListScope) {
    scope.item {
        outlinedChipsHeader!!(AppTheme)
    }
    scope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(
            modifier
        ) {
            outlinedChipA1!!(AppTheme)
            outlinedChipA2!!(AppTheme)
            outlinedChipA3!!(AppTheme)
            outlinedChipA4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            outlinedChipB1!!(AppTheme)
            outlinedChipB2!!(AppTheme)
            outlinedChipB3!!(AppTheme)
            outlinedChipB4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            outlinedChipC1!!(AppTheme)
            outlinedChipC2!!(AppTheme)
            outlinedChipC3!!(AppTheme)
            outlinedChipC4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            outlinedChipD1!!(AppTheme)
            outlinedChipD2!!(AppTheme)
            outlinedChipD3!!(AppTheme)
            outlinedChipD4!!(AppTheme)
        }
    }
}
fun addLiveChips(modifier: Modifier, scope: LazyListScope) {
    scope.item {
        liveChipsHeader!!(AppTheme)
    }
    scope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(
            modifier
        ) {
            liveChipA1!!(AppTheme)
            liveChipA2!!(AppTheme)
            liveChipA3!!(AppTheme)
            liveChipA4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            liveChipB1!!(AppTheme)
            liveChipB2!!(AppTheme)
            liveChipB3!!(AppTheme)
            liveChipB4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            liveChipC1!!(AppTheme)
            liveChipC2!!(AppTheme)
            liveChipC3!!(AppTheme)
            liveChipC4!!(AppTheme)
        }
        RowCustom(
            modifier
        ) {
            liveChipD1!!(AppTheme)
            liveChipD2!!(AppTheme)
            liveChipD3!!(AppTheme)
            liveChipD4!!(AppTheme)
        }
    }
}

@Composable
fun RightIconsChipsScreen(
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Call order fixes section order (plain, outlined, live), six items in all, and each row
        // gets 5 dp horizontal padding.
        addPlainChips(Modifier.padding(horizontal = 5.dp), this)
        addOutlinedChips(Modifier.padding(horizontal = 5.dp), this)
        addLiveChips(Modifier.padding(horizontal = 5.dp), this)
    }
}
