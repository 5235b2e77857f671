/*
 * Draws a full-width row on the theme surface colour with a circular author avatar on the left and
 * the author's name on the right. The avatar is loaded from the nullable image URL through Coil,
 * and a local placeholder drawable stands in while it loads. The avatar size and the
 * avatar-to-name gap depend on the window size class: compact windows use dimension9 and
 * dimension4, and every other size uses dimension10 and dimension7.
 */
package live2

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources
import app.ui.theme.DimensionDefaults
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import coil.compose.AsyncImage

@Composable
fun AuthorRelatedView(
    modifier: Modifier = Modifier,
    name: String,
    image: String?,
) {
    val dimensions = DimensionDefaults.dimensionsSaver.current
    val screenType = rememberScreenInfo().sizeInfo
    // Compact windows get the smaller dimension9 avatar, and every other window size gets
    // dimension10.
    val authorImageSize = when (screenType) {
        is ScreenType.WindowSize.Compact -> dimensions.dimension9.dp
        else -> dimensions.dimension10.dp
    }
    // The horizontal gap between avatar and name follows the same compact-or-not split as the
    // avatar size.
    val spaceAvatarName = when (screenType) {
        is ScreenType.WindowSize.Compact -> dimensions.dimension4.dp
        else -> dimensions.dimension7.dp
    }

    val surfaceColor = GalaxyTheme.colors.surface
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = surfaceColor),
    ) {
        // The positional arguments are model, content description, modifier, placeholder and
        // error, so the same drawable shows while loading and after a failed load.
        AsyncImage(
            image,
            "",
            Modifier.size(authorImageSize).clip(CircleShape),
            painterResource(DrawableResources.placeholder_author_live),
            painterResource(DrawableResources.placeholder_author_live),
        )
        Spacer(modifier = Modifier.width(spaceAvatarName))
        Text(
            name,
            modifier = Modifier.fillMaxWidth().padding(top = GalaxyTheme.spacing.dimension3.dp),
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.body16Regular,
        )
    }
}
