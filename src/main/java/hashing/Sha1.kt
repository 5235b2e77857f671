package hashing

import java.security.MessageDigest

/** The SHA-1 of this text's UTF-8 bytes, in lower-case hexadecimal. */
fun String.sha1(): String =
    MessageDigest.getInstance("SHA-1").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
