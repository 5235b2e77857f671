/*
 * Parcelable holder of a navigation category, so it can travel in bundles.
 */
package contentdetail2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationTrackingInfo(val category: String) : Parcelable
