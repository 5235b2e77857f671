package util

/**
 * Throws an IllegalArgumentException with the given message.
 */
internal inline fun require(message: String) {
    // Unlike the standard require and check, these take no condition and always throw.
    throw IllegalArgumentException(message)
}

/**
 * Throws an IllegalStateException with the given message.
 */
internal inline fun check(message: String) {
    throw IllegalStateException(message)
}
