/*
 * Requests a single runtime permission through the multiple-permissions request action and reports
 * whether it was granted.
 */
package h

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))
    }

    /**
     * A missing Intent or any result code other than RESULT_OK counts as denied.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK)
            return false

        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // A null grant array counts as denied; otherwise the result is true when any entry equals
        // PERMISSION_GRANTED.
        return grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * When the permission is already held this returns true at once; otherwise it returns null, as
     * the base contract does.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? {
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return SynchronousResult(true)
        }

        return null
    }
}
