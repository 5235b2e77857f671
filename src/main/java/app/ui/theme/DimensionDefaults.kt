/*
 * Defines three preset ComponentDimensions sets and a composition local that hands one of them to
 * composables. All three sets share the same first fifteen values, a 2 to 80 dp ladder built from
 * the private size constants, and differ only from dimension16 onward. Medium and expanded match
 * in every field except dimension36 (24 dp versus 32 dp), so most differences lie between compact
 * and the two larger sets.
 */
package app.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

object DimensionDefaults {
    /**
     * These constants are private, so code outside this object reaches the sizes only through the
     * preset getters. size128 feeds only dimension27 of the medium and expanded sets.
     */
    private val size128 = 128.dp
    private val size80 = 80.dp
    private val size56 = 56.dp
    private val size48 = 48.dp
    private val size44 = 44.dp
    private val size40 = 40.dp
    private val size36 = 36.dp
    private val size32 = 32.dp
    private val size28 = 28.dp
    private val size24 = 24.dp
    private val size20 = 20.dp
    private val size16 = 16.dp
    private val size12 = 12.dp
    private val size8 = 8.dp
    private val size4 = 4.dp
    private val size2 = 2.dp

    /**
     * Compact uses smaller values and several zeros. For example, dimension16 is 242 dp here but
     * 290 dp in the other sets. dimension18, dimension22, dimension27 and dimension33 are 0 dp, so
     * their getters return 0f, while dimension32 is 16 dp here and 0 dp in the others.
     */
    val compactDimensions = ComponentDimensions(
        dimension1 = size2,
        dimension2 = size4,
        dimension3 = size8,
        dimension4 = size12,
        dimension5 = size16,
        dimension6 = size20,
        dimension7 = size24,
        dimension8 = size28,
        dimension9 = size32,
        dimension10 = size36,
        dimension11 = size40,
        dimension12 = size44,
        dimension13 = size48,
        dimension14 = size56,
        dimension15 = size80,
        dimension16 = 242.dp,
        dimension17 = 430.dp,
        dimension18 = 0.dp,
        dimension19 = size8,
        dimension20 = size8,
        dimension21 = size16,
        dimension22 = 0.dp,
        dimension23 = 12.dp,
        dimension24 = 16.dp,
        dimension25 = size16,
        dimension26 = size32,
        dimension27 = 0.dp,
        dimension28 = size8,
        dimension29 = 38.dp,
        dimension30 = 472.dp,
        dimension31 = 8.dp,
        dimension32 = 16.dp,
        dimension33 = 0.dp,
        dimension34 = 16.dp,
        dimension35 = 8.dp,
        dimension36 = 16.dp
    )

    val mediumDimensions = ComponentDimensions(
        dimension1 = size2,
        dimension2 = size4,
        dimension3 = size8,
        dimension4 = size12,
        dimension5 = size16,
        dimension6 = size20,
        dimension7 = size24,
        dimension8 = size28,
        dimension9 = size32,
        dimension10 = size36,
        dimension11 = size40,
        dimension12 = size44,
        dimension13 = size48,
        dimension14 = size56,
        dimension15 = size80,
        dimension16 = 290.dp,
        dimension17 = 518.dp,
        dimension18 = size24,
        dimension19 = size12,
        dimension20 = size16,
        dimension21 = size40,
        dimension22 = 40.dp,
        dimension23 = 16.dp,
        dimension24 = 58.dp,
        dimension25 = size16,
        dimension26 = size32,
        dimension27 = size128,
        dimension28 = size12,
        dimension29 = 41.dp,
        dimension30 = 472.dp,
        dimension31 = 16.dp,
        dimension32 = 0.dp,
        dimension33 = 12.dp,
        dimension34 = 100.dp,
        dimension35 = 12.dp,
        dimension36 = 24.dp
    )

    /**
     * Identical to mediumDimensions except for dimension36. It is a separate instance with its own
     * state holders, not a reference to the medium set.
     */
    val expandedDimensions = ComponentDimensions(
        dimension1 = size2,
        dimension2 = size4,
        dimension3 = size8,
        dimension4 = size12,
        dimension5 = size16,
        dimension6 = size20,
        dimension7 = size24,
        dimension8 = size28,
        dimension9 = size32,
        dimension10 = size36,
        dimension11 = size40,
        dimension12 = size44,
        dimension13 = size48,
        dimension14 = size56,
        dimension15 = size80,
        dimension16 = 290.dp,
        dimension17 = 518.dp,
        dimension18 = size24,
        dimension19 = size12,
        dimension20 = size16,
        dimension21 = size40,
        dimension22 = 40.dp,
        dimension23 = 16.dp,
        dimension24 = 58.dp,
        dimension25 = size16,
        dimension26 = size32,
        dimension27 = size128,
        dimension28 = size12,
        dimension29 = 41.dp,
        dimension30 = 472.dp,
        dimension31 = 16.dp,
        dimension32 = 0.dp,
        dimension33 = 12.dp,
        dimension34 = 100.dp,
        dimension35 = 12.dp,
        dimension36 = 32.dp
    )

    /**
     * With no provider above, readers get compactDimensions, which is the same shared instance on
     * every read.
     */
    val dimensionsSaver = compositionLocalOf { compactDimensions }
}
