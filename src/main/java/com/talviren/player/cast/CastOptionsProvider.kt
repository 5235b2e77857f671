/*
 * Supplies the Cast framework's options: the receiver application id is read from a string
 * resource and Cast media notifications are turned off.
 */
package com.talviren.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import fr.telrobex.apps.info.R.string as StringIds

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // A null notification options value leaves the framework without a media notification.
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(null)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(StringIds.cast_application_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Null adds no session providers beyond the default Cast one.
        return null
    }
}
