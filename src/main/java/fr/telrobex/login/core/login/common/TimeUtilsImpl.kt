/*
 * Gives the wall-clock time in whole seconds since the epoch.
 */
package fr.telrobex.login.core.login.common

internal class TimeUtilsImpl : TimeUtils {

    private companion object {
        private const val oneSecondInMilliSec: Int = 1000
    }

    override fun getCurrentTimeInSeconds(): Long {
        // Integer division truncates, so 1500 ms gives 1 second.
        return System.currentTimeMillis() / oneSecondInMilliSec
    }
}
