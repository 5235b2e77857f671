/*
 * Nullable taxonomy fields; @Parcelize generates the Parcelable code, so instances can travel
 * inside Android Bundles.
 */
package fr.telrobex.apps.info.data.entity.contentdetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedTaxonomyEntity(
    val name: String?,
    val liveHashTag: String?,
    val streamUri: String?,
    val url: String?,
    val urlComplete: String?
) : Parcelable
