/*
 * Fills a lazy list with a showcase of icon buttons, grouped first by button style and then by
 * size. addLeftIcons is the entry point. It calls the Primary, Secondary, Tertiary, optional
 * Yellow and Weather builders in that order. Each builder only appends items to the given
 * LazyListScope, so that call order is also the order on screen. Every builder appends one header
 * text item, then one Row item per size from xlarge down to small. Each Row holds a default
 * button, a custom-colored button and a disabled button. The click handlers are empty lambdas and
 * nothing is kept between items.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import buttons.GalaxyButtons.Icon
import buttons.GalaxyButtons.Primary
import buttons.GalaxyButtons.Secondary
import buttons.GalaxyButtons.Yellow
import buttons.GalaxyButtons.Tertiary
import buttons.GalaxyButtonsSizes

/**
 * Appends five items for the Primary style. This is a plain function, not a composable, so it must
 * be called while a lazy list's content lambda builds its scope; the composable work runs later
 * inside each item lambda. It is the only builder that passes alignment =
 * buttons.IconAlignment.LEFT, and it does so only in its xlarge, large and medium rows.
 */
fun addPrimaryLeftIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    // The header item takes no modifier, so the horizontal padding the caller passes in reaches
    // only the button rows, not this title.
    lazyListScope.item {
        // The title text is the style name. The subtitle2 style, the primary default color and
        // LEFT gravity are repeated in every section header, so a header change has to be made
        // five times.
        GalaxyText(
            text = "Primary",
            style = GalaxyTextDefaults.subtitle2(
                color = GalaxyTextDefaults.primaryDefaultColor,
            ),
            gravity = GalaxyTextGravity.LEFT,
        )
    }
    // The caller's modifier is applied first, and fillMaxWidth then takes the width left inside
    // its padding. For example, with the 5.dp horizontal padding from addLeftIcons in a 360.dp
    // wide list, the Row is 350.dp wide. The trailing 10.dp vertical padding makes the item 20.dp
    // taller than its tallest button.
    lazyListScope.item {
        // Arrangement.Start packs the three buttons against the leading edge with no spacing
        // between them. Row does not wrap, so a larger size preset or a longer label still has to
        // fit on one line.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Baseline variant. It passes neither colors nor enabled, so the Primary defaults
            // apply for both; each of the next two buttons changes exactly one of these.
            Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Same arguments as the button before it plus colors from primaryButtonColor(), so any
            // visible difference between the two comes from that color set alone.
            Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                colors = primaryButtonColor(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Disabled variant with default colors. Painter, alignment, size and onClick match the
            // first button, so the row compares enabled against disabled at one size.
            Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
        }
    }
    // Identical to the xlarge row except that the label and the sizes preset change to large. Keep
    // the three Primary rows in step when editing one of them.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // GalaxyButtonsSizes.large() is called separately for each button, so each of the
            // three gets its own size value rather than sharing one instance across the row.
            Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Colored large variant; colors is the only extra argument compared with the button
            // above it.
            Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                colors = primaryButtonColor(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Disabled large variant, still with the left alignment passed explicitly.
            Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
        }
    }
    // Medium row. The label is lower-case here and in the small row, while the larger rows use
    // "Xl" and "Large"; the text is shown exactly as written.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default medium Primary with explicit left alignment, the last size in this section
            // to pass it.
            Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Colored medium variant from primaryButtonColor().
            Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                colors = primaryButtonColor(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Disabled medium variant with default colors.
            Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = buttons.IconAlignment.LEFT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
        }
    }
    // Last Primary item. After it, this section has added five items, header included, and the
    // next builder's header follows directly.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the larger Primary rows, this row passes no alignment. Icon placement here
            // comes from the default of that parameter, with only painter supplied.
            Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Colored small variant; colors is the only argument added compared with the button
            // above it.
            Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                colors = primaryButtonColor(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Disabled small variant, with neither alignment nor colors passed.
            Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
        }
    }

}

/**
 * Same five-item layout as the Primary section: a header, then the xlarge, large, medium and small
 * rows. No Secondary call passes alignment, so the icon is supplied only through painter.
 */
fun addSecondaryLeftIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Secondary header, built like the Primary one apart from its text.
    lazyListScope.item {
        GalaxyText(
            text = "Secondary",
            style = GalaxyTextDefaults.subtitle2(
                color = GalaxyTextDefaults.primaryDefaultColor,
            ),
            gravity = GalaxyTextGravity.LEFT,
        )
    }

    // Xlarge Secondary row, with the same modifier chain and arrangement as every other row in the
    // list.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default-colored Secondary button. The blank line inside the argument list has no
            // effect on the call.
            Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Colored variant using secondaryButtonColor(), the helper paired with this style in
            // place of primaryButtonColor().
            Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = secondaryButtonColor(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Disabled Secondary button, with colors left at the default.
            Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
        }
    }
    // Large Secondary row; it differs from the xlarge row only in its label and sizes preset.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default large Secondary button.
            Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Colored large Secondary button.
            Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = secondaryButtonColor(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Disabled large Secondary button.
            Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
        }
    }
    // Medium Secondary row, with the same three-variant pattern.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Colored medium Secondary button from secondaryButtonColor().
            Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = secondaryButtonColor(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Disabled medium Secondary button.
            Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
        }
    }
    // Small Secondary row, the last of the five Secondary items.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Colored small Secondary button.
            Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = secondaryButtonColor(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Disabled small Secondary button, closing the Secondary section.
            Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
        }
    }

}

/**
 * Appends the Tertiary section: five items in the same order as the Secondary ones, with Tertiary
 * buttons and tertiaryButtonColor() for the colored variant. Like Secondary, it supplies the icon
 * only through painter and passes no alignment.
 */
fun addTertiaryLeftIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Tertiary header, the third title in the list.
    lazyListScope.item {
        GalaxyText(
            text = "Tertiary",
            style = GalaxyTextDefaults.subtitle2(
                color = GalaxyTextDefaults.primaryDefaultColor,
            ),
            gravity = GalaxyTextGravity.LEFT,
        )
    }

    // Xlarge Tertiary row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default xlarge Tertiary button.
            Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Colored xlarge Tertiary button from tertiaryButtonColor().
            Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = tertiaryButtonColor(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Disabled xlarge Tertiary button with default colors.
            Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
        }
    }
    // Large Tertiary row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Colored large Tertiary button.
            Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = tertiaryButtonColor(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
        }
    }
    // Medium Tertiary row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Colored medium Tertiary button.
            Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = tertiaryButtonColor(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
        }
    }
    // Small Tertiary row, the last item this builder appends.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Colored small Tertiary button.
            Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = tertiaryButtonColor(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Disabled small Tertiary button.
            Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
        }
    }

}

/**
 * Appends the Yellow section, the only one that addLeftIcons makes optional. When it is skipped,
 * none of these five items exist and the Weather header follows the last Tertiary row.
 */
fun addYellowLeftIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item {
        GalaxyText(
            text = "Yellow",
            style = GalaxyTextDefaults.subtitle2(
                color = GalaxyTextDefaults.primaryDefaultColor,
            ),
            gravity = GalaxyTextGravity.LEFT,
        )
    }

    // Xlarge Yellow row, built like the rows of the other styles.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            // Colored xlarge Yellow button from yellowButtonColor().
            Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = yellowButtonColor(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
            Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { }
            )
        }
    }
    // Large Yellow row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            // Colored large Yellow button.
            Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = yellowButtonColor(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
            Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { }
            )
        }
    }

    // Medium Yellow row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            // Colored medium Yellow button.
            Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = yellowButtonColor(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
            Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { }
            )
        }
    }
    // Small Yellow row, the last Yellow item.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
            // Colored small Yellow button. The trailing comma after onClick is allowed in Kotlin
            // and does not change the call.
            Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),

                colors = yellowButtonColor(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = { },
            )
            // Disabled small Yellow button.
            Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { }
            )
        }
    }


}


/**
 * Appends the Weather section using the Icon button from GalaxyButtons instead of a styled button,
 * with weatherButtonColor() for the colored variant. Each call passes a text label as well as the
 * painter.
 */
fun addWeatherLeftIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item {
        GalaxyText(
            text = "Weather",
            style = GalaxyTextDefaults.subtitle2(
                color = GalaxyTextDefaults.primaryDefaultColor,
            ),
            gravity = GalaxyTextGravity.LEFT,
        )
    }

    // Xlarge Weather row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Here size is written before painter. All arguments are named, so this order has no
            // effect on the call.
            Icon(
                text = "Xl",

                sizes = GalaxyButtonsSizes.xlarge(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Colored xlarge Icon button.
            Icon(
                text = "Xl",

                colors = weatherButtonColor(),
                sizes = GalaxyButtonsSizes.xlarge(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Disabled xlarge Icon button with default colors.
            Icon(
                text = "Xl",
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
        }
    }

    // Large Weather row, keeping the same size-then-painter argument order as the xlarge row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                text = "Large",

                sizes = GalaxyButtonsSizes.large(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Colored large Icon button.
            Icon(
                text = "Large",

                colors = weatherButtonColor(),
                sizes = GalaxyButtonsSizes.large(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            Icon(
                text = "Large",
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
        }
    }


    // Medium Weather row.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                text = "medium",

                sizes = GalaxyButtonsSizes.medium(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Colored medium Icon button.
            Icon(
                text = "medium",

                colors = weatherButtonColor(),
                sizes = GalaxyButtonsSizes.medium(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            Icon(
                text = "medium",
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
        }
    }
    // Small Weather row, the last item appended to the list.
    lazyListScope.item {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                text = "small",

                sizes = GalaxyButtonsSizes.small(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Colored small Icon button.
            Icon(
                text = "small",

                colors = weatherButtonColor(),
                sizes = GalaxyButtonsSizes.small(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
            // Disabled small Icon button, the last button in the list.
            Icon(
                text = "small",
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                painter = painterResource(DrawableResources.icon_placeholder),
                onClick = { }
            )
        }
    }


}

/**
 * Entry point. showYellow decides whether the list gets 25 items (five sections of five) or 20.
 * Each builder receives a new Modifier with 5.dp horizontal and 0.dp vertical padding, so a row's
 * vertical spacing comes only from the 10.dp padding added inside it.
 */
fun addLeftIcons(showYellow: Boolean, lazyListScope: LazyListScope) {
    // Primary is appended first, so it takes item indices 0 to 4.
    addPrimaryLeftIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
    addSecondaryLeftIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
    addTertiaryLeftIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
    // item is called without a key, so each item is placed by its position. Toggling showYellow
    // moves the Weather items from indices 20–24 to 15–19.
    if(showYellow) {
        addYellowLeftIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
    }
    // Weather is appended last whether or not Yellow is shown, so it always ends the list.
    addWeatherLeftIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
}
