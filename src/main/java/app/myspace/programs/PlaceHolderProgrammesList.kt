/*
 * Shows a lazy grid that fills with 10 shimmering placeholder rows while loading, and otherwise
 * lets the caller add its own items to the same grid. The compact flag picks the layout. Compact
 * gives two columns with spacing and outer grid padding. Otherwise there is one column with no
 * spacing, and each placeholder row gets its own 16dp padding.
 */
package app.myspace.programs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.conditional
import app.ui.extensions.shimmerEffect
import app.ui.theme.GalaxyTheme
import fr.telrobex.apps.info.R

@Composable
fun PlaceHolderProgrammesList(
    isLoading: Boolean,
    contentPad: PaddingValues,
    compact: Boolean,
    contentAfterLoading: LazyGridScope.() -> Unit,
    modifier: Modifier = Modifier,
) {

    val imagePadding = dimensionResource(R.dimen.item_tv_program_title_padding_start)
    val titlePadding = dimensionResource(R.dimen.media_block_title_padding_top)
    val gridPadding = dimensionResource(R.dimen.taxonomy_list_padding)

    // Compact means 2 columns; the full layout uses 1.
    val columnsCount = if (!compact) 1 else 2
    // The same arrangement is passed for both the vertical and horizontal gaps. Compact grids get
    // titlePadding between cells in both directions, and non-compact grids get none.
    val verticalArrangement = if (compact) Arrangement.spacedBy(titlePadding) else Arrangement.spacedBy(0.dp)
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = columnsCount),
        verticalArrangement = verticalArrangement,
        horizontalArrangement = verticalArrangement,
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPad)
            .background(color = GalaxyTheme.colors.surface)
            .conditional(compact) { padding(gridPadding) }
    ) {
        when {
            isLoading -> {
                // Always 10 placeholder rows, whatever the real count turns out to be. The
                // caller's modifier is applied to each placeholder row, not to the grid.
                items(10) {
                    // Shimmering placeholder row: a square image and a title bar
                    Row(
                        modifier = modifier
                            .fillMaxSize()
                            .conditional(!compact) {
                                // The grid has no outer padding or spacing in this mode, so each
                                // row supplies its own inset.
                                padding(16.dp)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 48dp square stands where a program image will appear.
                        Spacer(
                            modifier = Modifier
                                .size(48.dp)
                                .shimmerEffect()
                        )

                        // weight(1f) gives this bar all the row width left after the square and
                        // its horizontal padding. It is 20dp tall and centred vertically against
                        // the 48dp square.
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = imagePadding)
                                .weight(1f)
                                .height(20.dp)
                                .width(0.dp)
                                .shimmerEffect()
                        )
                    }
                }
            }
            else -> {
                // Runs inside the same LazyGridScope, so the caller's items get the column count,
                // padding and spacing chosen above.
                contentAfterLoading()
            }
        }
    }
}
