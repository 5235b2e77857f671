/*
 * Exposes the Typography to composition through a CompositionLocal and builds a Material
 * Typography from a subset of the same styles.
 */
package app.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object TypographyHolder {

    /**
     * compositionLocalOf calls the factory only when a composable reads the local with no provider
     * above it.
     */
    val typographyState: ProvidableCompositionLocal<Typography> = compositionLocalOf(
        defaultFactory = DefaultTypographyProvider
    )

    private object DefaultTypographyProvider : () -> Typography {
        override fun invoke(): Typography {
            return TextStyles.styles
        }
    }

    /**
     * Material slots not listed here keep Material's own defaults.
     */
    val defaultTextStyle: androidx.compose.material.Typography = androidx.compose.material.Typography(
        body1 = TextStyles.styles.body18Regular,
        body2 = TextStyles.styles.body16Regular,
        caption = TextStyles.styles.captionRegular,
        h1 = TextStyles.styles.headlineTitle1,
        h2 = TextStyles.styles.headlineTitle2,
        h3 = TextStyles.styles.headlineTitle3,
        h4 = TextStyles.styles.headlineTitle4,
    )
}
