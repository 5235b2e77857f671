/*
 * Fills a lazy list with a catalogue of GalaxyButtons, one section per button style: primary,
 * secondary, tertiary, and yellow only on request. addAllSections calls the section builders in a
 * fixed order on one shared LazyListScope, so sections appear on screen in that call order. Each
 * builder first adds the item from NoIconsComposables, then four rows for the sizes xlarge, large,
 * medium and small. Each row shows the same button three ways: default colors, colors from the
 * style's color function, and disabled. All click handlers are empty lambdas, so the buttons react
 * visually but trigger nothing.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes

/**
 * Appends three or four sections to lazyListScope, each five items long. With addYellowButtons
 * false the list gets 15 items (3 sections × 5), and with true it gets 20. Nothing is cleared
 * first, so calling this twice in one LazyListScope block duplicates every section.
 */
fun addAllSections(addYellowButtons: Boolean, lazyListScope: LazyListScope) {
    // Each section gets its own Modifier carrying only 5.dp horizontal padding. The section's rows
    // then add fillMaxWidth and vertical padding on top of it.
    addPrimaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    addSecondaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    addTertiaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    // The Boolean parameter has the same name as the function below. Because Boolean has no invoke
    // operator, the call inside the if resolves to the top-level addYellowButtons function. When
    // the flag is false, the yellow section is skipped entirely.
    if (addYellowButtons) {
        addYellowButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    }
}

/**
 * Adds five items in order: the primary item from NoIconsComposables, then one row per size from
 * largest to smallest. The modifier is used only by the four rows, not by the first item.
 */
fun addPrimaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Passes a ready-made composable as the item's content and gives no key. Items are therefore
    // identified by their position in the list, which shifts when sections before this one are
    // added or removed.
    lazyListScope.item(content = NoIconsComposables.primaryItem)
    lazyListScope.item {
        // Modifier order matters here: the caller's horizontal padding comes first, then
        // fillMaxWidth, then vertical padding. On a 360.dp-wide list, the row takes the width left
        // after the 5.dp horizontal padding on each side (350.dp for its content) and is 10.dp
        // taller above and below its buttons.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Arrangement.Start with no spacing packs the three buttons from the start edge, and
            // the Row itself adds no gap between them. The trailing { } is the click handler, left
            // empty.
            GalaxyButtons.Primary(text = "Xlarge", sizes = GalaxyButtonsSizes.xlarge()) { }
            // Differs from the first button only in its colors argument. This puts default and
            // custom colors side by side at the same size.
            GalaxyButtons.Primary(
                text = "Xlarge",
                sizes = GalaxyButtonsSizes.xlarge(),
                colors = primaryButtonColor(),
            ) { }
            // Same size and label with enabled = false, showing the disabled look. The empty
            // handler would do nothing even if the button were clickable.
            GalaxyButtons.Primary(text = "Xlarge", sizes = GalaxyButtonsSizes.xlarge(), enabled = false) { }
        }
    }
    // Large row, built the same way as the xlarge row above with only the size and label changed.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Primary(text = "Large", sizes = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Primary(
                text = "Large",
                sizes = GalaxyButtonsSizes.large(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "Large", sizes = GalaxyButtonsSizes.large(), enabled = false) { }
        }
    }
    // Medium row. The labels are literal strings passed as text, so their capitalisation is shown
    // exactly as written.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Primary(text = "medium", sizes = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Primary(
                text = "medium",
                sizes = GalaxyButtonsSizes.medium(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "medium", sizes = GalaxyButtonsSizes.medium(), enabled = false) { }
        }
    }
    // Small row, the last of the four sizes. It closes the primary section after five items in
    // total.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Primary(text = "small", sizes = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Primary(
                text = "small",
                sizes = GalaxyButtonsSizes.small(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "small", sizes = GalaxyButtonsSizes.small(), enabled = false) { }
        }
    }
}

/**
 * Builds the secondary section with the same five-item shape as the primary section: the
 * secondaryItem entry, then xlarge, large, medium and small rows. Each row holds a default, a
 * secondaryButtonColor and a disabled GalaxyButtons.Secondary.
 */
fun addSecondaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Supplies this section's first item from NoIconsComposables, added before any of its button
    // rows.
    lazyListScope.item(content = NoIconsComposables.secondaryItem)
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Secondary(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Secondary(
                text = "XLarge",
                sizes = GalaxyButtonsSizes.xlarge(),
                colors = secondaryButtonColor(),
            ) { }
            // Disabled secondary button. The empty {} and { } lambdas elsewhere behave
            // identically.
            GalaxyButtons.Secondary(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Secondary(text = "Large", sizes = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Secondary(
                text = "Large",
                sizes = GalaxyButtonsSizes.large(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "Large", sizes = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Secondary(text = "medium", sizes = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Secondary(
                text = "medium",
                sizes = GalaxyButtonsSizes.medium(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "medium", sizes = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Secondary(text = "small", sizes = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Secondary(
                text = "small",
                sizes = GalaxyButtonsSizes.small(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "small", sizes = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}

/**
 * Builds the tertiary section in the same order and layout. It uses GalaxyButtons.Tertiary and
 * tertiaryButtonColor for the custom-colored middle button of each row.
 */
fun addTertiaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Supplies the tertiary section's first item from NoIconsComposables.
    lazyListScope.item(content = NoIconsComposables.tertiaryItem)
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Tertiary(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Tertiary(
                text = "XLarge",
                sizes = GalaxyButtonsSizes.xlarge(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Tertiary(text = "Large", sizes = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Tertiary(
                text = "Large",
                sizes = GalaxyButtonsSizes.large(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "Large", sizes = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Tertiary(text = "medium", sizes = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Tertiary(
                text = "medium",
                sizes = GalaxyButtonsSizes.medium(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "medium", sizes = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Tertiary(text = "small", sizes = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Tertiary(
                text = "small",
                sizes = GalaxyButtonsSizes.small(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "small", sizes = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}

/**
 * Builds the yellow section, reached only when addAllSections is called with addYellowButtons
 * true. It follows the same five-item pattern with GalaxyButtons.Yellow and yellowButtonColor.
 */
fun addYellowButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = NoIconsComposables.yellowItem)
    lazyListScope.item {
        // Same Row settings as the other rows, written on one line. Any change to row padding or
        // alignment must be made here as well as in each multi-line copy.
        Row(modifier = modifier.fillMaxWidth().padding(vertical = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            GalaxyButtons.Yellow(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Yellow(
                text = "XLarge",
                sizes = GalaxyButtonsSizes.xlarge(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "XLarge", sizes = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Yellow(text = "Large", sizes = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Yellow(
                text = "Large",
                sizes = GalaxyButtonsSizes.large(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "Large", sizes = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalaxyButtons.Yellow(text = "medium", sizes = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Yellow(
                text = "medium",
                sizes = GalaxyButtonsSizes.medium(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "medium", sizes = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Smallest yellow row, which ends the list when the yellow section is included.
            GalaxyButtons.Yellow(text = "small", sizes = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Yellow(
                text = "small",
                sizes = GalaxyButtonsSizes.small(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "small", sizes = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}
