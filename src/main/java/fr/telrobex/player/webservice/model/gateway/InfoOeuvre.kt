/*
 * A Parcelable video description with every field nullable, so it can travel in Bundles.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable

interface InfoOeuvre : Parcelable {
    val title: String?
    val additionalTitle: String?
    val id: String?
    val imageUrl: String?
    val npaw: Npaw?
    val markers: Markers?
    val meta: Meta?
}
