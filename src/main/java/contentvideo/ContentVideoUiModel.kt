/*
 * Parcelable UI video descriptor; title and the provider, source and catchup ids may be null.
 */
package contentvideo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentVideoUiModel(
    val id: Int,
    val title: String?,
    val providerId: String?,
    val sourceId: String?,
    val catchupId: String?,
    val showAds: Boolean,
    val isBrutAuthor: Boolean
) : Parcelable
