/*
 * Renders a horizontal row of taxonomy buttons. TaxonomiesWithLoader handles the layout and the
 * loading placeholder, and this function supplies only the items shown once loading ends. Each
 * taxonomy becomes a primary or secondary button sized by the shared TaxonomySize.
 */
package app.taxonomy

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed.Taxonomy
import buttons.GalaxyButtons

@Composable
fun TaxonomiesView(
    modifier: Modifier = Modifier,
    taxonomySize: TaxonomySize,
    isLoading: Boolean,
    taxonomies: List<Taxonomy>,
    onTaxonomyClicked: (String) -> Unit,
) {
    TaxonomiesWithLoader(
        modifier = modifier,
        isLoading = isLoading,
        taxonomySize = taxonomySize,
        contentAfterLoading = {
            if (taxonomies.isNotEmpty()) {
                // Adds one button per taxonomy, in list order. An empty list adds no items, so the
                // row is left with only its content padding.
                items(taxonomies) { taxonomy ->
                    val itemModifier = Modifier
                        .padding(end = taxonomySize.paddingContainer)
                        .padding(vertical = taxonomySize.paddingVertical).width(IntrinsicSize.Max)
                    // Primary taxonomies get an empty click handler, so only secondary buttons
                    // call onTaxonomyClicked, and they pass the taxonomy's url rather than its
                    // label.
                    if (taxonomy.isPrimary) {
                        GalaxyButtons.Primary(
                            modifier = itemModifier,
                            text = taxonomy.label,
                            sizes = taxonomySize.buttonSizes,
                            onClick = {},
                        )

                    } else {
                        GalaxyButtons.Secondary(
                            modifier = itemModifier,
                            text = taxonomy.label,
                            sizes = taxonomySize.buttonSizes,
                            onClick = { onTaxonomyClicked(taxonomy.url) },
                        )
                    }
                }
            }

        })
}
