/*
 * Groups composable lambdas for a program list: two lazy-item dividers whose thickness and colour
 * come from GalaxyTheme, and two sample lists. Each sample list builds nine ProgramItemData
 * entries, the three labels repeated three times, each with null as its first argument. Each
 * passes them to GalaxyProgramList with a plain Modifier and an empty trailing lambda. The two
 * lists differ only in showExtras. The dividers are not used by either sample here, and they read
 * theme values while composing, so they belong inside a GalaxyTheme. Their thickness converts the
 * numeric spacing value with .dp; for example, a dimension1 of 1 gives a 1dp line.
 */
package app.program.list

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import androidx.compose.material3.HorizontalDivider

/**
 * Every member is a val holding a lambda, so callers pass these around or invoke them instead of
 * calling functions.
 */
object GalaxyProgramListComposables {
    /**
     * The LazyItemScope receiver means this can only be invoked inside a lazy list item. It passes
     * the theme's divider spacing and colour to a HorizontalDivider.
     */
    val headerDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            thickness = GalaxyTheme.spacing.dimension1.dp,
            color = GalaxyTheme.colors.divider
        )
    }


    /**
     * Takes the same arguments as headerDivider.
     */
    val footerDivider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            thickness = GalaxyTheme.spacing.dimension1.dp,
            color = GalaxyTheme.colors.divider
        )
    }


    /**
     * The labels repeat, so the list has duplicate entries; no item has a distinct identity beyond
     * its position.
     */
    val sampleList = @Composable {
        // Because showExtras is not passed here, GalaxyProgramList falls back to that parameter's
        // default value.
        GalaxyProgramList(
            modifier = Modifier,
            items = listOf(
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
            )
        ) { }
    }

    /**
     * Same data as sampleList. The only difference is showExtras = true.
     */
    val sampleListWithExtras = @Composable {
        // To change the sample items, this list has to be edited in step with sampleList, because
        // each one builds its own copy.
        GalaxyProgramList(
            modifier = Modifier,
            showExtras = true,
            items = listOf(
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "8 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "13 Heures",
                ),
                ProgramItemData(
                    null,
                    label = "20 Heures",
                ),
            )
        ) { }
    }
}
