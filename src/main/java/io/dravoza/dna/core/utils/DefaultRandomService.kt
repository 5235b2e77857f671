/*
 * Supplies random ints from a single SecureRandom that is created and seeded once, when the object
 * is first used. The seed is the UTF-8 bytes of a random UUID string.
 */
package io.dravoza.dna.core.utils

import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.UUID

object DefaultRandomService : RandomService {
    private val secureRandom: SecureRandom

    init {
        // getInstance throws NoSuchAlgorithmException when the provider has no SHA1PRNG, and that
        // makes the object's initialization fail.
        secureRandom = SecureRandom.getInstance("SHA1PRNG")
        secureRandom.setSeed(UUID.randomUUID().toString().toByteArray(charset("UTF-8")))
    }

    override fun nextInt(): Int {
        return secureRandom.nextInt()
    }
}
