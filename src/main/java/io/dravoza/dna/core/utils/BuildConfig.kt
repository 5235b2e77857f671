/*
 * Fixes the build type as the compile-time constant string "release".
 */
package io.dravoza.dna.core.utils

object BuildConfig {
    const val BUILD_TYPE = "release"
}
