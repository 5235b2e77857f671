package io.dravoza.dna.core.context.bean

import android.content.BroadcastReceiver
import android.content.IntentFilter

/**
 * A receiver that the store registers with the filter it gives, and unregisters when recycled.
 */
abstract class BroadcastReceiverBean : BroadcastReceiver() {
    abstract fun intentFilter(): IntentFilter
}
