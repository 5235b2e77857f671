/*
 * Renders a list of program history entries as a themed carousel of square cards, and maps a
 * program's category to an optional card icon. Each ProgramHistory becomes a CardSquareItem with
 * its id, name, remote image and the icon chosen by cardIcon. A card click is passed back to the
 * caller as the original program plus its position.
 */
package app.myspace.programs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import category.ProgramCategory
import app.ui.theme.GalaxyTheme
import ixvalix.GalaxyCardSquareCarrousel
import ixvalix.ImageModel
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import fr.telrobex.apps.info.R
import history.ProgramHistory

@Composable
fun MyProgramsCards(
    programs: List<ProgramHistory>,
    onClick: (ProgramHistory, Int) -> Unit,
    onClickSeeAll: () -> Unit,
) {
    GalaxyTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = GalaxyTheme.colors.surface,
            contentColor = GalaxyTheme.colors.onSurface
        ) {
            // Items are built with map in list order, so the carousel index of a clicked card is
            // also its index in programs. The click handler ignores the first callback argument
            // and looks the program up by that index.
            GalaxyCardSquareCarrousel.Default(
                modifier = Modifier,
                sectionTile = stringResource(R.string.title_programs_my_space),
                items = programs.map { program ->
                    CardSquareItem(
                        id = program.id,
                        text = program.name,
                        img = ImageModel.Remote(program.image),
                        icon = cardIcon(program.type)
                    )
                },
                onSeeAllItems = { onClickSeeAll() },
                onItemClicked = { _, index ->
                    programs[index].let {
                        onClick.invoke(it, index)
                    }
                }
            )
        }
    }
}

/**
 * Returns a drawable resource id, or null when the card should show no type icon.
 */
@DrawableRes
fun cardIcon(type: ProgramCategory?): Int? {
    // Jt and Magazine (TV programs) share one drawable; null and any other category fall to else
    // and get no type icon.
    return when (type) {
        is ProgramCategory.DefaultTitle -> R.drawable.ic_card_audio
        is ProgramCategory.Jt,
        is ProgramCategory.Magazine ->
            R.drawable.ic_card_tv

        else -> null
    }
}
