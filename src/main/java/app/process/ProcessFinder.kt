/*
 * Builds Crashlytics process-detail records for Android processes, either from values the caller
 * supplies or from the system's list of running processes. findAppProcesses asks ActivityManager
 * for the running processes, keeps only those with this app's uid, and flags the one whose name
 * matches the manifest process name as the default process. currentProcessInfo searches that list
 * for its own pid. If the pid is not found, it builds a record itself, taking the name from
 * whichever platform API the running SDK offers.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport as CrashReport

/**
 * Utility class to retrieve information about the current process.
 */
object ProcessFinder {

    /**
     * Builds process details for the given process name.
     */
    fun forProcess(
        processName: String,
        processId: Int,
        importance: Int
    ): CrashReport.Session.Event.Application.ProcessDetails {

        // Never marks the process as the default one; importance is passed through unchanged.
        return buildProcessInfo(
            processName = processName,
            processId = processId,
            importance = importance,
            isDefaultProcess = false
        )
    }

    /**
     * Unset arguments default to pid 0, importance 0 and not-default, and every builder field is
     * set explicitly before build().
     */
    fun buildProcessInfo(
        processName: String,
        processId: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashReport.Session.Event.Application.ProcessDetails {
        return CrashReport.Session.Event.Application.ProcessDetails
            .builder()
            .setProcessName(processName)
            .setPid(processId)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * Find all processes belonging to a same application
     */
    fun findAppProcesses(context: Context): List<CrashReport.Session.Event.Application.ProcessDetails> {
        // Each RunningAppProcessInfo.uid is compared against this, so processes of other apps are
        // dropped and only this app's processes remain.
        val myUid = context.applicationInfo.uid
        // A running process is flagged default only on an exact name match, so for example "com.x"
        // is flagged but "com.x:remote" is not.
        val defaultProcessName = context.applicationInfo.processName
        // The safe cast yields null if the service is absent or of another type, and the elvis
        // below then substitutes an empty list, giving an empty result.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // runningAppProcesses may be null, which is replaced by an empty list here, and
        // filterNotNull drops any null entries before the uid filter reads them.
        return (manager?.runningAppProcesses ?: listOf<ActivityManager.RunningAppProcessInfo>())
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                return@map CrashReport.Session.Event.Application.ProcessDetails
                    .builder()
                    .setProcessName(process.processName)
                    .setPid(process.pid)
                    .setImportance(process.importance)
                    .setDefaultProcess(process.processName == defaultProcessName)
                    .build()
            }
    }

    /**
     * Find information about the current process
     */
    fun currentProcessInfo(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val pid: Int = Process.myPid()
        // The fallback record keeps buildProcessInfo's defaults, so it reports importance 0 and
        // isDefaultProcess false even when this is the main process.
        return findAppProcesses(context).find { p -> p.pid == pid } ?: buildProcessInfo(
            processName = currentProcessName(),
            processId = pid
        )
    }

    /**
     * On API 33 and above it uses Process.myProcessName. On API 28 to 32 it uses
     * Application.getProcessName, with null mapped to "". Below API 28 it always returns "".
     */
    fun currentProcessName(): String {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
