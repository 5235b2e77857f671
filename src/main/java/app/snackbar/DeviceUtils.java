/*
 * Static device helpers: a coarse connection check via ConnectivityManager, plain-text clipboard
 * copy, a screen-class label built from screen size, density and memory class, reading a raw
 * resource into a String, and integer parsing with a fallback. The helpers that take no Context
 * reach resources and system services through the Application companion's instance. IOExceptions
 * while reading and NumberFormatExceptions while parsing are logged and absorbed, not thrown.
 */
package app.snackbar;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import fr.telrobex.apps.info.presentation.internal.Application;
import app.utils2.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DeviceUtils {

    // Returns 1 only when a mobile connection is up and Wi-Fi is not, otherwise 0.
    public static int getNetworkType(Context context) {
        NetworkInfo wifiInfo;
        NetworkInfo mobileInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // A missing ConnectivityManager counts as no connection on either.
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } else {
            wifiInfo = null;
        }
        if (connectivityManager != null) {
            mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } else {
            mobileInfo = null;
        }
        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile up reports 0.
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
            return 0;
        }
        if (mobileInfo == null || !mobileInfo.isConnectedOrConnecting()) {
            return 0;
        }
        return 1;
    }

    public static void copyToClipboard(Context context, String textToCopy) {
        // The copied text also serves as the clip's label.
        ClipData clip = ClipData.newPlainText(textToCopy, textToCopy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getScreenSizeBucket() {
        Application.Companion companion = Application.Companion;
        // The mask keeps only the size bits of screenLayout, giving small 1, normal 2, large 3 or
        // xlarge 4.
        int screenSize = companion.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        DisplayMetrics metrics = companion.getApplication().getResources().getDisplayMetrics();
        ActivityManager activityManager = (ActivityManager) companion.getApplication().getSystemService(Context.ACTIVITY_SERVICE);

        // A missing ActivityManager gives memory 0, which rules out the normal-screen "retina"
        // case below.
        int memory = activityManager != null ? Math.abs(activityManager.getMemoryClass()) : 0;

        // Example: xlarge at 240 dpi gives "long" and at 320 dpi gives "retina". Normal needs at
        // least 320 dpi and a memory class of 96 MB or more for "retina", so normal at 480 dpi
        // with 64 MB gives "medium". Large gives "long"; small or undefined gives "medium".
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return metrics.densityDpi < 320 ? "long" : "retina";
        } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && metrics.densityDpi >= 320 && memory >= 96) {
            return "retina";
        } else {
            return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ? "long" : "medium";
        }
    }

    public static String readRawResource(int rawFileId) {
        Application.Companion companion = Application.Companion;
        InputStream inputStream = companion.getApplication().getResources().openRawResource(rawFileId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies one byte at a time until read returns -1. Every path closes the stream; only
            // IOExceptions are swallowed, and other throwables are rethrown after closing.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.instance.warn("Utils", e.getMessage());
            }
        } catch (IOException e) {
            Logger.instance.warn("Utils", e.getMessage());
            try {
                inputStream.close();
            } catch (IOException closeError) {
                Logger.instance.warn("Utils", closeError.getMessage());
            }
        } catch (Throwable th) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.instance.warn("Utils", e.getMessage());
            }
            throw th;
        }
        // Bytes are decoded with the platform default charset. After an IOException, whatever was
        // read so far is returned.
        return byteArrayOutputStream.toString();
    }

    public static Integer parseIntOrDefault(String value, int defaultValue) {
        try {
            // A null value, a non-numeric one, or one outside the int range such as "3000000000"
            // is logged and replaced by defaultValue.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.instance.errorWithException("Utils", e.getMessage(), e);
            return defaultValue;
        }
    }
}
