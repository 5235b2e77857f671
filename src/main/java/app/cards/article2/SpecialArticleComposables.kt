/*
 * Provides a static preview and an interactive demo of the special article card, plus a composable
 * that runs the demo. The demo keeps three remembered states: the chosen media label, whether the
 * card is saved, and whether the popup is shown. Each recomposition rebuilds the card data and the
 * toast text and icon from these states. Clicking a radio row changes the media label, and the
 * card's bookmark click flips the saved flag and sets the popup flag. A sample list and the popup
 * are drawn around the card.
 */
package app.cards.article2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import app.res.DrawableResources
import app.res.StringResources
import app.media2.MediaType2
import badge.BadgeGalaxyViewData
import badge.PlayMode
import app.cards.articlespecial.QuateBexSpecialList
import app.cards.articlespecial.QuateBexSpecialViewData
import app.cards.articlespecial.GalaxyQuateBexSpecial
import quatebex.PopupWithIcon

object SpecialArticleComposables {
    val preview: @Composable () -> Unit = {
        QuateBexSpecialPreview()
    }

    /**
     * All state is created with remember inside this lambda, so it survives recomposition but
     * starts over whenever the demo leaves composition.
     */
    val demo: @Composable () -> Unit = {

        val showPopup = remember { mutableStateOf(false) }
        val selectedMedia = remember { mutableStateOf("Sans média") }

        val onMediaToggle = { label: String -> selectedMedia.value = label }
        val isMediaSelected = { label: String -> selectedMedia.value == label }

        val mediaType = if (selectedMedia.value == "Audio") MediaType2.Audio else null

        val mediaTypes = listOf("Sans média", "Audio")

        val isSaved = remember {
            // Starts false, so the first bookmark click turns it true and shows the add toast.
            mutableStateOf(false)
        }

        val (toastLabel, toastIconRes) = if (isSaved.value) {
            // In the saved case the toast pairs the add text with a check icon tinted with the
            // theme's badge icon colour.
            val tint = GalaxyTheme.colors.badgeIcon
            stringResource(StringResources.str_bookmark_add_toast) to (
                    DrawableResources.ic_check_circular to tint
                    )
        } else {
            // In the unsaved case the icon is null, and that null is passed on to PopupWithIcon as
            // is.
            stringResource(StringResources.str_bookmark_remove_toast) to null
        }

        val card = QuateBexSpecialViewData(
            title = "Le titre d’une card spéciale peut être tronquée. Le titre d’une card spéciale peut être tronquée. Le titre d’une card spéciale peut être tronquée.",
            badge = BadgeGalaxyViewData(PlayMode.Direct, "label"),
            image = "",
            articleType = mediaType,
            imageDescription = "",
            timerReadingText = "6 min",
            isBookmarked = isSaved.value
        )

        val articleViewData = SampleArticleProvider().articles

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(GalaxyTheme.colors.background)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Holds one selectable row per entry in mediaTypes, laid out left to right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each label is compared by exact string, so the card gets MediaType2.Audio
                    // only when the label is exactly "Audio"; any other label gives a null
                    // articleType. Renaming a list entry without changing that check would break
                    // the audio case.
                    mediaTypes.forEach { mediaLabel ->
                        val selected = isMediaSelected(mediaLabel)
                        // The selectable modifier with the RadioButton role sits on the whole row,
                        // so a tap on the text or on the button selects the label.
                        Row(
                            modifier = Modifier
                                .selectable(
                                    selected = selected,
                                    onClick = { onMediaToggle(mediaLabel) },
                                    role = Role.RadioButton
                                )
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // onClick is null so that the row above handles the tap and the button
                            // only shows the selection.
                            RadioButton(
                                selected = selected,
                                onClick = null
                            )
                            Text(
                                text = mediaLabel,
                                color = GalaxyTheme.colors.text,
                                style = GalaxyTheme.typography.body16Regular
                            )
                        }
                    }

                }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The bookmark callback flips isSaved before setting showPopup. The flip
                    // triggers a recomposition that rebuilds the toast, so the popup shows the
                    // text for the new state: going from false to true gives the add text with the
                    // check icon.
                    GalaxyQuateBexSpecial(
                        viewData = card,
                        onClick = {},
                        onBookmark = {
                            isSaved.value = !isSaved.value
                            showPopup.value = true

                        },
                        onShare = {},
                        onClickAudio = {}
                    )
                }
                // The sample list has no-op callbacks, so bookmarking an item in it changes
                // neither isSaved nor the popup.
                QuateBexSpecialList(
                    list = articleViewData,
                    onShareItem = { _, _ -> },
                    onClickItem = { _, _ -> },
                    onClickAudioItem = {},
                    onBookmarkItem = {}
                )
            }
            // Comes after the Column in the Box, so it draws above the content at the bottom
            // centre. It receives the showPopup MutableState itself, not its current value.
            PopupWithIcon(
                modifier = Modifier.align(Alignment.BottomCenter),
                popupState = showPopup,
                text = toastLabel,
                icon = toastIconRes
            )
        }
    }
}

/** The QuateBex special card demo: a media choice, the card, then the sample list. */
@Composable
fun QuateBexSpecialDemo() = SpecialArticleComposables.demo()
