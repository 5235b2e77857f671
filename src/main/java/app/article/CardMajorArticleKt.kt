/*
 * Interactive Compose preview that shows one QuateBexMajor card with controls to change its inputs
 * while it runs. Remembered state holders keep the chosen media option, the favourite, premium and
 * related-articles flags, and whether the popup is visible. Each recomposition reads these holders
 * to work out the card's media type, badge mode, related list and popup text. The radio rows and
 * checkboxes write to the holders, and the card's favourite callback flips the favourite flag and
 * sets the popup visible. Screen size information goes through resolveSize to pick the spacing
 * under the card.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxyViewData
import badge.PlayMode
import quatebex.PopupWithIcon
import quatebex.resolveSize
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.media2.MediaType2
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import app.res.DrawableResources
import cardmajor.QuateBexMajor

/**
 * Takes no parameters so the preview tool can render it directly; all card data is hard-coded here
 * and all interaction lives in local remembered state.
 */
@Preview(showBackground = true, name = "Card Article Major Preview")
@Composable
fun CardMajorArticleContent() {
    // ✅ États
    var popupVisible = remember { mutableStateOf(false) }
    // One colour set shared by both checkboxes so they look alike; it is rebuilt from the theme on
    // every composition.
    val checkboxColors = CheckboxDefaults.colors(
        checkmarkColor = GalaxyTheme.colors.surface,
        checkedColor = GalaxyTheme.colors.textPrimary
    )
    // Holds an option label rather than a MediaType2, so the initial value must match an entry of
    // options exactly or no radio button shows as selected.
    val mediaTypeState = remember { mutableStateOf<String>("Sans média") }
    val isFavoriteState = remember { mutableStateOf(true) }
    // Selection is plain string equality on the labels, so isSelected and onSelect only agree with
    // the mapping below while all three use identical spellings.
    val isSelected: (String) -> Boolean = { mediaTypeState.value == it }
    val onSelect: (String) -> Unit = { mediaTypeState.value = it }
    val isPremiumState = remember { mutableStateOf(false) }
    val withRelatedArticle = remember { mutableStateOf(true) }
    // Only bottomSpacing of the resolved card size is used, for the gap under the card.
    val size = rememberScreenInfo().sizeInfo
    val cardSize = resolveSize(size)
    // Reading the value here makes the whole function recompose when another option is picked,
    // which recomputes mediaType.
    val mediaTypeString = mediaTypeState.value
    // For example, picking "Video" gives MediaType2.Video2 and "Gallery" gives Slideshow, while
    // "Sans média" falls to else and passes null, so the card gets no media type.
    val mediaType: MediaType2? = when (mediaTypeString) {
        "Audio" -> MediaType2.Audio
        "Video" -> MediaType2.Video2
        "Gallery" -> MediaType2.Slideshow
        else -> null
    }

    val options = listOf("Sans média", "Audio", "Video", "Gallery")
    // Destructures a Pair: when the article is a favourite, the icon is itself a pair of a check
    // drawable and the success colour; otherwise the icon is null. Because the favourite callback
    // flips the flag before showing the popup, the text shown describes the new state.
    val (message, icon) = if (isFavoriteState.value)
        "Cet article a été ajouté aux favoris." to (DrawableResources.ic_check_circular to GalaxyTheme.colors.success)
    else "Cet article a été retiré des favoris." to null
    // Checking Premium switches the card badge from PlayMode.Direct to PlayMode.Stream.
    val badgeType = if (isPremiumState.value) PlayMode.Stream else PlayMode.Direct

    // ✅ Layout principal
    Box(
        Modifier
            .fillMaxSize()
            .background(GalaxyTheme.colors.background)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 🔹 RadioButtons pour le type de média
            Row() {
                // The selectable modifier on the whole row, with Role.RadioButton, makes the label
                // clickable too and lets accessibility treat the row as one control.
                options.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .selectable(
                                selected = isSelected(option),
                                role = Role.RadioButton,
                                onClick = { onSelect(option) }
                            )
                            .padding(8.dp)
                    ) {
                        // onClick is null so only the row handles the click and a tap is not
                        // handled twice.
                        RadioButton(
                            selected = isSelected(option),
                            onClick = null
                        )
                        Text(
                            option,
                            style = GalaxyTheme.typography.body16Regular,
                            color = GalaxyTheme.colors.textPrimary
                        )
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Writes the checked value straight back into the premium state, which changes the
                // badge on the next recomposition.
                Checkbox(
                    checked = isPremiumState.value,
                    onCheckedChange = { isPremiumState.value = it },
                    colors = checkboxColors
                )
                Text(
                    "Premium",
                    style = GalaxyTheme.typography.body16Regular,
                    color = GalaxyTheme.colors.textPrimary
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unchecking gives the card an empty related list, and checking gives it four
                // related items.
                Checkbox(
                    checked = withRelatedArticle.value,
                    onCheckedChange = { it -> withRelatedArticle.value = it},
                    colors = checkboxColors
                )
                Text(
                    "Articles associées",
                    style = GalaxyTheme.typography.body16Regular,
                    color = GalaxyTheme.colors.textPrimary
                )
            }
            // Uses the same surface colour as the column below, so the band above the card is
            // continuous with it.
            Spacer(
                Modifier
                    .height(16.dp)
                    .fillMaxWidth()
                    .background(GalaxyTheme.colors.surface)
            )
            // The card's favourite callback toggles isFavoriteState and sets popupVisible to true.
            // Of the four related items, only the first carries a badge, a Direct "live" one. The
            // click, long-click and index callbacks do nothing.
            Column(Modifier.background(GalaxyTheme.colors.surface)) {
                // 🔹 Card Article Major
                QuateBexMajor(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = "Le titre d’une card article n’est jamais tronqué sur Actualis, peu importe le nombre de lignes.",
                    description = "Le chapô ou la description d’une card permet d’introduire le début du sujet et peut être tronqué avec des points de suspension. Sa longueur dépendra de la taille de la card : six à sept lignes tronquées si nécessaire.",
                    badge = BadgeGalaxyViewData(badgeType, "label"),
                    imageUrl = "",
                    mediaType = mediaType,
                    date = "",
                    duration = "6 min",
                    isSeen = false,
                    isFavorite = isFavoriteState.value,
                    relatedItems = if (!withRelatedArticle.value) listOf() else listOf(
                        CardRelatedContentHeadlineViewData(
                            "Le titre d’une card associée n’est jamais tronqué sur Actualis, peu importe le nombre de lignes.",
                            BadgeGalaxyViewData(PlayMode.Direct, "live"),
                            false,
                        ),
                        CardRelatedContentHeadlineViewData(
                            "Le titre d’une card associée n’est jamais tronqué sur Actualis, peu importe le nombre de lignes.",
                            isSeen = false
                        ),
                        CardRelatedContentHeadlineViewData(
                            "Le titre d’une card associée n’est jamais tronqué sur Actualis, peu importe le nombre de lignes.",
                            isSeen = false
                        ),
                        CardRelatedContentHeadlineViewData(
                            "Le titre d’une card associée n’est jamais tronqué sur Actualis, peu importe le nombre de lignes.",
                            isSeen = false
                        )
                    ),
                    onClick = {},
                    onFavoritesClick = {
                        isFavoriteState.value = !isFavoriteState.value
                        popupVisible.value = true
                    },
                    onLongClick = {},
                    onIndexChange = {}
                )
                // After the column, PopupWithIcon receives the popupVisible MutableState object
                // itself rather than its value, so the popup and the favourite callback share one
                // holder. The popup is centred in the outer Box.
                Spacer(Modifier.size(cardSize.bottomSpacing))
            }
        }
        // 🔹 Popup centré
        PopupWithIcon(
            Modifier.align(Alignment.Center),
            popupVisible,
            message,
            icon
        )
    }
}
