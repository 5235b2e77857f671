/*
 * Returns the current process's name through Application.getProcessName, available from API 28.
 */
package app.system

import android.app.Application

object ProcessInfo {

    fun getProcessName2(): String = Application.getProcessName()
}
