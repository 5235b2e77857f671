package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object GalaxyPalettes {
    // Default palette; colorsState supplies it when no other palette is provided.
    val defaultColors: BorderStrokes = BorderStrokes(
        GalaxyColors.tone25Light(),
        GalaxyColors.tone12Light(), // primaryVariant: the direct badge's fill under its white text, as in the dark set
        GalaxyColors.tone12Light(),
        Color.White,
        GalaxyColors.baseTone2(),
        GalaxyColors.baseTone1(),
        Color.White,
        Color.Black,
        Color.White,
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone14Light(),
        Color.Black,
        GalaxyColors.tone7Light(),
        GalaxyColors.tone8Light(),
        GalaxyColors.tone9Light(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone12Light(),
        GalaxyColors.tone13Light(),
        GalaxyColors.tone14Light(),
        GalaxyColors.tone15Light(),
        GalaxyColors.tone16Light(),
        GalaxyColors.tone16Light(),
        GalaxyColors.tone14Light(),
        GalaxyColors.tone13Light(),
        GalaxyColors.tone14Light(),
        GalaxyColors.tone12Light(),
        GalaxyColors.tone9Light(),
        GalaxyColors.tone11Light(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone6Light(),
        GalaxyColors.tone8Light(),
        GalaxyColors.tone27Light(),
        GalaxyColors.tone28Light(),
        GalaxyColors.tone29Light(),
        GalaxyColors.tone30Light(),
        GalaxyColors.tone1Light(),
        GalaxyColors.tone2Light(),
        GalaxyColors.baseTone2(),
        GalaxyColors.tone2Light(),
        GalaxyColors.tone12Light(),
        GalaxyColors.tone3Light(),
        GalaxyColors.baseTone1(),
        GalaxyColors.tone23Light(),
        GalaxyColors.tone24Light(),
        GalaxyColors.baseTone4(),
        GalaxyColors.tone19Light(),
        GalaxyColors.tone20Light(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone21Light(),
        GalaxyColors.tone19Light(),
        GalaxyColors.tone20Light(),
        GalaxyColors.tone21Light(),
        GalaxyColors.tone22Light(),
        GalaxyColors.tone23Light(),
        GalaxyColors.tone24Light(),
        GalaxyColors.baseTone1(),
        GalaxyColors.tone4Light(),
        GalaxyColors.baseTone4(),
        GalaxyColors.tone26Light(),
        GalaxyColors.tone5Light(),
        GalaxyColors.tone24Dark(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone25Dark(), // cardIcon: a light blue, under the feature card's dark title
        GalaxyColors.tone13Light(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone13Light(),
        GalaxyColors.tone17Light(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone9Light(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone8Light(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone21Light(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone24Light(),
        GalaxyColors.tone19Light(),
        GalaxyColors.tone18Light(),
        GalaxyColors.tone16Light(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone7Dark()
    )

    /**
     * Same positional layout as defaultColors, so each slot here must keep the role of the matching
     * slot there. It mostly uses the Dark tones where defaultColors uses Light ones, but several slots
     * still take Light tones or base tones, and slot three takes baseTone4 where defaultColors takes tone12Light.
     * Inserting, removing or reordering an argument shifts every later role.
     */
    val fallbackColors: BorderStrokes = BorderStrokes(
        GalaxyColors.tone25Dark(),
        GalaxyColors.tone12Light(),
        GalaxyColors.baseTone4(),
        Color.Black,
        GalaxyColors.baseTone2(),
        Color.Black, // onPrimary: the text on the light onSurface fill (the live badge)
        Color.Black,
        Color.White,
        Color.White,
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone14Dark(),
        Color.Black,
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone8Dark(),
        GalaxyColors.tone9Dark(),
        GalaxyColors.tone10Dark(),
        GalaxyColors.tone12Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone14Dark(),
        GalaxyColors.tone15Dark(),
        GalaxyColors.tone16Dark(),
        GalaxyColors.tone16Dark(),
        GalaxyColors.tone14Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone14Dark(),
        GalaxyColors.tone12Dark(),
        GalaxyColors.tone9Dark(),
        GalaxyColors.tone11Dark(),
        GalaxyColors.tone10Dark(),
        GalaxyColors.tone6Dark(),
        GalaxyColors.tone8Dark(),
        GalaxyColors.tone27Dark(),
        GalaxyColors.tone28Dark(),
        GalaxyColors.tone29Dark(),
        GalaxyColors.tone30Dark(),
        GalaxyColors.tone1Dark(),
        GalaxyColors.tone2Dark(),
        GalaxyColors.baseTone3(),
        GalaxyColors.tone2Dark(),
        GalaxyColors.tone12Dark(),
        GalaxyColors.tone3Dark(),
        GalaxyColors.baseTone1(),
        GalaxyColors.tone23Dark(),
        GalaxyColors.tone24Dark(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone19Dark(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone19Dark(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone21Dark(),
        GalaxyColors.tone22Dark(),
        GalaxyColors.tone23Dark(),
        GalaxyColors.tone24Dark(),
        GalaxyColors.baseTone1(),
        GalaxyColors.tone4Dark(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone26Dark(),
        GalaxyColors.tone5Dark(),
        GalaxyColors.tone12Light(),
        GalaxyColors.tone10Dark(),
        GalaxyColors.tone16Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone10Dark(),
        GalaxyColors.tone13Dark(),
        GalaxyColors.tone17Dark(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone9Light(),
        GalaxyColors.tone10Light(),
        GalaxyColors.tone8Light(),
        GalaxyColors.tone7Dark(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone7Light(),
        GalaxyColors.tone24Light(),
        GalaxyColors.tone20Dark(),
        GalaxyColors.tone18Dark(),
        GalaxyColors.tone16Dark(),
        GalaxyColors.baseTone4(),
        GalaxyColors.tone16Light(),
        GalaxyColors.tone7Dark()
    )

    /**
     * The lambda returns defaultColors, so that is the value when nothing else is provided;
     * fallbackColors is never referenced here.
     */
    val colorsState: ProvidableCompositionLocal<BorderStrokes> =
        staticCompositionLocalOf { defaultColors }

    // Maps the galaxy palette onto the material colors; the last flag is the inverse of isDark.
    fun toMaterialColors(
        isDark: Boolean,
        galaxyColors: BorderStrokes
    ): Colors {
        // All thirteen arguments are positional. primary, secondaryVariant, surface and error are each
        // passed twice, into different slots. isDark changes only the final flag, while every color
        // comes from galaxyColors. For example, toMaterialColors(true, defaultColors) yields
        // defaultColors' colors with a last flag of false.
        return Colors(
            galaxyColors.primary,
            galaxyColors.primaryVariant,
            galaxyColors.secondary,
            galaxyColors.secondaryVariant,
            galaxyColors.background,
            galaxyColors.surface,
            galaxyColors.error,
            galaxyColors.onPrimary,
            galaxyColors.secondaryVariant,
            galaxyColors.primary,
            galaxyColors.surface,
            galaxyColors.error,
            !isDark
        )
    }
}
