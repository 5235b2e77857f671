/*
 * Renders one clickable row of program history: a 48dp thumbnail with an optional type badge on
 * top, then a one-line title that fills the remaining width, then a chevron. The isLast flag
 * changes the row's look: the last row gets a rounded, block-colored background and drops the
 * chevron. A tap anywhere on the row calls onClickProgram. The badge drawable comes from cardIcon,
 * which may return null for a program type, and then only the image is shown.
 */
package app.myspace.programs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.resolveColor
import app.ui.extensions.conditional
import app.typography.FontFamilies.brandFamily
import app.ui.theme.GalaxyTheme
import coil.compose.AsyncImage
import fr.telrobex.apps.info.R
import history.ProgramHistory

@Composable
fun ProgramItem(
    program: ProgramHistory,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    onClickProgram: () -> Unit
) {
    val titlePaddingStart =
        dimensionResource(R.dimen.item_tv_program_title_padding_start)
    val textSize = dimensionResource(R.dimen.item_tv_program_title_size)
    val textLineHeight = dimensionResource(R.dimen.item_tv_program_title_line_height)
    val padding = dimensionResource(R.dimen.item_tv_program_padding)
    // This color is read from a theme attribute, so it follows the active theme, and it is used
    // only for the last row's background.
    val blockColor = resolveColor(R.attr.ftvi_blockColor)
    val iconSize = dimensionResource(R.dimen.my_space_programmes_icon_size)

    // Order matters in this chain. Because clickable and the background come before padding, both
    // the tap area and the rounded fill cover the padded space as well.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClickProgram() }
            .conditional(isLast) {
                this.background(
                    blockColor, RoundedCornerShape(10.dp)
                )
            }
            .padding(padding),
        horizontalArrangement = Arrangement.Start
    ) {

        // Inside the Box the badge is declared after the image, so it draws over the thumbnail,
        // centered and inset by 4dp.
        Box(
            Modifier.size(48.dp), contentAlignment = Alignment.Center
        ) {
            // The placeholder and the error image use the same drawable, so a row that is still
            // loading and a row whose image failed look the same.
            AsyncImage(
                model = program.image,
                contentDescription = "image de " + program.name,
                placeholder = painterResource(R.drawable.img_placeholder_large),
                error = painterResource(R.drawable.img_placeholder_large),
                contentScale = ContentScale.Crop
            )

            // When cardIcon returns null, no badge is drawn and the Box holds only the image.
            val programIcon = cardIcon(program.type)
            if (programIcon != null) {
                Icon(
                    painter = painterResource(programIcon),
                    contentDescription = stringResource(R.string.bookmark_image_description),
                    modifier = Modifier
                        .padding(4.dp)
                        .size(iconSize),
                    tint = Color.Unspecified
                )
            }
        }

        // weight(1f) together with width(0.dp) gives the title only the space left after the
        // thumbnail and the chevron, so a long name is cut off with an ellipsis on one line
        // instead of pushing the chevron out of the row.
        Text(
            text = program.name,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = titlePaddingStart)
                .weight(1f)
                .width(0.dp),
            color = GalaxyTheme.colors.textPrimary,
            style = TextStyle(
                fontFamily = brandFamily,
                fontSize = textSize.value.sp,
                lineHeight = textLineHeight.value.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )


        // Only rows other than the last one get this trailing arrow. It is tinted from a theme
        // attribute rather than a fixed color.
        if (!isLast) {
            // Chevron
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_right_arrow_grey
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = resolveColor(R.attr.colorSecondary)
            )
        }
    }
}
