/*
 * Receives battery-low, battery-okay, power-connected and power-disconnected broadcasts, keeping a
 * low-battery flag and plugged and unplugged time totals. A power change adds the timer's elapsed
 * milliseconds to the bucket of the previous status, then switches status. getPowerMetrics closes
 * the open interval the same way, returns whole seconds and resets both totals.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.context.bean.BroadcastReceiverBean

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class BatteryObserver(initPowerStatus: PowerStatus, private val timer: Timer = Timer()) : BroadcastReceiverBean() {

    @Volatile
    private var timeSpentPluggedInMs: Long = 0
    @Volatile
    private var timeSpentUnpluggedInMs: Long = 0
    private val lowBattery = AtomicBoolean()
    @Volatile
    private var currentPowerStatus = initPowerStatus

    /**
     * These four actions are the ones onReceive handles.
     */
    override fun intentFilter(): IntentFilter {
        val filter = IntentFilter()

        filter.addAction(Intent.ACTION_BATTERY_LOW)
        filter.addAction(Intent.ACTION_BATTERY_OKAY)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)

        return filter
    }

    @Synchronized
    fun getPowerMetrics(): PowerMetrics {
        powerStatusChange(currentPowerStatus)

        // toSeconds truncates, so 1999 ms reports 1 s, and the remaining 999 ms is lost by the
        // reset below.
        val metrics = PowerMetrics(
            TimeUnit.MILLISECONDS.toSeconds(timeSpentPluggedInMs),
            TimeUnit.MILLISECONDS.toSeconds(timeSpentUnpluggedInMs)
        )

        timeSpentPluggedInMs = 0
        timeSpentUnpluggedInMs = 0

        return metrics
    }

    @Synchronized
    private fun powerStatusChange(currentPowerStatus: PowerStatus) {
        // Any status other than PLUGGED is counted as unplugged time.
        when (this.currentPowerStatus) {
            PowerStatus.PLUGGED -> timeSpentPluggedInMs += timer.elapsedMillis()
            else -> timeSpentUnpluggedInMs += timer.elapsedMillis()
        }
        this.currentPowerStatus = currentPowerStatus
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored.
        when (intent.action) {
            Intent.ACTION_BATTERY_OKAY -> lowBattery.set(false)
            Intent.ACTION_BATTERY_LOW -> lowBattery.set(true)

            Intent.ACTION_POWER_CONNECTED -> powerStatusChange(PowerStatus.PLUGGED)
            Intent.ACTION_POWER_DISCONNECTED -> powerStatusChange(PowerStatus.UNPLUGGED)
        }
    }

    fun getPowerStatus(): PowerStatus {
        return currentPowerStatus
    }

    fun isLowBattery() = lowBattery.get()
}
