/*
 * Renders an interactive preview of an article card whose media type, badge mode, related
 * headlines and bookmark state are driven by controls above it. Radio buttons write a label into
 * selectedMedia, which is mapped to a MediaType2 value or null. Two switches flip isPremium and
 * showArticles, which pick the badge PlayMode and whether four sample related headlines are
 * passed. Tapping the card's bookmark toggles isBookmarked and sets isPopupVisible. The popup at
 * the bottom then shows add or remove toast text chosen from the new bookmark state. All state is
 * held in remember blocks, so it resets when the preview leaves composition.
 */
package app.cards.article

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.foundation.selection.selectable
import badge.BadgeGalaxyViewData
import badge.PlayMode
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.cards.unavoidablearticle.UnavoidableArticleCard
import app.media2.MediaType2
import app.res.DrawableResources
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import quatebex.QuateBexSizeResolver
import quatebex.PopupWithIcon

@Preview
@Composable
fun QuateBexPreview() {
    // Kept as a MutableState object rather than a delegated var because PopupWithIcon receives the
    // state itself; in this code only the bookmark click sets it to true.
    val isPopupVisible = remember { mutableStateOf(false) }
    val switchColors = SwitchDefaults.colors(
        checkedTrackColor = GalaxyTheme.colors.backgroundSecondary,
        checkedThumbColor = GalaxyTheme.colors.textPrimary
    )
    // The initial value must equal one of the mediaOptions labels so that a radio button starts
    // selected; "Sans média" falls to the else branch below, giving a null media type.
    var selectedMedia by remember { mutableStateOf("Sans média") }
    var isBookmarked by remember { mutableStateOf(true) }
    // The selectable Row and its RadioButton both read isSelected, so the highlight and the
    // selection state cannot disagree.
    val isSelected = { option: String -> selectedMedia == option }
    val onSelect = { option: String -> selectedMedia = option }
    var isPremium by remember { mutableStateOf(false) }
    var showArticles by remember { mutableStateOf(true) }

    // Derived from the current screen size info; only its bottomSpacing is used, as the gap under
    // the card.
    val cardSize = QuateBexSizeResolver.resolveSize(rememberScreenInfo().sizeInfo)


    // Matching is on the exact labels in mediaOptions, so renaming a label here or there silently
    // changes the result. For example, "Video" maps to MediaType2.Video2, and any label not
    // listed, including "Sans média", yields null.
    val mediaType = when (selectedMedia) {
        "Audio" -> MediaType2.Audio
        "Video" -> MediaType2.Video2
        "Gallery" -> MediaType2.Slideshow
        else -> null
    }
    val mediaOptions = listOf("Sans média", "Audio", "Video", "Gallery")

    // When bookmarked, the pair holds the add-toast text plus a check icon with its tint;
    // otherwise it holds the remove-toast text and no icon. Because the bookmark click flips
    // isBookmarked before showing the popup, the recomposed text matches the action just taken.
    val (text, icon) = if (isBookmarked) stringResource(StringResources.str_bookmark_add_toast) to (DrawableResources.ic_check_circular to GalaxyTheme.colors.iconPrimary)
                       else stringResource(StringResources.str_bookmark_remove_toast) to null

    // The popup is a child of this Box but outside the scrolling Column, so it can be aligned to
    // the Box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GalaxyTheme.colors.background)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                mediaOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .selectable(
                                selected = isSelected(option),
                                role = Role.RadioButton,
                                onClick = { onSelect(option) }
                            )
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so that the tap is handled by the selectable Row, making
                        // the whole row, label included, one click target with radio-button
                        // semantics.
                        RadioButton(selected = isSelected(option), onClick = null)
                        Text(
                            text = option,
                            color = GalaxyTheme.colors.textPrimary,
                            style = GalaxyTheme.typography.body16Regular
                        )
                    }
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = isPremium,
                    onCheckedChange = { isPremium = it },
                    colors = switchColors
                )
                Text("Premium", color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.body16Regular)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = showArticles,
                    onCheckedChange = { showArticles = it },
                    colors = switchColors
                )
                Text("Articles associées", color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.body16Regular)
            }
            Spacer(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth()
                    .background(GalaxyTheme.colors.backgroundSecondary)
            )

            Column(modifier = Modifier.background(GalaxyTheme.colors.backgroundSecondary)) {

                // When the switch is off, an empty list is passed rather than null. Only the first
                // sample headline carries a badge, a Direct-mode "live" one, so badged and plain
                // rows can be compared.
                val relatedArticles = if (showArticles) {
                    listOf(
                        CardRelatedContentHeadlineViewData(
                            label = "Le titre d’une card associée n’est jamais tronqué sur Newsline, peu importe le nombre de lignes.",
                            badgeDescriptionData = BadgeGalaxyViewData(
                                mode = PlayMode.Direct,
                                content = "live"
                            ),
                            viewed = false
                        ),
                        CardRelatedContentHeadlineViewData(
                            label = "Le titre d’une card associée n’est jamais tronqué sur Newsline, peu importe le nombre de lignes.",
                            viewed = false
                        ),
                        CardRelatedContentHeadlineViewData(
                            label = "Le titre d’une card associée n’est jamais tronqué sur Newsline, peu importe le nombre de lignes.",
                            viewed = false
                        ),
                        CardRelatedContentHeadlineViewData(
                            label = "Le titre d’une card associée n’est jamais tronqué sur Newsline, peu importe le nombre de lignes.",
                            viewed = false
                        )
                    )
                } else emptyList()
                // The badge mode follows the Premium switch: Stream when it is on, Direct when it
                // is off. Click, share and related-content handlers are do-nothing objects, so
                // only the bookmark action changes state.
                UnavoidableArticleCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = "Le titre d’une card article n’est jamais tronqué sur Newsline, peu importe le nombre de lignes.",
                    badge = BadgeGalaxyViewData(
                        mode = if (isPremium) PlayMode.Stream else PlayMode.Direct,
                        content = "label"
                    ),
                    imageUrl = "",
                    mediaType = mediaType,
                    date = "",
                    duration = "6 min",
                    isRead = false,
                    isBookmarked = isBookmarked,
                    relatedContent = relatedArticles,
                    onClick = EmptyAction,
                    onBookmarkClick = {
                        isBookmarked = !isBookmarked
                        isPopupVisible.value = true
                    },
                    onShareClick = EmptyCallback,
                    onRelatedContentClick = EmptyIndexCallback
                )
                // Reserves the screen-size-dependent bottom spacing after the card, inside the
                // secondary background column.
                Spacer(modifier = Modifier.height(cardSize.bottomSpacing))
            }
        }
        // Receives the shared visibility state together with the text and icon computed from the
        // current bookmark state.
        PopupWithIcon(Modifier.align(Alignment.BottomCenter), isPopupVisible, text, icon)

    }
}
