/*
 * Builds a fixed demo layout of radio cards and a second lambda that wraps that layout in
 * GalaxyTheme. The layout stacks one full-width Primary card with a title and subtitle, a 40dp
 * gap, and then a row of two Secondary cards that share the width equally. The themed lambda hands
 * the unthemed one to GalaxyTheme as its content, so the cards see the theme only when composed
 * through that path.
 */
package app.cards.radio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import cardradio.CardRadioData
import cardradio.CardRadioType
import cardradio.GalaxyCardRadio

object CardRadioComposables {

    val cardRadioContent = @Composable {
        // The 16dp horizontal padding applies to every card inside, so the cards' width is the
        // screen width minus 32dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // The trailing lambda passed to every card in this layout is empty, so interacting
            // with a card triggers nothing here.
            GalaxyCardRadio.Default(
                modifier = Modifier.fillMaxWidth(),
                data = CardRadioData(
                    type=CardRadioType.Primary,
                    title = "Le 14 | 17",
                    subTitle = "L'info à midi",
                )
            ) { }
            Spacer(Modifier.height(40.dp))

            // spacedBy puts 8dp only between neighbouring cards, not before the first or after the
            // last.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Equal weights split the row's remaining width evenly; for example, on a 360dp
                // screen the row is 328dp, less the 8dp gap leaves 320dp, so each card gets 160dp.
                GalaxyCardRadio.Default(
                    modifier = Modifier.weight(1f),
                    data = CardRadioData(
                        type=CardRadioType.Secondary,
                        title = "Le fil info",
                    )
                ) { }

                // This card's data matches the one before it, so both Secondary cards look the
                // same.
                GalaxyCardRadio.Default(
                    modifier = Modifier.weight(1f),
                    data = CardRadioData(
                        type=CardRadioType.Secondary,
                        title = "Le fil info",
                    )
                ) { }
            }
        }
    }


    /**
     * Wraps cardRadioContent in GalaxyTheme. This is the variant the fragment shows, so
     * cardRadioContent on its own is not themed by it.
     */
    val themedCardRadioContent = @Composable {
        // The content reference is looked up when this lambda runs, so any card changes made in
        // cardRadioContent show up here too.
        GalaxyTheme(content = CardRadioComposables.cardRadioContent)
    }
}
