/*
 * Wraps a Context as a no-argument Boolean function that calls DeviceCapabilities.isSupported
 * again on each invocation, so the result is never cached.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import app.player.util.DeviceCapabilities

internal class ContextBooleanProvider(private val context: Context) : () -> Boolean {
    override fun invoke() = DeviceCapabilities.isSupported(context)
}
