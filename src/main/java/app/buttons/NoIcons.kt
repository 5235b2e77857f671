package app.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes

/**
 * Appends the button sections in call order: primary, secondary, tertiary, then yellow only when
 * addYellowButtons is true. Each section adds five items (a heading and four size rows), so the
 * list gets 20 items with yellow and 15 without.
 */
fun addAllSections(addYellowButtons: Boolean, lazyListScope: LazyListScope) {
    // Each section gets its own horizontal padding of 5.dp. Modifier is immutable, so the padding
    // a section chains onto it never reaches another section.
    addPrimaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    addSecondaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    addTertiaryButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    if (addYellowButtons) {
        // The Boolean parameter has this same name but cannot be invoked, so this call resolves to
        // the top-level function below.
        addYellowButtons(modifier = Modifier.padding(horizontal = 5.dp), lazyListScope = lazyListScope)
    }
}

/**
 * Adds the primary heading, then one row per size from xlarge down to small. Each row shows the
 * same size three ways: default colors, primaryButtonColor(), and disabled. The click handlers are
 * empty, so the buttons only show their look.
 */
fun addPrimaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    // The heading is added before the rows because LazyListScope keeps items in the order they are
    // added.
    lazyListScope.item(content = primaryItem)
    // Each size row is its own item, so the lazy list composes rows separately as they come into
    // view.
    lazyListScope.item {
        // The caller's horizontal padding is combined with 10.dp of vertical padding on each side,
        // so neighbouring rows sit 20.dp apart.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Primary(text = "Xlarge", size = GalaxyButtonsSizes.xlarge()) { }
            // Same text and size as the button before it, so only the colors argument differs.
            GalaxyButtons.Primary(
                text = "Xlarge",
                size = GalaxyButtonsSizes.xlarge(),
                colors = primaryButtonColor(),
            ) { }
            // This button keeps the default colors, so it differs from the first button only by
            // enabled = false.
            GalaxyButtons.Primary(text = "Xlarge", size = GalaxyButtonsSizes.xlarge(), enabled = false) { }
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Primary(text = "Large", size = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Primary(
                text = "Large",
                size = GalaxyButtonsSizes.large(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "Large", size = GalaxyButtonsSizes.large(), enabled = false) { }
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Primary(text = "medium", size = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Primary(
                text = "medium",
                size = GalaxyButtonsSizes.medium(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "medium", size = GalaxyButtonsSizes.medium(), enabled = false) { }
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Primary(text = "small", size = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Primary(
                text = "small",
                size = GalaxyButtonsSizes.small(),
                colors = primaryButtonColor(),
            ) { }
            GalaxyButtons.Primary(text = "small", size = GalaxyButtonsSizes.small(), enabled = false) { }
        }
    }
}

/**
 * Same layout as addPrimaryButtons, using Secondary buttons and secondaryButtonColor().
 */
fun addSecondaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = secondaryItem)
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Secondary(text = "XLarge", size = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Secondary(
                text = "XLarge",
                size = GalaxyButtonsSizes.xlarge(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "XLarge", size = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Secondary(text = "Large", size = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Secondary(
                text = "Large",
                size = GalaxyButtonsSizes.large(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "Large", size = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Secondary(text = "medium", size = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Secondary(
                text = "medium",
                size = GalaxyButtonsSizes.medium(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "medium", size = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Secondary(text = "small", size = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Secondary(
                text = "small",
                size = GalaxyButtonsSizes.small(),
                colors = secondaryButtonColor(),
            ) { }
            GalaxyButtons.Secondary(text = "small", size = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}

/**
 * Same layout as addPrimaryButtons, using Tertiary buttons and tertiaryButtonColor().
 */
fun addTertiaryButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = tertiaryItem)
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Tertiary(text = "XLarge", size = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Tertiary(
                text = "XLarge",
                size = GalaxyButtonsSizes.xlarge(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "XLarge", size = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Tertiary(text = "Large", size = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Tertiary(
                text = "Large",
                size = GalaxyButtonsSizes.large(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "Large", size = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Tertiary(text = "medium", size = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Tertiary(
                text = "medium",
                size = GalaxyButtonsSizes.medium(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "medium", size = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Tertiary(text = "small", size = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Tertiary(
                text = "small",
                size = GalaxyButtonsSizes.small(),
                colors = tertiaryButtonColor(),
            ) { }
            GalaxyButtons.Tertiary(text = "small", size = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}

/**
 * Same layout as addPrimaryButtons, using Yellow buttons and yellowButtonColor(). addAllSections
 * calls this only when its flag is true.
 */
fun addYellowButtons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = yellowItem)
    lazyListScope.item {
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = h0.c_2.a.d(), verticalAlignment = s1.c_2.a.l()) {
            GalaxyButtons.Yellow(text = "XLarge", size = GalaxyButtonsSizes.xlarge()) { }
            GalaxyButtons.Yellow(
                text = "XLarge",
                size = GalaxyButtonsSizes.xlarge(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "XLarge", size = GalaxyButtonsSizes.xlarge(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Yellow(text = "Large", size = GalaxyButtonsSizes.large()) { }
            GalaxyButtons.Yellow(
                text = "Large",
                size = GalaxyButtonsSizes.large(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "Large", size = GalaxyButtonsSizes.large(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Yellow(text = "medium", size = GalaxyButtonsSizes.medium()) { }
            GalaxyButtons.Yellow(
                text = "medium",
                size = GalaxyButtonsSizes.medium(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "medium", size = GalaxyButtonsSizes.medium(), enabled = false) {}
        }
    }
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = h0.c_2.a.d(),
            verticalAlignment = s1.c_2.a.l(),
        ) {
            GalaxyButtons.Yellow(text = "small", size = GalaxyButtonsSizes.small()) { }
            GalaxyButtons.Yellow(
                text = "small",
                size = GalaxyButtonsSizes.small(),
                colors = yellowButtonColor(),
            ) { }
            GalaxyButtons.Yellow(text = "small", size = GalaxyButtonsSizes.small(), enabled = false) {}
        }
    }
}
