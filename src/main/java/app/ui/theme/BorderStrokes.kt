/*
 * Keeps one mutable set of named colors for the Compose theme. Each constructor argument seeds the
 * property of the same name through mutableStateOf, so a composable that reads a color subscribes
 * to that value. The setters are private, so after construction the set changes only through
 * updateFrom, which copies each of the 83 colors of another instance. A caller can keep one
 * remembered instance and refresh it when the palette changes, and only the readers of a color
 * whose value changed recompose. Every parameter has the same type, Color, so a positional call
 * still compiles after two parameters swap places and would quietly assign the wrong colors. The
 * class is not a data class and defines no equals, so two instances holding the same colors are
 * still unequal.
 */
package app.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The Galaxy colors by role. GalaxyPalettes builds the light and dark sets by position. Each
 * color is snapshot state, so updateFrom can refresh a remembered set in place and its readers
 * recompose.
 */
class BorderStrokes(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    background: Color,
    live: Color,
    onPrimary: Color,
    surface: Color,
    onBackground: Color,
    secondaryVariant: Color,
    switchThumb: Color,
    sliderThumb: Color,
    error: Color,
    shadow: Color,
    text: Color,
    textSecondary: Color,
    textTertiary: Color,
    onSurfaceVariant: Color,
    warning: Color,
    textPrimary: Color,
    textError: Color,
    titleText: Color,
    link: Color,
    linkVisited: Color,
    liveText: Color,
    label: Color,
    badgeIcon: Color,
    textWarning: Color,
    labelSecondary: Color,
    onSurface: Color,
    iconPrimary: Color,
    textDisabled: Color,
    iconTint: Color,
    ripple: Color,
    divider: Color,
    overlay: Color,
    outline: Color,
    surfaceVariant: Color,
    backgroundSecondary: Color,
    liveBackground: Color,
    cardBackground: Color,
    textAccent: Color,
    switchTrack: Color,
    primaryButtonContent: Color,
    secondaryButtonContent: Color,
    secondaryButtonBorder: Color,
    accentBackground: Color,
    secondaryButtonContainer: Color,
    disabledButtonContainer: Color,
    disabledButtonContent: Color,
    secondaryButtonBorderDisabled: Color,
    inputBackground: Color,
    inputBorder: Color,
    inputBorderDisabled: Color,
    inputPlaceholder: Color,
    inputText: Color,
    inputBorderFocused: Color,
    weatherButtonContent: Color,
    weatherButtonContainer: Color,
    yellowButtonContainer: Color,
    success: Color,
    loader: Color,
    snackBarBackground: Color,
    cardText: Color,
    cardIcon: Color,
    cardDescription: Color,
    cardContent: Color,
    titleDefault: Color,
    titleSelected: Color,
    bottomBarContent: Color,
    chevronTint: Color,
    quoteIcon: Color,
    inputHelper: Color,
    fabContent: Color,
    cardBorder: Color,
    textSeen: Color,
    bottomBarBackground: Color,
    textUnseen: Color,
    bgNeutralSecondary: Color,
    headerBackground: Color,
    bgBrandPrimary: Color,
    bgBrandSecondary: Color,
    iconBorder: Color,
    dotTint: Color,
) {
    // Inside a property initializer the constructor parameter shadows the property, so
    // mutableStateOf(primary) takes the argument passed in. The by delegate makes the getter a
    // snapshot state read and the setter a state write.
    var primary by mutableStateOf(primary)
        // With the setter private, a caller outside the class cannot change one color alone; it
        // has to build a full set and pass it to updateFrom.
        private set
    var primaryVariant by mutableStateOf(primaryVariant)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var background by mutableStateOf(background)
        private set
    var live by mutableStateOf(live)
        private set
    var onPrimary by mutableStateOf(onPrimary)
        private set
    var surface by mutableStateOf(surface)
        private set
    var onBackground by mutableStateOf(onBackground)
        private set
    var secondaryVariant by mutableStateOf(secondaryVariant)
        private set
    var switchThumb by mutableStateOf(switchThumb)
        private set
    var sliderThumb by mutableStateOf(sliderThumb)
        private set
    var error by mutableStateOf(error)
        private set
    var shadow by mutableStateOf(shadow)
        private set
    var text by mutableStateOf(text)
        private set
    var textSecondary by mutableStateOf(textSecondary)
        private set
    var textTertiary by mutableStateOf(textTertiary)
        private set
    var onSurfaceVariant by mutableStateOf(onSurfaceVariant)
        private set
    var warning by mutableStateOf(warning)
        private set
    var textPrimary by mutableStateOf(textPrimary)
        private set
    var textError by mutableStateOf(textError)
        private set
    var titleText by mutableStateOf(titleText)
        private set
    var link by mutableStateOf(link)
        private set
    var linkVisited by mutableStateOf(linkVisited)
        private set
    var liveText by mutableStateOf(liveText)
        private set
    // A composable reading label during composition recomposes when it changes; a read made only
    // inside a draw lambda invalidates just the drawing.
    var label by mutableStateOf(label)
        private set
    var badgeIcon by mutableStateOf(badgeIcon)
        private set
    var textWarning by mutableStateOf(textWarning)
        private set
    var labelSecondary by mutableStateOf(labelSecondary)
        private set
    var onSurface by mutableStateOf(onSurface)
        private set
    var iconPrimary by mutableStateOf(iconPrimary)
        private set
    var textDisabled by mutableStateOf(textDisabled)
        private set
    var iconTint by mutableStateOf(iconTint)
        private set
    var ripple by mutableStateOf(ripple)
        private set
    var divider by mutableStateOf(divider)
        private set
    var overlay by mutableStateOf(overlay)
        private set
    var outline by mutableStateOf(outline)
        private set
    var surfaceVariant by mutableStateOf(surfaceVariant)
        private set
    var backgroundSecondary by mutableStateOf(backgroundSecondary)
        private set
    var liveBackground by mutableStateOf(liveBackground)
        private set
    var cardBackground by mutableStateOf(cardBackground)
        private set
    var textAccent by mutableStateOf(textAccent)
        private set
    var switchTrack by mutableStateOf(switchTrack)
        private set
    // Like every color here, a button color lives in its own state object, so changing only
    // primaryButtonContent leaves readers of the secondary and disabled button colors untouched.
    var primaryButtonContent by mutableStateOf(primaryButtonContent)
        private set
    var secondaryButtonContent by mutableStateOf(secondaryButtonContent)
        private set
    var secondaryButtonBorder by mutableStateOf(secondaryButtonBorder)
        private set
    var accentBackground by mutableStateOf(accentBackground)
        private set
    var secondaryButtonContainer by mutableStateOf(secondaryButtonContainer)
        private set
    var disabledButtonContainer by mutableStateOf(disabledButtonContainer)
        private set
    var disabledButtonContent by mutableStateOf(disabledButtonContent)
        private set
    var secondaryButtonBorderDisabled by mutableStateOf(secondaryButtonBorderDisabled)
        private set
    var inputBackground by mutableStateOf(inputBackground)
        private set
    var inputBorder by mutableStateOf(inputBorder)
        private set
    var inputBorderDisabled by mutableStateOf(inputBorderDisabled)
        private set
    var inputPlaceholder by mutableStateOf(inputPlaceholder)
        private set
    var inputText by mutableStateOf(inputText)
        private set
    var inputBorderFocused by mutableStateOf(inputBorderFocused)
        private set
    var weatherButtonContent by mutableStateOf(weatherButtonContent)
        private set
    var weatherButtonContainer by mutableStateOf(weatherButtonContainer)
        private set
    var yellowButtonContainer by mutableStateOf(yellowButtonContainer)
        private set
    var success by mutableStateOf(success)
        private set
    var loader by mutableStateOf(loader)
        private set
    var snackBarBackground by mutableStateOf(snackBarBackground)
        private set
    var cardText by mutableStateOf(cardText)
        private set
    var cardIcon by mutableStateOf(cardIcon)
        private set
    var cardDescription by mutableStateOf(cardDescription)
        private set
    var cardContent by mutableStateOf(cardContent)
        private set
    var titleDefault by mutableStateOf(titleDefault)
        private set
    var titleSelected by mutableStateOf(titleSelected)
        private set
    var bottomBarContent by mutableStateOf(bottomBarContent)
        private set
    var chevronTint by mutableStateOf(chevronTint)
        private set
    var quoteIcon by mutableStateOf(quoteIcon)
        private set
    var inputHelper by mutableStateOf(inputHelper)
        private set
    var fabContent by mutableStateOf(fabContent)
        private set
    var cardBorder by mutableStateOf(cardBorder)
        private set
    var textSeen by mutableStateOf(textSeen)
        private set
    var bottomBarBackground by mutableStateOf(bottomBarBackground)
        private set
    var textUnseen by mutableStateOf(textUnseen)
        private set
    var bgNeutralSecondary by mutableStateOf(bgNeutralSecondary)
        private set
    var headerBackground by mutableStateOf(headerBackground)
        private set
    var bgBrandPrimary by mutableStateOf(bgBrandPrimary)
        private set
    var bgBrandSecondary by mutableStateOf(bgBrandSecondary)
        private set
    var iconBorder by mutableStateOf(iconBorder)
        private set
    // dotTint is the last of the 83 states, and its order matches the constructor's parameter list
    // and the assignments in updateFrom.
    var dotTint by mutableStateOf(dotTint)
        private set

    /** Copies every color of [other] into this set. */
    fun updateFrom(other: BorderStrokes) {
        // Each line reads a state of other and writes the matching state here. mutableStateOf uses
        // structural equality by default, so writing a color equal to the current one is not a
        // change. For example, if other differs from this set only in primary, only the primary
        // readers are invalidated, and the other 82 writes notify no one. Calling updateFrom(this)
        // changes nothing.
        primary = other.primary
        // When updateFrom runs inside a composable body, these reads of other's states also
        // subscribe that composable to other.
        primaryVariant = other.primaryVariant
        secondary = other.secondary
        background = other.background
        live = other.live
        onPrimary = other.onPrimary
        surface = other.surface
        onBackground = other.onBackground
        secondaryVariant = other.secondaryVariant
        switchThumb = other.switchThumb
        sliderThumb = other.sliderThumb
        error = other.error
        shadow = other.shadow
        text = other.text
        textSecondary = other.textSecondary
        textTertiary = other.textTertiary
        onSurfaceVariant = other.onSurfaceVariant
        warning = other.warning
        textPrimary = other.textPrimary
        textError = other.textError
        titleText = other.titleText
        link = other.link
        linkVisited = other.linkVisited
        liveText = other.liveText
        label = other.label
        badgeIcon = other.badgeIcon
        textWarning = other.textWarning
        labelSecondary = other.labelSecondary
        onSurface = other.onSurface
        iconPrimary = other.iconPrimary
        textDisabled = other.textDisabled
        iconTint = other.iconTint
        ripple = other.ripple
        divider = other.divider
        overlay = other.overlay
        outline = other.outline
        surfaceVariant = other.surfaceVariant
        backgroundSecondary = other.backgroundSecondary
        liveBackground = other.liveBackground
        cardBackground = other.cardBackground
        textAccent = other.textAccent
        switchTrack = other.switchTrack
        // Writes go one after another into the current snapshot. Run on the main thread, the whole
        // copy finishes before the next recomposition, so a reader of several colors such as the
        // button content and border sees them all from the same set.
        primaryButtonContent = other.primaryButtonContent
        secondaryButtonContent = other.secondaryButtonContent
        secondaryButtonBorder = other.secondaryButtonBorder
        accentBackground = other.accentBackground
        secondaryButtonContainer = other.secondaryButtonContainer
        disabledButtonContainer = other.disabledButtonContainer
        disabledButtonContent = other.disabledButtonContent
        secondaryButtonBorderDisabled = other.secondaryButtonBorderDisabled
        inputBackground = other.inputBackground
        inputBorder = other.inputBorder
        inputBorderDisabled = other.inputBorderDisabled
        inputPlaceholder = other.inputPlaceholder
        inputText = other.inputText
        inputBorderFocused = other.inputBorderFocused
        weatherButtonContent = other.weatherButtonContent
        weatherButtonContainer = other.weatherButtonContainer
        yellowButtonContainer = other.yellowButtonContainer
        success = other.success
        loader = other.loader
        snackBarBackground = other.snackBarBackground
        cardText = other.cardText
        cardIcon = other.cardIcon
        cardDescription = other.cardDescription
        cardContent = other.cardContent
        titleDefault = other.titleDefault
        titleSelected = other.titleSelected
        bottomBarContent = other.bottomBarContent
        chevronTint = other.chevronTint
        quoteIcon = other.quoteIcon
        inputHelper = other.inputHelper
        fabContent = other.fabContent
        cardBorder = other.cardBorder
        textSeen = other.textSeen
        bottomBarBackground = other.bottomBarBackground
        textUnseen = other.textUnseen
        bgNeutralSecondary = other.bgNeutralSecondary
        headerBackground = other.headerBackground
        bgBrandPrimary = other.bgBrandPrimary
        bgBrandSecondary = other.bgBrandSecondary
        iconBorder = other.iconBorder
        // A color added to the class needs a parameter, a property and an assignment here; without
        // the assignment, updateFrom would leave that color at its first value.
        dotTint = other.dotTint
    }
}
