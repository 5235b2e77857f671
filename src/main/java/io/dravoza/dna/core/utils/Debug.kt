/*
 * Tells whether the build type is debug or qa.
 */
package io.dravoza.dna.core.utils

object Debug {
    fun isQAorDebug() = BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa"
}
