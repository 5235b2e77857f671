package app.myspace.programs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.category.ProgramCategory
import app.ui.theme.GalaxyTheme
import ixvalix.GalaxyCardSquareCarrousel
import ixvalix.ImageModel
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import fr.telrobex.apps.info.R
import history.ProgramHistory

/**
 * Wraps the carousel in the theme so the Surface colors come from GalaxyTheme.
 */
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
            GalaxyCardSquareCarrousel.Default(
                modifier = Modifier,
                title = stringResource(R.string.title_programs_my_space),
                items = programs.map { program ->
                    CardSquareItem(
                        id = program.programId,
                        title = program.name,
                        image = ImageModel.Url(program.image),
                        iconProgramType = cardIcon(program.type)
                    )
                },
                onSeeAllClick = { onClickSeeAll() },
                onItemClick = { _, index ->
                    programs[index].let {
                        // The carousel reports a position among the mapped items, and map keeps
                        // the order of programs, so the same index picks the clicked program and
                        // is passed on with it.
                        onClick.invoke(it, index)
                    }
                }
            )
        }
    }
}

@DrawableRes
fun cardIcon(type: ProgramCategory?): Int? {
    // Tv and Channel share one drawable; null and any other category fall to else and get no type
    // icon.
    return when (type) {
        is ProgramCategory.DefaultTitle -> R.drawable.ic_card_audio
        is ProgramCategory.Tv,
        is ProgramCategory.Channel ->
            R.drawable.ic_card_tv

        else -> null
    }
}
