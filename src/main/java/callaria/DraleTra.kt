/*
 * Draws a contextual message as a row: a left column holds a tinted icon and, unless hidden, a
 * thin vertical divider, and a right column holds a title above a description with highlighted
 * spans. Info, Success, Warning and Error each supply a default color set from DraleTraDefaults
 * and a default drawable icon, then delegate to DraleTraImpl. Only Success forwards hideDivider
 * and defaults it to true, so by default it draws no divider while the other three always draw
 * one. The title style depends on a tablet boolean resource.
 */
package callaria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.R
import app.ui.theme.GalaxyTheme

object DraleTra {

    @Composable
    fun DraleTraImpl(
        modifier: Modifier = Modifier,
        title: String,
        description: String,
        colors: MessageColors,
        highlights: List<Highlight>,
        icon: Painter,
        hideDivider: Boolean = false
    ) {
        val isTablet = booleanResource(R.bool.is_tablet)

        // IntrinsicSize.Max makes the row as tall as its taller column, which gives the divider's
        // weight(1f) a bounded height to fill, so the line stretches down alongside the text
        // column.
        Row(
            modifier = modifier.height(IntrinsicSize.Max),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null content description, accessibility services skip the icon; it takes
                // the title color so icon and heading share one tint.
                Icon(
                    modifier = Modifier.size(dimensionResource(R.dimen.contextual_message_icon_size)),
                    painter = icon,
                    contentDescription = null,
                    tint = colors.titleColor
                )
                // When hideDivider is true, the left column holds only the icon and neither the
                // spacer nor the line is drawn.
                if (!hideDivider) {
                    Spacer(
                        Modifier.size(dimensionResource(R.dimen.contextual_message_icon_padding_bottom))
                    )
                    // weight(1f) gives the divider all the column height left after the icon and
                    // spacer, and width(1.dp) keeps it a hairline.
                    Divider(
                        Modifier
                            .weight(1f)
                            .width(1.dp),
                        color = GalaxyTheme.colors.divider
                    )
                }
            }
            // The text column takes the remaining row width; its start padding sets the gap from
            // the icon, and the bottom 8.dp also counts toward the row height the divider
            // stretches to.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.contextual_message_icon_padding_end),
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // Tablets get headlineTitle2, and all other devices get headlineTitle3.
                Text(
                    text = title,
                    color = colors.titleColor,
                    style = if (isTablet) GalaxyTheme.typography.headlineTitle2 else GalaxyTheme.typography.headlineTitle3
                )
                Spacer(
                    Modifier.size(dimensionResource(R.dimen.contextual_message_title_padding_bottom))
                )
                // The description and highlights go to HighlightedText, drawn in the content color
                // rather than the title color.
                HighlightedText(
                    modifier = Modifier.fillMaxWidth(),
                    text = description,
                    highlights = highlights,
                    color = colors.contentColor
                )
            }
        }
    }


    @Composable
    fun Info(
        modifier: Modifier = Modifier,
        title: String,
        description: String,
        highlights: List<Highlight>,
        colors: MessageColors = DraleTraDefaults.infoColors(),
        icon: Painter = painterResource(R.drawable.ic_info_circular)
    ) {
        // hideDivider is not passed here, so DraleTraImpl's default of false applies and the
        // divider is always shown.
        DraleTraImpl(
            modifier = modifier,
            title = title,
            description = description,
            colors = colors,
            highlights = highlights,
            icon = icon
        )
    }

    @Composable
    fun Success(
        modifier: Modifier = Modifier,
        title: String,
        description: String,
        highlights: List<Highlight>,
        colors: MessageColors = DraleTraDefaults.successColors(),
        icon: Painter = painterResource(R.drawable.ic_check_success_circular),
        hideDivider: Boolean = true
    ) {
        // Success forwards hideDivider, so callers can turn the divider back on by passing false.
        DraleTraImpl(
            modifier = modifier,
            title = title,
            description = description,
            colors = colors,
            highlights = highlights,
            icon = icon,
            hideDivider = hideDivider
        )
    }

    @Composable
    fun Warning(
        modifier: Modifier = Modifier,
        title: String,
        description: String,
        highlights: List<Highlight>,
        colors: MessageColors = DraleTraDefaults.warningColors(),
        icon: Painter = painterResource(R.drawable.ic_warning_circular)
    ) {
        DraleTraImpl(
            modifier = modifier,
            title = title,
            description = description,
            colors = colors,
            highlights = highlights,
            icon = icon
        )
    }

    @Composable
    fun Error(
        modifier: Modifier = Modifier,
        title: String,
        description: String,
        highlights: List<Highlight>,
        colors: MessageColors = DraleTraDefaults.errorColors(),
        icon: Painter = painterResource(R.drawable.ic_error_circular)
    ) {
        DraleTraImpl(
            modifier = modifier,
            title = title,
            description = description,
            colors = colors,
            highlights = highlights,
            icon = icon
        )
    }
}
