package tracking.estat

import android.content.Context
import app.player.attributes.PlayerAttributes
import builder.EstatBuilder
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import player.consent.Consent.ConsentState

/** Builds the eStat session builder of a media (EstatTracker builds its own). */
interface EstatFactory {
    fun createTracker(context: Context, consentState: ConsentState, infoOeuvre: InfoOeuvreVideo): EstatBuilder
}

/** The level 7 that the player's attributes give when the media's estat marker has none. */
internal fun defaultLevel7(attributes: PlayerAttributes): String? = attributes.level7()
