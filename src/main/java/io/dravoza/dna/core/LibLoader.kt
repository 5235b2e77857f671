/*
 * Loads the native library when needed and reports where that loading stands.
 */
package io.dravoza.dna.core

import android.content.Context

interface LibLoader {
    enum class LibLoadStatus { LOAD_NEEDED, LOADED, LOAD_FAILED }

    fun loadNativeIfNeeded(context: Context): Boolean

    fun status(): LibLoadStatus
}
