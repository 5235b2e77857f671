/*
 * Supplies battery data to analytics: level, low-battery flag, power-save mode and plugged and
 * unplugged time for stats payloads, plus battery presence for support payloads. Construction
 * reads the sticky battery-changed broadcast to set the observer's starting status and registers
 * the observer for power broadcasts; close unregisters it. Context and PowerManager are held
 * weakly, so once collected, queries fall back to 0 or false.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import java.lang.ref.WeakReference

import org.json.JSONObject

internal class BatteryService(context: Context, powerManager: PowerManager) : AnalyticsReporter, AutoCloseable {

    private val weakContext = WeakReference(context)
    private val weakPowerManager = WeakReference(powerManager)

    /**
     * Declared after weakContext because isPlugged reads it during construction.
     */
    private val batteryObserver = BatteryObserver(if (isPlugged())PowerStatus.PLUGGED else PowerStatus.UNPLUGGED)

    init {
        // The receiver stays registered until close is called.
        context.registerReceiver(batteryObserver, batteryObserver.intentFilter())
    }

    /**
     * Lazy, so presence is read once on first access and then cached.
     */
    val hasBattery: Boolean by lazy {
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the sticky intent without
        // registering anything.
        val batteryStatus = weakContext.get()?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        batteryStatus?.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) ?: false
    }

    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val powerMetrics = batteryObserver.getPowerMetrics()
        // Values go into the nested "native"/"system"/"battery" object, created if absent.
        val batteryPayload = statsPayload.getOrInsertJSONObject("native", "system", "battery")
        batteryPayload.put("level", getBatteryLevel())
        batteryPayload.put("lowBattery", batteryObserver.isLowBattery())
        batteryPayload.put("powerSaveMode", isPowerSaveModeOn())
        batteryPayload.put("timeSpentPlugged", powerMetrics.timeSpentPlugged)
        batteryPayload.put("timeSpentUnplugged", powerMetrics.timeSpentUnplugged)
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        val batteryPayload = supportPayload.getOrInsertJSONObject("native", "device")
        batteryPayload.put("hasBattery", hasBattery)
    }

    fun getBatteryLevel(): Int {
        val batteryStatus: Intent? = weakContext.get()?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (batteryStatus == null) {
            return 0
        } else {
            val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // With level 45 and scale 50 this gives 90; a missing extra gives 0, as does a missing
            // intent.
            return if (level != -1 && scale != -1) {
                (level.toFloat() / scale.toFloat() * 100.0f).toInt()
            } else {
                0
            }
        }
    }

    fun isPlugged(): Boolean {
        val batteryStatus = weakContext.get()?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return if (batteryStatus != null) {
            // Any other plug value, including -1 when the extra is missing, gives false.
            val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            chargePlug == BatteryManager.BATTERY_PLUGGED_AC
                    || chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                    || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS
        } else false
    }

    fun isLowBattery(): Boolean = batteryObserver.isLowBattery()

    fun isPowerSaveModeOn() = weakPowerManager.get()?.isPowerSaveMode ?: false

    /**
     * If the context has been collected, nothing is unregistered.
     */
    override fun close() {
        weakContext.get()?.unregisterReceiver(batteryObserver)
    }
}
