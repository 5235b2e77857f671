/*
 * Renders a horizontally scrolling strip of tab-like anchors, each showing the first three
 * characters of its label, with the selected one recoloured and underlined. A tap stores the index
 * as the selection, starts an animated scroll on the shared list state and reports the index
 * through onAnchorChanged. The same list state tells StartEndGradient which edges can still
 * scroll, so only those edges fade. A full-width divider is emitted after the anchor box as a
 * sibling, so its placement depends on the caller's layout.
 */
package galaxy.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.ui.theme.GalaxyTheme
import androidx.compose.ui.unit.coerceAtLeast
import app.ui.extensions.conditional
import ui.measureTextWidth

@Composable
fun GalaxyVelviLix(
    modifier: Modifier = Modifier,
    items: List<String>,
    containerColor: Color = GalaxyTheme.colors.surface,
    selectedColor: Color = GalaxyTheme.colors.textPrimary,
    unselectedColor: Color = GalaxyTheme.colors.textSecondary,
    onAnchorChanged: (Int) -> Unit
) {
    // Saved across recomposition and configuration change, starting at the first anchor; it is not
    // tied to items, so after the list shrinks it may match no index and nothing is highlighted.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    // Shared by the LazyRow for its position, by the click handler for animated scrolling and by
    // the edge gradients for their scroll flags.
    val listState = rememberLazyListState()
    // Needed because animateScrollToItem suspends, while the click lambda does not.
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Anchor background
        Column(
            Modifier
                .background(containerColor)
                .fillMaxWidth()
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(GalaxyTheme.spacing.dimension13.dp)
                    .padding(vertical = 10.dp),
                state = listState
            ) {
                // Each label becomes its own lazy item, and the index captured here is what the
                // click handler stores and the highlight compares against.
                items.forEachIndexed { index, label ->
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .clickable {
                                        // The selection changes at once, so the highlight moves
                                        // before the scroll animation has run.
                                        selectedIndex = index
                                        coroutineScope.launch {
                                            // Scroll to give margin before the item starts
                                            val padding = -50 // negative to show a bit of previous
                                            // The offset is in pixels; -50 leaves the target item
                                            // about 50 px from the start edge so part of the
                                            // previous anchor stays visible, while index 0 simply
                                            // stops at the list start.
                                            listState.animateScrollToItem(index, padding)
                                        }
                                        // Called synchronously, before the scroll finishes, and
                                        // also when the already selected anchor is tapped again.
                                        onAnchorChanged(index)
                                    },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The first anchor gets 8 dp of horizontal padding and the rest 20
                                // dp; weight fills the column height above the underline, pushing
                                // the underline to the bottom.
                                Text(
                                    text = label.take(3),
                                    modifier = Modifier
                                        .conditional(
                                            index != 0,
                                            { padding(horizontal = 20.dp) },
                                            { padding(horizontal = 8.dp) }
                                        )
                                        .padding(top = 10.dp)
                                        .weight(1f),
                                    color = if (index == selectedIndex) selectedColor else unselectedColor,
                                    style = GalaxyTheme.typography.body14Bold
                                )
                                // Underline of the selected anchor
                                if (index == selectedIndex) {
                                    // Width is measured from the same truncated text and style, so
                                    // the underline spans the glyphs but not the padding; an empty
                                    // label still gets at least the dimension1 width.
                                    HorizontalDivider(
                                        modifier = Modifier.width(
                                            measureTextWidth(label.take(3), GalaxyTheme.typography.body14Bold)
                                                .coerceAtLeast(GalaxyTheme.spacing.dimension1.dp)
                                        ),
                                        thickness = 2.dp,
                                        color = selectedColor
                                    )
                                }
                            }
                            // Only the first anchor gets this extra gap, balancing its narrower
                            // padding.
                            if (index == 0) {
                                Spacer(Modifier.width(12.dp))
                            }
                            // Separator between anchors
                            if (index != items.lastIndex) {
                                // No separator follows the last anchor, so n labels produce n - 1
                                // dividers.
                                VerticalDivider(
                                    modifier = Modifier.height(GalaxyTheme.spacing.dimension1.dp),
                                    thickness = 1.dp,
                                    color = GalaxyTheme.colors.divider
                                )
                            }
                        }
                    }
                }
            }
        }
        // Gradient edges
        val startScrollable = listState.canScrollBackward
        // These flags are snapshot state, so scrolling recomposes the box and switches the edge
        // fades on or off.
        val endScrollable = listState.canScrollForward
        // Declared after the Column inside the Box, so it draws on top of the row's edges.
        StartEndGradient(
            containerColor = containerColor,
            hasStart = startScrollable,
            hasEnd = endScrollable
        )
    }

    // Bottom divider line
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = GalaxyTheme.colors.divider
    )
}

@Composable
private fun StartEndGradient(
    containerColor: Color,
    hasStart: Boolean,
    hasEnd: Boolean
) {
    // SpaceBetween pins the two fade boxes to opposite edges, leaving the middle of the row
    // uncovered.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Goes from opaque container colour to 10% alpha, so anchors fade toward the start edge;
        // when hasStart is false the box keeps its size but paints nothing.
        Box(
            modifier = Modifier
                .width(25.dp)
                .height(40.dp)
                .conditional(hasStart) {
                    background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(containerColor, containerColor.copy(alpha = 0.1f))
                        )
                    )
                }
        )
        Box(
            modifier = Modifier
                .width(25.dp)
                .height(40.dp)
                .conditional(hasEnd) {
                    // Mirror of the start fade, opaque at the end edge, applied only while more
                    // content lies ahead.
                    background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(containerColor.copy(alpha = 0.1f), containerColor)
                        )
                    )
                }
        )
    }
}
