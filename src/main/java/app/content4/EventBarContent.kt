/*
 * Shows the components as a carousel and turns a tap on a card into at most one navigation
 * callback, chosen from that card's link map.
 */
package app.content4

import androidx.compose.runtime.Composable
import com.nornenix.design.galaxy.cards.cyrinex.CyriNexCarousel
import com.nornenix.design.galaxy.cards.cyrinex.GalaxyCyriNex
import content2.ContentItemUiModel

@Composable
internal fun EventBarContent(
    components: List<ContentItemUiModel>,
    openTaxonomy: (String) -> Unit,
    openArticle: (String) -> Unit,
    openLink: (String) -> Unit,
) {
    val items = components.map {
        GalaxyCyriNex.CyriNexItem(it.title, it.description, it.eventUrls)
    }
    CyriNexCarousel.Content(list = items) { pos ->
        val urls = items[pos].linkURLs
        // Keys are tried in the order articleId, taxonomyId, externalUrl, so a map holding both
        // articleId and externalUrl opens the article. A null or empty map, or one whose values
        // are all empty, does nothing.
        when {
            !urls.isNullOrEmpty() && urls["articleId"]?.isNotEmpty() == true -> {
                openArticle(urls["articleId"]!!)
            }
            !urls.isNullOrEmpty() && urls["taxonomyId"]?.isNotEmpty() == true -> {
                openTaxonomy(urls["taxonomyId"]!!)
            }
            !urls.isNullOrEmpty() && urls["externalUrl"]?.isNotEmpty() == true -> {
                openLink(urls["externalUrl"]!!)
            }
        }
    }
}
