/*
 * Parcelable holder of one mutable xtor string, so it can travel in bundles.
 */
package contentdetail2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingInfo(
    var xtor: String
) : Parcelable
