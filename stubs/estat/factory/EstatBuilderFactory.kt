// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package factory

import android.content.Context
import builder.EstatBuilder

/** Starts a live or a replay builder, with the device's consent and advertising id. */
class EstatBuilderFactory(context: Context, private val consentEnabled: Boolean, private val advertisingId: String) {
    private val packageName = context.packageName

    fun build() = EstatBuilder(base("live"))

    fun replayBuilder() = EstatBuilder(base("replay"))

    private fun base(kind: String) = mutableMapOf(
        "kind" to kind,
        "app" to packageName,
        "consent" to consentEnabled.toString(),
        "advertisingId" to if (consentEnabled) advertisingId else ""
    )
}
