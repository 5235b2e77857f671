/*
 * Plays one short haptic click, returning early when the VIBRATE permission is missing or the
 * device reports no vibrator. It gets the vibrator from VibratorManager on API 31 and up and from
 * the legacy service below that. The effect is a predefined click from API 29, a 40 ms one-shot at
 * amplitude 20 from API 26, and a plain 40 ms vibration before that.
 */
package player.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.player.util.DeviceCapabilities

object VibrationHelper {

    @SuppressLint("MissingPermission")
    fun vibrate(context: Context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
        val vibrator = if (DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.S)) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        // A null vibrator passes this check, and the safe calls below then do nothing.
        if (vibrator?.hasVibrator() == false) return

        if (DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.Q)) {
            vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        } else if (DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.O)) {
            vibrator?.vibrate(VibrationEffect.createOneShot(40, 20))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(40)
        }
    }
}
