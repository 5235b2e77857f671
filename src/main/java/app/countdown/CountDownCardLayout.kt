/*
 * Renders a countdown card showing the days, hours, minutes and seconds left until a target
 * epoch-millisecond timestamp, drawn over a background image. Once that time is reached, it
 * switches to a finished title and description. CountDownCard keeps the four time parts in Compose
 * state, and a coroutine refreshes them once a second. CountDownRow lays the zero-padded values
 * out in a row, and CountDownTimePart draws each value above its uppercased label. A primary
 * button below always calls the caller's onClick, and its text and icon follow isReminderSet.
 */
package app.countdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import java.util.Locale
import app.res.R
import buttons.GalaxyButtons
import buttons.IconAlignment
import app.ui.theme.GalaxyPalettes
import app.ui.theme.GalaxyTheme

@Composable
fun CountDownCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    imageUrl: String? = null,
    timestamp: Long,
    title: String,
    finishedTitle: String,
    finishedDescription: String,
    isReminderSet: Boolean? = null,
    reminderOffButtonText: String,
    reminderOnButtonText: String,
    sizes: CountDownCardSizes,
    onClick: () -> Unit
) {
    // The four time parts start at zero and are overwritten by the effect below on its first pass,
    // before its first delay.
    var days by remember { mutableStateOf(0) }
    var hours by remember { mutableStateOf(0) }
    var minutes by remember { mutableStateOf(0) }
    var seconds by remember { mutableStateOf(0) }
    // visible is true while any time part is above zero, and it picks between the countdown view
    // and the finished view.
    var visible by remember { mutableStateOf(true) }
    // Seeded from isReminderSet only on first composition, since remember has no key, so later
    // changes to the parameter do not reach this flag.
    var reminder by remember { mutableStateOf(isReminderSet) }

    // Recomputes the remaining time every second
    LaunchedEffect(timestamp) {
        // The effect is keyed on timestamp, so a new target cancels this loop and starts a fresh
        // one; otherwise it runs until the card leaves composition.
        while (true) {
            val currentTime = System.currentTimeMillis()
            val diff = timestamp - currentTime
            // When the target time has passed, every field is set to zero, so the finished view
            // is shown.
            if (diff > 0) {
                // Each part is the number of whole units in diff, taken modulo the next larger
                // unit. For diff = 90,061,000 ms: 90,061 s % 60 = 1 second, 1,501 min % 60 = 1
                // minute, 25 h % 24 = 1 hour and 1 day, so the card shows 01 01 01 01.
                seconds = (diff / 1000).toInt() % 60
                minutes = (diff / (1000 * 60)).toInt() % 60
                hours = (diff / (1000 * 60 * 60)).toInt() % 24
                days = (diff / (1000 * 60 * 60 * 24)).toInt()
            } else {
                seconds = 0
                minutes = 0
                hours = 0
                days = 0
            }
            // Because seconds truncate, a remaining diff under 1000 ms already gives all zeros, so
            // the finished view appears up to a second before the timestamp itself.
            visible = days > 0 || hours > 0 || minutes > 0 || seconds > 0
            delay(1000)
        }
    }

    // The Box takes its height from the Column, and the background images use matchParentSize so
    // they fill that size without changing it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // With no URL the bundled background is drawn. With a URL, Coil loads it, showing a
        // placeholder while loading and the bundled background if loading fails.
        when (imageUrl) {
            null -> Image(
                painter = painterResource(id = R.drawable.bg_countdown),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
            else -> AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.Center),
                placeholder = painterResource(id = R.drawable.fallback_image_live_post),
                error = painterResource(id = R.drawable.bg_countdown),
                contentScale = ContentScale.Crop
            )
        }

        // Merging descendants turns the whole card content into one accessibility node.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    bottom = 24.dp
                )
                .align(Alignment.Center)
                .semantics(mergeDescendants = true) {},
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (visible) {
                CountDownRow(
                    modifier = Modifier
                        .wrapContentSize()
                        .semantics(mergeDescendants = true) {
                            // The spoken text holds all four unpadded numbers plus the title,
                            // which is why the digit, label and title Text nodes clear their own
                            // semantics. As a polite live region it is re-announced when it
                            // changes, which can be every second.
                            contentDescription =
                                "$days Jours $hours Heures $minutes Minutes et $seconds Secondes $title"
                            liveRegion = LiveRegionMode.Polite
                        },
                    days = String.format(Locale.getDefault(), "%02d", days),
                    hours = String.format(Locale.getDefault(), "%02d", hours),
                    minutes = String.format(Locale.getDefault(), "%02d", minutes),
                    seconds = String.format(Locale.getDefault(), "%02d", seconds)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The fallback palette is provided here, below and in CountDownTimePart, so these
                // texts take their colors from it rather than from the palette supplied by the
                // caller's tree.
                CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(horizontal = sizes.subTitlePadding)
                            .clearAndSetSemantics {},
                        color = GalaxyTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                        style = GalaxyTheme.typography.body16Regular
                    )
                }
            }
            CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                if (!visible) {
                    Text(
                        text = finishedTitle,
                        color = GalaxyTheme.colors.textAccent,
                        textAlign = TextAlign.Center,
                        style = GalaxyTheme.typography.cardTitle2
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = finishedDescription,
                        modifier = Modifier.padding(horizontal = sizes.subTitlePadding),
                        color = GalaxyTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                        style = GalaxyTheme.typography.body16Regular
                    )
                }
                // This spacer and the button sit outside the visibility check, so they appear in
                // both the countdown and the finished state.
                Spacer(modifier = Modifier.height(24.dp))
                // Text and icon read the isReminderSet parameter, not the local flag. Null or
                // false gives the off text with a bell outline, and true gives the on text with a
                // check icon.
                GalaxyButtons.Primary(
                    text = if (isReminderSet == false || isReminderSet == null) reminderOffButtonText else reminderOnButtonText,
                    painter = painterResource(
                        id = if (isReminderSet == false || isReminderSet == null) R.drawable.ic_bell_outlined else R.drawable.ic_check_black
                    ),
                    alignment = IconAlignment.LEFT,
                    sizes = sizes.buttonSizes,
                    onClick = {
                        reminder?.let { current ->
                            if (!current && enabled) {
                                // The local flag only moves from false to true, and only when
                                // enabled; a null flag stays null. The caller's onClick runs on
                                // every tap either way.
                                reminder = !current
                            }
                        }
                        onClick()
                    }
                )
            }
        }
    }
}

@Composable
fun CountDownRow(
    modifier: Modifier = Modifier,
    days: String,
    hours: String,
    minutes: String,
    seconds: String
) {
    // Spaces the four parts 16 dp apart and centers them vertically, in the order days, hours,
    // minutes, seconds, each labelled from string resources.
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CountDownTimePart(text = days, label = stringResource(id = R.string.days))
        CountDownTimePart(text = hours, label = stringResource(id = R.string.hours))
        CountDownTimePart(text = minutes, label = stringResource(id = R.string.minutes))
        CountDownTimePart(text = seconds, label = stringResource(id = R.string.seconds))
    }
}

/**
 * Draws one value above its uppercased label. Both Text nodes clear their semantics, so screen
 * readers get the time only from the description that CountDownCard sets on the row.
 */
@Composable
fun CountDownTimePart(modifier: Modifier = Modifier, text: String, label: String) {
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
            Text(
                text = text,
                modifier = Modifier.clearAndSetSemantics {},
                color = GalaxyTheme.colors.textAccent,
                textAlign = TextAlign.Center,
                style = GalaxyTheme.typography.cardTitle2
            )
            Text(
                text = label.uppercase(),
                modifier = Modifier.clearAndSetSemantics {},
                color = GalaxyTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = GalaxyTheme.typography.captionRegular
            )
        }
    }
}
