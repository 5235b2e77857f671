package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.State

/**
 * Ends an activation with the state it leads to.
 */
class ActivationException(val state: State, message: String? = null) : Exception(message ?: state.name)
