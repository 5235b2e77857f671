package io.dravoza.dna.core.js

/**
 * A bridge that the peer agent calls; name() is the JavaScript name it is added under.
 */
interface PanamaInteractor {
    fun name(): String
}
