/*
 * Checks and asks for the notification permission. Below Android 13 (API 33) it counts as granted
 * and no request is made.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permission to post notifications (Android 13 and later; granted before that).
 */
object NotificationPermission {
    /**
     * The activity receives this code back in onRequestPermissionsResult.
     */
    private const val REQUEST_CODE = 1001

    /**
     * True at once below API 33; from API 33 on, it reflects the permission's current grant.
     */
    fun isGranted(activity: Activity): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    fun request(activity: Activity) {
        // The permission does not exist before API 33, so there is nothing to request there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        }
    }
}
