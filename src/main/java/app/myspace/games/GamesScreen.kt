/*
 * Draws a horizontally scrolling games strip: a start margin, a title and description column, then
 * one square card per game. The layout switches on window size. Any non-compact window gets an
 * extra top gap and a larger headline style. Tapping a card passes that game's url, name and list
 * index to the caller's onClick.
 */
package app.myspace.games

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import ixvalix.CardSquareComponent
import ixvalix.ImageModel
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import fr.telrobex.apps.info.R

@Composable
fun GamesScreen(
    games: List<GameUiModel>,
    onClick: (url: String, label: String, position: Int) -> Unit,
) {
    GalaxyTheme {

        val margin16_40 = dimensionResource(R.dimen.margin_content_16_40)
        val margin24_32 = dimensionResource(R.dimen.margin_content_24_32)
        val margin8_16 = dimensionResource(R.dimen.margin_content_8_16)
        val gamesTitleWidth = dimensionResource(R.dimen.my_space_games_title_content_width)
        // True for every window size except Compact, so medium and larger windows share the larger
        // layout.
        val isLarge = rememberScreenInfo().sizeInfo !is ScreenType.WindowSize.Compact

        Surface(
            modifier = Modifier.padding(top = GalaxyTheme.spacing.dimension7.dp, bottom = GalaxyTheme.spacing.dimension3.dp),
            color = GalaxyTheme.colors.background
        ) {
            // The title column is an item of this row, so it scrolls away with the cards instead
            // of staying fixed.
            LazyRow(
                modifier = Modifier.padding(vertical = margin24_32),
            ) {
                // The start margin is an item rather than content padding, so it scrolls out of
                // view along with the first items.
                item {
                    Spacer(modifier = Modifier.width(margin16_40))
                }

                item {
                    Column(
                        modifier = Modifier
                            .width(gamesTitleWidth)
                            .padding(end = GalaxyTheme.spacing.dimension7.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only larger windows get this gap, which pushes the title down.
                        if (isLarge) {
                            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension5.dp))
                        }

                        val textGamesTitleStyle = if (isLarge) {
                            GalaxyTheme.typography.headlineTitle2
                        } else {
                            GalaxyTheme.typography.subHead
                        }

                        Text(
                            text = stringResource(R.string.games_title),
                            color = GalaxyTheme.colors.textPrimary,
                            style = textGamesTitleStyle
                        )

                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))

                        Text(
                            text = stringResource(R.string.games_desc),
                            color = GalaxyTheme.colors.textPrimary,
                            style = GalaxyTheme.typography.body16Regular
                        )
                    }
                }

                // If games is empty, only the start margin and the title column are shown.
                itemsIndexed(games) { index, game ->
                    Row {
                     // The click lambda is remembered with onClick, game and index as keys, so it
                     // is rebuilt only when one of them changes. Index 0 gives id 0 and reports
                     // position 0.
                     CardSquareComponent.render(
                         item = CardSquareItem(
                             id = index,
                             text = game.name,
                             img = ImageModel.Resource(game.img)),
                         onClick = remember(onClick, game, index) { { onClick(game.url, game.name, index) } })
                    // This gap follows every card, including the last one.
                    Spacer(modifier = Modifier.width(margin8_16))
                    }
                }
            }
        }
    }
}
