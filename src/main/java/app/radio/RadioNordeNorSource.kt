package app.radio

import app.player.model.RadioNordeNor

interface RadioNordeNorSource {
    /**
     * The metadata of what the live radio has on air.
     */
    suspend fun getRadioNordeNor(): RadioNordeNor
}
