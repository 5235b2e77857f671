/*
 * Lays out a related-headline block in Compose: a secondary-coloured title, then one
 * GalaxyCardRelatedContentHeadline per view data. They sit in a full-width column with 12 dp above
 * and below and 12 dp between rows.
 */
package galaxy.cards.relatedheadline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.cards.relatedheadline.GalaxyCardRelatedContentHeadline
import app.ui.theme.GalaxyTheme

/** The related headlines under an article card: a title, then one headline per row; a click gives its index. */
@Composable
fun RelatedHeadlineList(
    relatedHeadlinesViewData: List<CardRelatedContentHeadlineViewData>,
    relatedHeadlinesTitle: String,
    onRelatedHeadlineClicked: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(relatedHeadlinesTitle, style = GalaxyTheme.typography.body16Regular, color = GalaxyTheme.colors.textSecondary)
        // The index passed to the callback is the position in relatedHeadlinesViewData, so the
        // caller resolves it against the same list. An empty list shows only the title.
        relatedHeadlinesViewData.forEachIndexed { index, viewData ->
            GalaxyCardRelatedContentHeadline(
                modifier = Modifier.clickable { onRelatedHeadlineClicked(index) },
                viewData = viewData,
            )
        }
    }
}
