/*
 * Holds the full set of named text styles, each wrapped in Compose snapshot state so that
 * composables reading a style track it. Every constructor argument is required except
 * cardFeatureText, which defaults to the cardTitle2 argument. Properties come in two forms: var
 * with a private setter, which only code inside the class could reassign, and val, which can never
 * be reassigned after construction.
 */
package app.typography

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

/**
 * Constructor parameters share names with the properties below. Inside each property initializer
 * the name refers to the parameter, which is how every state holder gets its starting value.
 */
class Typography(
    labelBadgeXlarge: TextStyle,
    labelBadgelarge: TextStyle,
    labelBadgeMedium: TextStyle,
    labelBadgeSmall: TextStyle,
    headlineBigTitle: TextStyle,
    headlineTitle1: TextStyle,
    headlineTitle2: TextStyle,
    headlineTitle3: TextStyle,
    headlineTitle4: TextStyle,
    headlineChapo: TextStyle,
    cardTitle1: TextStyle,
    cardTitle2: TextStyle,
    cardTitle3: TextStyle,
    metadata1Regular: TextStyle,
    metadata1Bold: TextStyle,
    metadata2Regular: TextStyle,
    metadata2Bold: TextStyle,
    captionRegular: TextStyle,
    captionBold: TextStyle,
    bloqueNote: TextStyle,
    subHead: TextStyle,
    body18Regular: TextStyle,
    body18Bold: TextStyle,
    body18link: TextStyle,
    body16Regular: TextStyle,
    body16Bold: TextStyle,
    body16link: TextStyle,
    body14Regular: TextStyle,
    body14Bold: TextStyle,
    body14link: TextStyle,
    smallRegular: TextStyle,
    smallBold: TextStyle,
    smalllink: TextStyle,
    buttonXLarge: TextStyle,
    buttonLarge: TextStyle,
    buttonMedium: TextStyle,
    buttonSmall: TextStyle,
    searchBar: TextStyle,
    livePostItalic: TextStyle,
    livePostBold: TextStyle,
    livePostLink: TextStyle,
    livePostVrac: TextStyle,
    liveInput: TextStyle,
    liveInputHelper: TextStyle,
    liveSearchPlaceholder: TextStyle,
    cardFeatureText: TextStyle = cardTitle2
) {
    /**
     * Reading labelBadgeXlarge inside a composable goes through the mutableStateOf delegate, so
     * the read is recorded and a change to the value would recompose that reader.
     */
    var labelBadgeXlarge by mutableStateOf(labelBadgeXlarge)
        private set
    /**
     * These three label badge styles are val, so the delegate exposes only a getter and the value
     * stays fixed for the object's life.
     */
    val labelBadgelarge by mutableStateOf(labelBadgelarge)
    val labelBadgeMedium by mutableStateOf(labelBadgeMedium)
    val labelBadgeSmall by mutableStateOf(labelBadgeSmall)

    var headlineBigTitle by mutableStateOf(headlineBigTitle)
        private set
    var headlineTitle1 by mutableStateOf(headlineTitle1)
        private set
    var headlineTitle2 by mutableStateOf(headlineTitle2)
        private set
    var headlineTitle3 by mutableStateOf(headlineTitle3)
        private set
    var headlineTitle4 by mutableStateOf(headlineTitle4)
        private set
    var headlineChapo by mutableStateOf(headlineChapo)
        private set

    var cardTitle1 by mutableStateOf(cardTitle1)
        private set
    /**
     * cardTitle2 and cardFeatureText each get their own state holder. When cardFeatureText
     * defaults to cardTitle2, only the initial style is shared, not later assignments.
     */
    var cardTitle2 by mutableStateOf(cardTitle2)
        private set
    var cardTitle3 by mutableStateOf(cardTitle3)
        private set

    var metadata1Regular by mutableStateOf(metadata1Regular)
        private set
    var metadata1Bold by mutableStateOf(metadata1Bold)
        private set

    var metadata2Regular by mutableStateOf(metadata2Regular)
        private set
    /**
     * metadata2Bold is val, unlike its regular sibling, so it cannot be reassigned even from
     * inside the class.
     */
    val metadata2Bold by mutableStateOf(metadata2Bold)

    var captionRegular by mutableStateOf(captionRegular)
        private set
    var captionBold by mutableStateOf(captionBold)
        private set

    var bloqueNote by mutableStateOf(bloqueNote)
        private set
    var subHead by mutableStateOf(subHead)
        private set

    /**
     * The 18 and 16 body groups are all val. TypographyHolder maps body18Regular and body16Regular
     * onto Material body1 and body2.
     */
    val body18Regular by mutableStateOf(body18Regular)
    val body18Bold by mutableStateOf(body18Bold)
    val body18link by mutableStateOf(body18link)

    val body16Regular by mutableStateOf(body16Regular)
    val body16Bold by mutableStateOf(body16Bold)
    val body16link by mutableStateOf(body16link)

    var body14Regular by mutableStateOf(body14Regular)
        private set
    var body14Bold by mutableStateOf(body14Bold)
        private set
    var body14link by mutableStateOf(body14link)
        private set

    var smallRegular by mutableStateOf(smallRegular)
        private set
    var smallBold by mutableStateOf(smallBold)
        private set
    var smalllink by mutableStateOf(smalllink)
        private set

    var buttonXLarge by mutableStateOf(buttonXLarge)
        private set
    var buttonLarge by mutableStateOf(buttonLarge)
        private set
    var buttonMedium by mutableStateOf(buttonMedium)
        private set
    var buttonSmall by mutableStateOf(buttonSmall)
        private set

    var searchBar by mutableStateOf(searchBar)
        private set

    var livePostItalic by mutableStateOf(livePostItalic)
        private set
    var livePostBold by mutableStateOf(livePostBold)
        private set
    var livePostLink by mutableStateOf(livePostLink)
        private set
    var livePostVrac by mutableStateOf(livePostVrac)
        private set
    var liveInput by mutableStateOf(liveInput)
        private set
    var liveInputHelper by mutableStateOf(liveInputHelper)
        private set
    var liveSearchPlaceholder by mutableStateOf(liveSearchPlaceholder)
        private set
    var cardFeatureText by mutableStateOf(cardFeatureText)
        private set
}
