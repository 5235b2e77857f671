package io.dravoza.dna.core.utils

import android.content.Context

/**
 * Reads the app's DNA settings from its dna.properties asset.
 */
object Lookup {
    fun dravozaKey(context: Context): String? = context.loadProperty("dravozaKey")
}
