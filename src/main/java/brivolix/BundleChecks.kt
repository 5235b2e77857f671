/*
 * Extension checks on an argument Bundle: most report whether a key holds a non-null parcelable or
 * string, while the shuffle check reads a stored boolean.
 */
package brivolix

import android.os.Bundle
import android.os.Parcelable

internal object BundleChecks {
    fun Bundle.hasNotificationTag(): Boolean {
        return getParcelable<Parcelable>("notification_tag") != null
    }

    fun Bundle.hasContentInformation(): Boolean {
        return getParcelable<Parcelable>("content_information") != null
    }

    fun Bundle.hasMediaIdRadio(): Boolean {
        return getString("mediaIdRadio") != null
    }

    fun Bundle.hasDisplayShuffle(): Boolean {
        // A missing key reads as false, so this returns the stored flag, not whether the key
        // exists.
        return getBoolean("display_shuffle", false)
    }

    fun Bundle.hasProgramId(): Boolean {
        return getParcelable<Parcelable>("program_id") != null
    }

    fun Bundle.hasTaxonomyUrl(): Boolean {
        return getString("taxonomy_url") != null
    }
}
