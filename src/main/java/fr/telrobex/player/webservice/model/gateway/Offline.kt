package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Name: Offline
 * Description: Permet de définir la qualité de téléchargement des vidéos.
 *
 * @param [defaultQuality] - Niveau de qualité par défaut utilisé pour le téléchargement.
 * @param [lowQuality] - Niveau de qualité 'bas' utilisé pour le téléchargement.
 * @param [mediumQuality] - Niveau de qualité 'moyen' utilisé pour le téléchargement.
 * @param [highQuality] - Niveau de qualité 'haut' utilisé pour le téléchargement.
 */
data class Offline(
    @field:SerializedName("default_quality") var defaultQuality: Int?,
    @field:SerializedName("low_quality") val lowQuality: Int?,
    @field:SerializedName("medium_quality") val mediumQuality: Int?,
    @field:SerializedName("high_quality") val highQuality: Int?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence flag, 1 or 0, followed by the value only when
     * present. For example, (5, null, 2, null) writes 1,5,0,1,2,0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        defaultQuality?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        lowQuality?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        mediumQuality?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        highQuality?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object {
        /**
         * Static field required by the Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Offline> = object : Parcelable.Creator<Offline> {
            override fun createFromParcel(parcel: Parcel): Offline {
                val intDefaultQuality = parcel.readInt()
                // The value is read only after a non-zero flag. Reading it unconditionally would
                // consume the next field's flag and misalign every field after it. The field order
                // must match writeToParcel.
                val defaultQuality = if (intDefaultQuality == 0) null else parcel.readInt()

                val intLowQuality = parcel.readInt()
                val lowQuality = if (intLowQuality == 0) null else parcel.readInt()

                val intMediumQuality = parcel.readInt()
                val mediumQuality = if (intMediumQuality == 0) null else parcel.readInt()

                val intHighQuality = parcel.readInt()
                val highQuality = if (intHighQuality == 0) null else parcel.readInt()

                return Offline(
                    defaultQuality,
                    lowQuality,
                    mediumQuality,
                    highQuality
                )
            }

            override fun newArray(size: Int): Array<Offline?> = arrayOfNulls(size)
        }
    }
}
