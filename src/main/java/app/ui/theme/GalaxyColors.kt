/*
 * Holds the palette's raw colors as constants and hands them out by role through accessor
 * functions. Each toneN has a Light and a Dark variant, and four base tones serve both modes. Many
 * constants repeat the same RGB value under separate names, such as grey32 through grey32f, so
 * each tone points at its own constant and one tone can be retuned without moving another. Colors
 * are given either as a 0xAARRGGBB literal or as 0–255 channels; with channels, alpha defaults to
 * 255 when left out.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color constants of the Galaxy palette. The toneN pairs give each palette role its light and
 * dark value; the base tones are the same in both.
 */
object GalaxyColors {
    val white = Color(0xFFFFFFFF)
    // Text and icons drawn over an image (under its dark gradient): white, and a light grey.
    val textOnImagePrimary = white
    /**
     * This constant is built from channels rather than as an alias of grey221, so it can be
     * changed without touching tone 4's light value.
     */
    val textOnImageSecondary = Color(221, 221, 221)
    val iconOnImage = white
    val black = Color(0xFF000000)
    val darkSurface = Color(0xFF1D1B20)
    val lightSurface = Color(0xFFE6E0E9)
    val grey248 = Color(248, 248, 248)
    val grey32 = Color(32, 32, 32)
    val grey241 = Color(241, 241, 241)
    val grey40 = Color(40, 40, 40)
    val grey221 = Color(221, 221, 221)
    val grey66 = Color(66, 66, 66)
    val grey185 = Color(185, 185, 185)
    val grey92 = Color(92, 92, 92)
    val grey118 = Color(118, 118, 118)
    val grey149 = Color(149, 149, 149)
    val grey50 = Color(50, 50, 50)
    val offWhite250 = Color(250, 251, 255)
    val grey92b = Color(92, 92, 92)
    val grey185b = Color(185, 185, 185)
    val grey66b = Color(66, 66, 66)
    val grey221b = Color(221, 221, 221)
    val grey40b = Color(40, 40, 40)
    val grey241b = Color(241, 241, 241)
    val grey32b = Color(32, 32, 32)
    val grey248b = Color(248, 248, 248)
    val rustOrange = Color(173, 64, 0)
    val amber = Color(255, 165, 31)
    val grey32c = Color(32, 32, 32)
    val grey248c = Color(248, 248, 248)
    val crimson = Color(208, 2, 27)
    val coral = Color(255, 73, 46)
    val grey32d = Color(32, 32, 32)
    val grey248d = Color(248, 248, 248)
    val royalBlue = Color(28, 87, 220)
    val skyBlue = Color(86, 135, 248)
    val grey32e = Color(32, 32, 32)
    val grey248e = Color(248, 248, 248)
    val vermilion = Color(230, 30, 0)
    val grey248f = Color(248, 248, 248)
    val grey32f = Color(32, 32, 32)
    val grey248g = Color(248, 248, 248)
    val gold = Color(255, 195, 0)
    val offWhite250b = Color(250, 251, 255)
    val grey50b = Color(50, 50, 50)
    val paleBlueGrey = Color(238, 240, 248)
    val grey65 = Color(65, 65, 65)
    val mistGrey = Color(220, 222, 232)
    val slateGrey = Color(183, 184, 196)
    val slateGrey2 = Color(183, 184, 196)
    val mistGrey2 = Color(220, 222, 232)
    val grey65b = Color(65, 65, 65)
    val paleBlueGrey2 = Color(238, 240, 248)
    val grey50c = Color(50, 50, 50)
    val offWhite250c = Color(250, 251, 255)
    val periwinkle = Color(76, 106, 240)
    val cornflower = Color(108, 136, 249)
    val forestGreen = Color(3, 113, 21)
    val green = Color(24, 167, 48)
    /**
     * The fourth argument is alpha on 0–255: 2 makes this grey about 1% opaque, and the 40 of
     * translucentBlack is about 16%.
     */
    val translucentGrey = Color(32, 32, 32, 2)
    val translucentBlack = Color(0, 0, 0, 40)
    val mistGrey3 = Color(220, 222, 232)
    val grey65c = Color(65, 65, 65)
    /**
     * In the ARGB form the top byte is alpha: 0x4D is 77 of 255, about 30% opacity, for both
     * overlays.
     */
    val overlayLight = Color(0x4D3C3C43)
    val overlayDark = Color(0x4DEBEBF5)
    val tintBlue = Color(0xFF79747E)
    val tintGrey = Color(0xFF938F99)

    // The palettes read the colors above by role: tone N is a light and dark pair in the order
    // the pairs are declared, the base tones are the colors that both modes share.
    fun baseTone1() = white
    /**
     * Each base-tone function returns the same constant for both modes, so a role mapped to a base
     * tone keeps its color when the mode changes.
     */
    fun baseTone2() = vermilion
    fun baseTone3() = grey248g
    fun baseTone4() = gold
    /**
     * Tone 1 pairs the light and dark surfaces, and most later pairs swap a light value for a dark
     * one. For example, tone 2 is grey 248 in light and grey 32 in dark, while tone 18 is the
     * reverse.
     */
    fun tone1Light() = lightSurface
    fun tone1Dark() = darkSurface
    fun tone2Light() = grey248
    fun tone2Dark() = grey32
    fun tone3Light() = grey241
    fun tone3Dark() = grey40
    fun tone4Light() = grey221
    fun tone4Dark() = grey66
    fun tone5Light() = grey185
    fun tone5Dark() = grey92
    fun tone6Light() = grey118
    fun tone6Dark() = grey149
    fun tone7Light() = grey50
    fun tone7Dark() = offWhite250
    fun tone8Light() = grey92b
    fun tone8Dark() = grey185b
    fun tone9Light() = grey66b
    fun tone9Dark() = grey221b
    fun tone10Light() = grey40b
    fun tone10Dark() = grey241b
    fun tone11Light() = grey32b
    fun tone11Dark() = grey248b
    /**
     * Tone 12 is the first pair that is not grey: rust orange (173, 64, 0) in light and amber
     * (255, 165, 31) in dark.
     */
    fun tone12Light() = rustOrange
    fun tone12Dark() = amber
    fun tone13Light() = grey32c
    fun tone13Dark() = grey248c
    fun tone14Light() = crimson
    fun tone14Dark() = coral
    fun tone15Light() = grey32d
    fun tone15Dark() = grey248d
    fun tone16Light() = royalBlue
    fun tone16Dark() = skyBlue
    fun tone17Light() = grey32e
    fun tone17Dark() = grey248e
    fun tone18Light() = grey248f
    fun tone18Dark() = grey32f
    fun tone19Light() = offWhite250b
    fun tone19Dark() = grey50b
    fun tone20Light() = paleBlueGrey
    fun tone20Dark() = grey65
    fun tone21Light() = mistGrey
    fun tone21Dark() = slateGrey
    fun tone22Light() = slateGrey2
    fun tone22Dark() = mistGrey2
    fun tone23Light() = grey65b
    fun tone23Dark() = paleBlueGrey2
    fun tone24Light() = grey50c
    fun tone24Dark() = offWhite250c
    fun tone25Light() = periwinkle
    fun tone25Dark() = cornflower
    fun tone26Light() = forestGreen
    fun tone26Dark() = green
    /**
     * Tone 27 differs between modes mostly by alpha: 2 of 255 over dark grey in light mode, and 40
     * of 255 over black in dark mode.
     */
    fun tone27Light() = translucentGrey
    fun tone27Dark() = translucentBlack
    fun tone28Light() = mistGrey3
    fun tone28Dark() = grey65c
    fun tone29Light() = overlayLight
    fun tone29Dark() = overlayDark
    /**
     * These accessors return the constants, so changing, for example, tintBlue changes tone 30's
     * light value everywhere it is read.
     */
    fun tone30Light() = tintBlue
    fun tone30Dark() = tintGrey
}
