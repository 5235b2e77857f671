/*
 * Binds a composable Boolean-taking content lambda to false so it renders without an argument.
 */
package fr.telrobex.player.ui.views

import androidx.compose.runtime.Composable

internal class FalseFlagContent(private val content: @Composable (Boolean) -> Unit) {

    @Composable
    fun renderContent() = content(false)
}
