/*
 * Fills a lazy list with a fixed leading item, then one row per string, each row showing a timer
 * icon and the text, both tinted with the content color. An instance is itself the LazyListScope
 * content function, so it can be passed wherever a list-building lambda is expected. The list and
 * colors are fixed at construction, so new data needs a new builder.
 */
package searchbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme

class SearchListBuilder(
    private val list: List<String>,
    private val colors: SearchColors
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Emitted once before the rows, so it appears even when the list is empty.
        scope.item(content = SearchBarSingletons.`lambda-1`)
        // Each row is 56 dp tall with 18 dp vertical padding, which leaves 20 dp for top-aligned
        // content.
        scope.items(list) { itemTextData ->
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_timer_outlined),
                    contentDescription = null,
                    tint = colors.contentColor
                )
                // Keeps an 8 dp gap between the icon and the text.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = itemTextData,
                    color = colors.contentColor,
                    textAlign = TextAlign.Left,
                    style = GalaxyTheme.typography.body16Regular
                )
            }
        }
    }
}
