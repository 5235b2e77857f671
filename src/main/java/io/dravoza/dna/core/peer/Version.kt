/*
 * Holds a three-part version that can be parsed from a dotted string or from a byte string, and
 * serialized back to three bytes. Ordering, equality and hashing all use major, then minor, then
 * patch.
 */
package io.dravoza.dna.core.peer

import com.google.protobuf.ByteString

class Version private constructor(val major: Int, val minor: Int, val patch: Int) {

    /**
     * Serialized version, computed lazily.
     */
    val serialized: ByteString by lazy {
        val data = ByteArray(3)

        (0 until 3).forEach { index ->
            data[index] = when (index) {
                // toByte keeps only the low 8 bits, so a part of 300 is written as 44, and parts
                // above 255 do not survive serialization.
                0 -> major
                1 -> minor
                else -> patch
            }.toByte()
        }

        ByteString.copyFrom(data)
    }

    /**
     * Compares part by part, so 1.10.0 is greater than 1.9.5.
     */
    operator fun compareTo(other: Version): Int =
        COMPARATOR.compare(this, other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Version

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String =
        "$major.$minor.$patch"

    companion object {
        @JvmStatic
        val UNKNOWN = Version(0, 0, 0)

        private val COMPARATOR = compareBy(Version::major, Version::minor, Version::patch)

        fun from(version: String): Version {
            // Non-numeric parts are dropped before indexing, so "1.x.3" becomes 1.3.0, and missing
            // parts become 0.
            val buffer = version.split('.').mapNotNull { value -> value.toIntOrNull() }

            return Version(
                buffer.getOrNull(0) ?: 0,
                buffer.getOrNull(1) ?: 0,
                buffer.getOrNull(2) ?: 0
            )
        }

        /**
         * A null buffer yields UNKNOWN; any of the first three positions that intOrNullAt cannot
         * read becomes 0.
         */
        fun from(versionBuffer: ByteString?): Version =
            versionBuffer?.let {
                Version(
                    versionBuffer.intOrNullAt(0) ?: 0,
                    versionBuffer.intOrNullAt(1) ?: 0,
                    versionBuffer.intOrNullAt(2) ?: 0
                )
            } ?: UNKNOWN
    }
}
