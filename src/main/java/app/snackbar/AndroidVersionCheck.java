/*
 * Reports, through a shared singleton, whether the device runs Android 10 (API 29) or later.
 */
package app.snackbar;

import android.os.Build;

public final class AndroidVersionCheck {
    public static final AndroidVersionCheck instance = new AndroidVersionCheck();

    public final boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
