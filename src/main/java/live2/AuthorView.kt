/*
 * Lays out a reusable author header as a full-width surface-coloured row. The row holds a circular
 * author image and, beside it, a column with the author's name above a company-and-date line.
 * Image, name and company come from the LiveMessageAuthorUIModel, and the date comes from a
 * separate string. The avatar size and the vertical gap between name and company line depend on
 * the window size class. The company and date are handed to CompanyDateText, which decides how the
 * two are combined.
 */
package live2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.text.CompanyDateText
import app.ui.theme.DimensionDefaults
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import cardlive.LiveMessageAuthorUIModel
import coil.compose.AsyncImage

// Réutilisable
@Composable
fun AuthorView(
    modifier: Modifier = Modifier,
    authorUIModel: LiveMessageAuthorUIModel,
    publishedDate: String,
) {
    val dimensions = DimensionDefaults.dimensionsSaver.current
    val screenType = rememberScreenInfo().sizeInfo
    // Compact windows use the dimension9 avatar size, and all other window sizes use dimension10.
    val authorImageSize = when (screenType) {
        is ScreenType.WindowSize.Compact -> dimensions.dimension9.dp
        else -> dimensions.dimension10.dp
    }
    // Compact windows use a fixed 3dp gap between the name and the company line instead of a theme
    // dimension, while wider windows use dimension26.
    val spaceTitleCompanyDate = when (screenType) {
        is ScreenType.WindowSize.Compact -> 3.dp
        else -> dimensions.dimension26.dp
    }

    val surfaceColor = GalaxyTheme.colors.surface

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = surfaceColor),
    ) {
        // The positional arguments are model, content description, modifier, placeholder and
        // error, so the signature placeholder covers both the loading state and a failed load of
        // authorUIModel.image.
        AsyncImage(
            authorUIModel.image,
            "",
            Modifier.size(authorImageSize).clip(CircleShape),
            painterResource(DrawableResources.placeholder_signature_live),
            painterResource(DrawableResources.placeholder_signature_live),
        )
        // size sets both width and height to dimension2, but inside the Row only its width
        // matters, and it works as the horizontal gap between image and text.
        Spacer(modifier = Modifier.size(dimensions.dimension2.dp))
        // Center arrangement groups the name and the company-and-date line in the middle of
        // whatever height the column is given.
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                authorUIModel.name,
                Modifier.fillMaxWidth(),
                color = GalaxyTheme.colors.titleText,
                style = GalaxyTheme.typography.cardTitle2,
            )
            Spacer(modifier = Modifier.height(spaceTitleCompanyDate))
            // The arguments are positional in the order modifier, colour, style, company and date,
            // so swapping the last two would swap what is shown.
            CompanyDateText(
                Modifier.fillMaxWidth(),
                GalaxyTheme.colors.textSecondary,
                GalaxyTheme.typography.captionRegular,
                authorUIModel.company,
                publishedDate,
            )
        }
    }
}
