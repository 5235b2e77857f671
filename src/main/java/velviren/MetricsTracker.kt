/*
 * Forwards a key and a value, either possibly null, to the repository's trackView.
 */
package velviren

import metrics.MetricsRepository

class MetricsTracker(val repository : MetricsRepository) {

    fun sendMetric(key : String?, value : String?){
       repository.trackView(key, value)
    }
}
