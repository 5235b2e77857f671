/*
 * Acts as an interaction source that records nothing. Collectors of interactions get an empty flow
 * that completes at once, and tryEmit reports success while dropping the event.
 */
package app.ui.theme

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class PassThroughInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override fun tryEmit(interaction: Interaction) = true

    // Interactions are discarded.
    override suspend fun emit(interaction: Interaction) {
    }
}
