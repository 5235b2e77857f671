/*
 * Builds an interactive preview of one article card. A radio row picks the card's media type, and
 * a switch picks the badge's play mode. Tapping bookmark flips the bookmark state and raises a
 * toast popup. All inputs live in remembered state local to this composable, and each change
 * recomposes the card with the new values. PopupWithIcon sits in the same Box, layered over the
 * card.
 */
package app.cards.article2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxyViewData
import badge.PlayMode
import app.media2.MediaType2
import app.res.DrawableResources
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import quatebex.PopupWithIcon
import quatebex.galaxyQuateBex
import quatebex.resolveSize

@Composable
fun QuateBexPreview() {
    
    // Passed as the MutableState itself to PopupWithIcon, not as a value; the code here only ever
    // sets it to true.
    val showToast = remember {
        mutableStateOf(false)
    }
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = GalaxyTheme.colors.text,
        uncheckedThumbColor = GalaxyTheme.colors.backgroundSecondary
    )
    // Starts equal to the first entry of mediaChoices, so that radio button is selected on first
    // show.
    val selectedMediaChoice = remember {
        mutableStateOf("Sans média")
    }
    val isBookmarked = remember {
        mutableStateOf(true)
    }
    val isStream = remember {
        mutableStateOf(false)
    }
    val screenInfo = rememberScreenInfo()
    val cardSize = resolveSize(screenInfo.sizeInfo)
    // The first label and any unknown label fall to else and give null, a card with no media;
    // selecting "Video", for example, gives MediaType2.Video2.
    val mediaType = when (selectedMediaChoice.value) {
        "Audio" -> MediaType2.Audio
        "Video" -> MediaType2.Video2
        "Gallery" -> MediaType2.Slideshow
        else -> null
    }

    // These labels must match the when-branches above exactly, or a choice maps to null media.
    val mediaChoices = listOf("Sans média", "Audio", "Video", "Gallery")
    // Toast text with an optional icon and its tint
    val (toastText, toastIcon) = if (isBookmarked.value) {
        Pair(
            stringResource(StringResources.str_bookmark_add_toast),
            Pair(DrawableResources.ic_check_circular, GalaxyTheme.colors.success)
        )
    } else {
        Pair(stringResource(StringResources.str_bookmark_remove_toast), null)
    }
    // Switch on gives PlayMode.Stream and off gives PlayMode.Direct; the result only reaches the
    // card through its badge.
    val playMode = if (isStream.value) PlayMode.Stream else PlayMode.Direct
    
    // A Box is used so the popup can overlay the column and anchor to its bottom centre.
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.surface)
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                // Each choice is a selectable row with the RadioButton role, so tapping the label
                // as well as the button changes the selection.
                mediaChoices.forEach { choice ->
                    val isSelected = choice == selectedMediaChoice.value
                    Row(
                        Modifier.selectable(
                            selected = isSelected,
                            role = Role.RadioButton,
                            onClick = { selectedMediaChoice.value = choice }
                        )
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the enclosing selectable row is the only click target
                        // and handles the selection.
                        RadioButton(selected = isSelected, onClick = null)
                        Text(choice, color = GalaxyTheme.colors.text, style = GalaxyTheme.typography.body16Regular)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Although labelled Premium, this switch writes isStream, which only decides the
                // badge's PlayMode.
                Switch(
                    checked = isStream.value,
                    onCheckedChange = { isStream.value = it },
                    colors = switchColors
                )
                Text("Premium", color = GalaxyTheme.colors.text, style = GalaxyTheme.typography.body16Regular)
            }
            Spacer(Modifier.height(16.dp))
            Column(modifier = Modifier.background(GalaxyTheme.colors.backgroundSecondary)) {
                // onBookmark flips isBookmarked before raising showToast, so the toast
                // text and icon reflect the new state; removing a bookmark shows no icon.
                galaxyQuateBex(
                    title =
                        "Le titre d’une card article n’est jamais tronqué sur Actumonde, peu importe le nombre de lignes.",
                    timeStamp = null,
                    badge = BadgeGalaxyViewData(playMode, "label"),
                    subTitle =
                        "",
                    media = mediaType,
                    mediaCaption =
                        "",
                    timerReadingText = "6 min",
                    isSponsored = false,
                    isShareEnabled = true,
                    isBookmarkEnabled = isBookmarked.value,
                    onArticleClicked = {},
                    onBookmark = {
                        isBookmarked.value = !isBookmarked.value
                        showToast.value = true
                    },
                    onShare = {}
                )
                // The bottom spacing comes from cardSize, resolved from the current screen size
                // info, so it changes with the screen.
                Spacer(Modifier.height(cardSize.bottomSpacing))
            }
        }
        // Placed after the Column in the Box so it draws on top of the card. It receives the toast
        // text and icon computed for the current bookmark state.
        PopupWithIcon(Modifier.align(Alignment.BottomCenter), showToast, toastText, toastIcon)
    }
}
