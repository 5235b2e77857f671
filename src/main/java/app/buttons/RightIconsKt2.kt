/*
 * Builds a demo list of buttons that carry their icon on the right side. It does this by appending
 * items to a LazyListScope that the caller supplies. allRightIcons is the entry point: it calls
 * five section builders in a fixed order, skips the yellow section when includeYellowButtons is
 * false, and gives each section the same padded Modifier. Each section appends one header item and
 * then four button rows, from xlarge down to small. Every row shows the same three variants:
 * plain, with a border stroke, and disabled. Nothing is drawn while these functions run; they only
 * register item lambdas, which the lazy list composes later as rows become visible.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.style.BorderStrokes
import buttons.IconAlignment
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes

/**
 * Call this only while a LazyListScope is being filled, for example inside a LazyColumn content
 * block, because all it does is append items. The order of the calls below is the order of the
 * sections on screen. With includeYellowButtons set to true it adds 25 items (five sections, each
 * one header plus four rows); with false it adds 20.
 */
fun allRightIcons(
    includeYellowButtons: Boolean,
    lazyListScope: LazyListScope
) {
    // Horizontal inset in dp for every section. It is held as a Float and converted with the Float
    // .dp extension each time it is used. In an item 360dp wide, 5dp on each side leaves 350dp for
    // the row content.
    val padding = 5f
    // The vertical inset at section level is zero. The rows add their own 10dp of vertical padding
    // inside this, except the primary xlarge row, which adds none.
    val verticalPadding = 0f
    // Each section gets its own Modifier built from the same two values. Changing the inset for
    // one section therefore means editing only that call's argument.
    primaryRightIcons(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = verticalPadding.dp),
        lazyListScope = lazyListScope
    )

    // The secondary section lands after the primary one because LazyListScope.item appends in call
    // order. Moving this call reorders the list.
    secondaryRightIcons(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = verticalPadding.dp),
        lazyListScope = lazyListScope
    )

    // The tertiary section has the same four-row layout, using tertiary button and border styles.
    tertiaryRightIcons(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = verticalPadding.dp),
        lazyListScope = lazyListScope
    )

    // This is the only optional section. When the flag is false its five items are never
    // registered, and the weather section follows tertiary directly.
    if (includeYellowButtons) {
        // When included, the yellow section sits between tertiary and weather.
        yellowRightIcons(
            modifier = Modifier.padding(horizontal = padding.dp, vertical = verticalPadding.dp),
            lazyListScope = lazyListScope
        )
    }

    // The weather section is always added and always comes last, whether or not the yellow section
    // was added.
    weatherRightIcons(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = verticalPadding.dp),
        lazyListScope = lazyListScope
    )



}

/**
 * Appends the primary section: a header item, then one item per size, 12 buttons in all. Every
 * button gets the same placeholder drawable with IconAlignment.RIGHT. Rows differ only in their
 * GalaxyButtonsSizes value and text label. The caller's modifier is the base of every row, so its
 * horizontal padding reaches all four rows.
 */
fun primaryRightIcons(
    modifier: Modifier,
    lazyListScope: LazyListScope
) {

    // The header is a lazy item of its own, so the list can compose, measure and dispose it
    // separately from the button rows.
    lazyListScope.item {
        // The header text is given LayoutDirection.Ltr explicitly instead of taking the ambient
        // layout direction. It stays left-to-right even in a right-to-left locale.
        LocalizedContent(
            label = "Primary With Right Icon",
            textDirection = LayoutDirection.Ltr
        )
    }
    // The xlarge row. Unlike every other row in these sections, it has no added 10dp vertical
    // padding. Its buttons therefore sit directly under the header, with only the caller's zero
    // vertical inset between them.
    lazyListScope.item {


        // fillMaxWidth stretches the row across the width left after the caller's 5dp on each
        // side, and Arrangement.Start packs the buttons against the leading edge. Row does not
        // wrap, so buttons that do not fit are not moved to a second line.
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // First variant of the row: no borders argument and no enabled argument, so the button
            // uses whatever defaults GalaxyButtons.Primary declares.
            GalaxyButtons.Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // Second variant: identical to the first except that borders is set to
            // BorderStrokes.primary(). That is the only argument that separates the two.
            GalaxyButtons.Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.primary(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // Third variant: enabled = false. An onClick lambda is still supplied; whether it can
            // run for a disabled button is decided inside GalaxyButtons.Primary.
            GalaxyButtons.Primary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )
        }
    }

    // The large row. Because each size is a separate item, the lazy list can compose and drop rows
    // one at a time while scrolling, rather than all four together.
    lazyListScope.item {


        // The order of the modifiers matters. The caller's padding wraps the outside, fillMaxWidth
        // fills the space inside it, and the 10dp vertical padding is applied inside that. With
        // the caller's zero vertical inset, each row gets 10dp above and below its buttons, which
        // makes 20dp between the buttons of two consecutive rows before any spacing the list
        // itself adds.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // painterResource is a composable function. It can only be called here, inside the
            // item's content lambda, and not directly in the body of primaryRightIcons, which is a
            // plain function.
            GalaxyButtons.Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

            )
            // Bordered large button. It uses the same BorderStrokes.primary() call as the bordered
            // button in every other primary row, so a change to that stroke shows up in all four
            // sizes.
            GalaxyButtons.Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.primary(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
            // Disabled large button. Its click message is the same text as its two neighbours', so
            // the printed line shows the size but not which variant was pressed.
            GalaxyButtons.Primary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
            )
        }
    }

    // The medium row keeps the large row's structure and swaps in GalaxyButtonsSizes.medium().
    lazyListScope.item {

        // The labels keep the casing written here: "medium" and "small" are lowercase while "Xl"
        // and "Large" are capitalised. Each click message reuses its row's label word.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {


            // Each click handler only writes a line to standard output through println; no state
            // is read or changed.
            GalaxyButtons.Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )

            // Bordered medium button, styled with the primary stroke like the other bordered
            // buttons in this section.
            GalaxyButtons.Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.primary(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

            )

            // Disabled medium button, with the same label and size as the two before it.
            GalaxyButtons.Primary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
            )
        }
    }

    // The small row is the last item of the primary section. The next item in the list is the
    // secondary header.
    lazyListScope.item {
        // This row uses the same modifier chain as the large and medium rows, so it gets the same
        // 5dp sides and 10dp top and bottom.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain small button built from GalaxyButtonsSizes.small(). The sizes object is
            // created anew on each call here rather than shared between buttons.
            GalaxyButtons.Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
            // Bordered small button.
            GalaxyButtons.Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.primary(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
            // Disabled small button, the last of the section's 12 buttons.
            GalaxyButtons.Primary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
        }
    }
}


/**
 * Appends the secondary section: a header followed by four rows of GalaxyButtons.Secondary, with
 * bordered variants taking BorderStrokes.secondary(). Unlike the primary section, all four rows,
 * including xlarge, add 10dp of vertical padding. The spacing under this header is therefore
 * larger than under the primary header.
 */
fun secondaryRightIcons(
    modifier: Modifier,
    lazyListScope: LazyListScope
) {
    // The header item comes first, so the label always appears above the section's rows.
    lazyListScope.item {
        // The label is fixed English text handed to LocalizedContent exactly as written.
        LocalizedContent(
            label = "Secondary With Right Icon",
            textDirection = LayoutDirection.Ltr
        )
    }


    // The xlarge secondary row, padded vertically like the other rows.
    lazyListScope.item {

        // Same modifier chain as the padded primary rows: caller padding, then full width, then
        // 10dp vertically.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain xlarge secondary button, which uses the default border and enabled values of
            // GalaxyButtons.Secondary.
            GalaxyButtons.Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // The bordered variant passes the secondary stroke. Pairing a Secondary button with a
            // primary stroke would need this argument changed in all four rows.
            GalaxyButtons.Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.secondary(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // Disabled xlarge secondary button.
            GalaxyButtons.Secondary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

        }
    }

    // The large secondary row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {



            // Plain large button; the placeholder drawable is looked up through painterResource
            // again for each button.
            GalaxyButtons.Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
                )

            // Bordered large secondary button.
            GalaxyButtons.Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.secondary(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
                )
            // Disabled large secondary button.
            GalaxyButtons.Secondary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
                )
        }
    }
    // The medium secondary row follows directly, with no header or spacer item between rows.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain medium secondary button.
            GalaxyButtons.Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
                )

            // Bordered medium secondary button.
            GalaxyButtons.Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.secondary(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
                )

            // Disabled medium secondary button.
            GalaxyButtons.Secondary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
                )
        }
    }

    // The small secondary row closes the section; the tertiary header is appended after it.
    lazyListScope.item {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {


            // Plain small secondary button.
            GalaxyButtons.Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
                )
            // Bordered small secondary button.
            GalaxyButtons.Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.secondary(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
                )

            // Disabled small secondary button.
            GalaxyButtons.Secondary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
                )
        }
    }


}

/**
 * Appends the tertiary section in the same shape as the secondary one: a header, then xlarge,
 * large, medium and small rows, each with plain, bordered and disabled GalaxyButtons.Tertiary
 * buttons. The border stroke comes from BorderStrokes.tertiary().
 */
fun tertiaryRightIcons(
    modifier: Modifier,
    lazyListScope: LazyListScope
) {
    // Header item for the tertiary section.
    lazyListScope.item {
        // The label is left-to-right like the other headers.
        LocalizedContent(
            label = "Tertiary With Right Icon",
            textDirection = LayoutDirection.Ltr
        )
    }


    // The xlarge tertiary row, with 10dp vertical padding.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain xlarge tertiary button.
            GalaxyButtons.Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // Bordered xlarge tertiary button, using the tertiary stroke.
            GalaxyButtons.Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.tertiary(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

            // Disabled xlarge tertiary button.
            GalaxyButtons.Tertiary(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )

        }
    }

    // The large tertiary row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {



            // Plain large tertiary button.
            GalaxyButtons.Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
            )

            // Bordered large tertiary button.
            GalaxyButtons.Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.tertiary(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
            )
            // Disabled large tertiary button.
            GalaxyButtons.Tertiary(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },
            )
        }
    }
    // The medium tertiary row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain medium tertiary button.
            GalaxyButtons.Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
            )

            // Bordered medium tertiary button.
            GalaxyButtons.Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.tertiary(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
            )

            // Disabled medium tertiary button.
            GalaxyButtons.Tertiary(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
            )
        }
    }

    // The small tertiary row, the last item before yellow or, when yellow is skipped, before
    // weather.
    lazyListScope.item {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {


            // Plain small tertiary button.
            GalaxyButtons.Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
            // Bordered small tertiary button.
            GalaxyButtons.Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.tertiary(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )

            // Disabled small tertiary button.
            GalaxyButtons.Tertiary(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
        }
    }


}

/**
 * Appends the yellow section, using GalaxyButtons.Yellow and BorderStrokes.yellow(). It is reached
 * only when allRightIcons is called with includeYellowButtons set to true. Called directly, it
 * adds its five items regardless of that flag.
 */
fun yellowRightIcons(
    modifier: Modifier,
    lazyListScope: LazyListScope
) {
    // Header item for the yellow section.
    lazyListScope.item {
        LocalizedContent(
            label = "Yellow With Right Icon",
            textDirection = LayoutDirection.Ltr
        )
    }
    // The xlarge yellow row.
    lazyListScope.item {

        // Padded like the secondary and tertiary rows, with 10dp top and bottom inside the
        // caller's inset.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {


            // Plain xlarge yellow button.
            GalaxyButtons.Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },

                )
            // Bordered xlarge yellow button, using the yellow stroke.
            GalaxyButtons.Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.yellow(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },

                )
            // Disabled xlarge yellow button.
            GalaxyButtons.Yellow(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },
            )
        }
    }
    // The large yellow row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Plain large yellow button.
            GalaxyButtons.Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
            // Bordered large yellow button.
            GalaxyButtons.Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.yellow(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
            // Disabled large yellow button.
            GalaxyButtons.Yellow(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
        }
    }

    // The medium yellow row.
    lazyListScope.item {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Plain medium yellow button.
            GalaxyButtons.Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )

            // Bordered medium yellow button.
            GalaxyButtons.Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.yellow(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )

            // Disabled medium yellow button.
            GalaxyButtons.Yellow(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },
            )
        }
    }

    // The small yellow row, which ends the optional section.
    lazyListScope.item {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Plain small yellow button.
            GalaxyButtons.Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
            // Bordered small yellow button.
            GalaxyButtons.Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.yellow(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },
            )
            // Disabled small yellow button.
            GalaxyButtons.Yellow(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },

                )
        }
    }
}

/**
 * Appends the weather section, the last in the list. Its buttons are built with GalaxyButtons.Icon
 * rather than a function named after the section, and its bordered variants use
 * BorderStrokes.weather(). Like the other variants, each button here receives both text and a
 * right-aligned painter.
 */
fun weatherRightIcons(
    modifier: Modifier,
    lazyListScope: LazyListScope
) {

    // Header item for the weather section.
    lazyListScope.item {
        // The header label names the section "Weather", while the buttons below come from
        // GalaxyButtons.Icon.
        LocalizedContent(
            label = "Weather With Right Icon",
            textDirection = LayoutDirection.Ltr
        )
    }
    // The xlarge weather row.
    lazyListScope.item {
        // Same three-button row layout, packed at the start with 10dp of vertical padding.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {


            // Plain xlarge button from GalaxyButtons.Icon, still given the text "Xl" alongside its
            // painter.
            GalaxyButtons.Icon(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },

                )

            // Bordered xlarge button, using the weather stroke.
            GalaxyButtons.Icon(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.weather(),
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },

                )

            // Disabled xlarge weather button.
            GalaxyButtons.Icon(
                text = "Xl",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = {
                    println("Button Clicked Xl")
                },

                )
        }
    }
    // The large weather row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Plain large weather button.
            GalaxyButtons.Icon(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )

            // Bordered large weather button.
            GalaxyButtons.Icon(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.weather(),
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
            // Disabled large weather button.
            GalaxyButtons.Icon(
                text = "Large",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = {
                    println("Button Clicked Large")
                },

                )
        }
    }
    // The medium weather row.
    lazyListScope.item {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Plain medium weather button.
            GalaxyButtons.Icon(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )

            // Bordered medium weather button.
            GalaxyButtons.Icon(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.weather(),
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )

            // Disabled medium weather button.
            GalaxyButtons.Icon(
                text = "medium",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = {
                    println("Button Clicked medium")
                },

                )
        }
    }

    // The small weather row is the final item that allRightIcons appends.
    lazyListScope.item {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            // Plain small weather button.
            GalaxyButtons.Icon(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },

                )
            // Bordered small weather button.
            GalaxyButtons.Icon(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                borders = BorderStrokes.weather(),
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },

                )
            // Disabled small weather button, the last button in the list.
            GalaxyButtons.Icon(
                text = "small",
                painter = painterResource(DrawableResources.icon_placeholder),
                alignment = IconAlignment.RIGHT,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = {
                    println("Button Clicked small")
                },

                )
        }
    }

}
