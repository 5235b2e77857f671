/*
 * Collects app, device and OS facts from the given PackageInfo and from android.os.Build, and
 * writes them into a support analytics payload. Package fields are read from PackageInfo on each
 * access, while Build-derived fields are captured once at construction. The emulator and root
 * checks are heuristics that run again each time appendSupportAnalytics runs, so every payload
 * probes the file system anew.
 */
package io.dravoza.dna.core.system

import android.content.pm.PackageInfo
import android.os.Build
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert
import java.io.File
import org.json.JSONObject

class SystemInformationService(private val packageInfo: PackageInfo) : AnalyticsReporter {

    val applicationBundleId: String
        get() = packageInfo.packageName

    val applicationBuild: Int
        get() = packageInfo.versionCode

    val applicationVersion: String
        get() = packageInfo.versionName

    val deviceBrand: String = Build.BRAND

    val deviceModel: String = Build.MODEL

    val osName: String = "android"

    val osVersion: String = Build.VERSION.RELEASE

    // Name of the VERSION_CODES constant matching the running SDK level
    val osCommercialName: String = runCatching {
        // Takes the first public VERSION_CODES constant whose int value equals SDK_INT; the
        // instance argument is ignored for static fields, and if nothing matches, first throws and
        // the outer runCatching turns that into UNKNOWN.
        Build.VERSION_CODES::class.java.fields
            .first { field -> runCatching { field.getInt(Any()) == Build.VERSION.SDK_INT }.getOrDefault(false) }
            .name
    }.getOrNull() ?: "UNKNOWN"

    fun isEmulator(): Boolean = try {
        val buildFingerprint = Build.FINGERPRINT
        val buildModel = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val device = Build.DEVICE
        // Any single match marks an emulator; && binds tighter than ||, so a generic brand counts
        // only together with a generic device.
        buildFingerprint.startsWith("generic") ||
            buildFingerprint.startsWith("unknown") ||
            buildModel.contains("google_sdk") ||
            buildModel.contains("Emulator") ||
            buildModel.contains("Android SDK built for x86") ||
            manufacturer.contains("Genymotion") ||
            brand.startsWith("generic") && device.startsWith("generic") ||
            "google_sdk" == Build.PRODUCT
    } catch (e: Exception) {
        false
    }

    fun isOsRooted(): Boolean {
        val buildTags: String? = Build.TAGS
        // A test-keys build tag settles the result without touching the file system; otherwise it
        // is true as soon as any listed path exists.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        } else {
            val paths = arrayOf(
                "/data/local/bin/su",
                "/data/local/su",
                "/data/local/xbin/su",
                "/sbin/su",
                "/su/bin",
                "/su/bin/su",
                "/system/app/SuperSU",
                "/system/app/SuperSU.apk",
                "/system/app/Superuser",
                "/system/app/Superuser.apk",
                "/system/bin/failsafe/su",
                "/system/bin/su",
                "/system/sd/xbin/su",
                "/system/xbin/daemonsu",
                "/system/xbin/su"
            )
            // A path whose existence check throws is treated as absent, so one failing probe does
            // not abort the scan.
            return paths.any { path ->
                runCatching { File(path).exists() }.getOrDefault(false)
            }
        }
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        // Nests the values under native, grouped as app, device and os; simulator and rooted are
        // recomputed on every call.
        supportPayload
            .insert("native") {
                insert("app") {
                    put("bundleId", applicationBundleId)
                    put("build", applicationBuild)
                    put("version", applicationVersion)
                }
                insert("device") {
                    put("brand", deviceBrand)
                    put("model", deviceModel)
                    put("simulator", isEmulator())
                }
                insert("os") {
                    put("name", osName)
                    put("version", osVersion)
                    put("rooted", isOsRooted())
                }
            }
    }
}
