/*
 * Holds the video description decoded from JSON by Gson through the @SerializedName keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel flattens every field in one
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. Booleans travel as ints, and each nullable nested object or list is
 * preceded by an int presence flag. CREATOR is how Android rebuilds instances, and it delegates to
 * the Parcel constructor.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Fields marked private are still parcelled, so adding or removing any property means editing both
 * writeToParcel and the Parcel constructor at the same position.
 */
data class Video(
    @SerializedName("workflow") val workflow: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("is_live") val isLive: Boolean,
    @SerializedName("is_highlightable") val isHighlightable: Boolean,
    @SerializedName("has_highlights") val hasHighlights: Boolean,
    @SerializedName("is_epgable") val isEpgable: Boolean,
    @SerializedName("spritesheets") val spriteSheets: List<SpriteSheet>?,
    @SerializedName("drm_type") val drmType: String?,
    @SerializedName("dai_type") val daiType: String?,
    @SerializedName("license_type") val licenseType: String?,

    @SerializedName("format") private val format: String?,
    @SerializedName("code_erreur") private val codeErreur: String?,
    @SerializedName("offline_rights") private val hasOfflineRights: Boolean,

    @SerializedName("url") var url: String?,

    @SerializedName("CERT") private val cert: String?,
    @SerializedName("embed") private val isEmbed: Boolean,

    @SerializedName("token") var token: String?,
    @SerializedName("timeshiftable") val timeshiftable: String?,
    @SerializedName("coming_next") val comingNext: SkipSection?,
    @SerializedName("offline") private val offline: Offline?,
    @SerializedName("skip_intro") val skipIntro: SkipSection?,
    @SerializedName("previously") val skipRecap: SkipSection?
) : Parcelable {
    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the wire format; any mismatch with the Parcel constructor shifts
     * every later read onto the wrong field.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        with(out) {
            writeString(workflow)
            writeInt(duration)
            // Booleans go out as 1 or 0 and are read back with != 0, so any nonzero int counts as
            // true.
            writeInt(if (isLive) 1 else 0)
            writeInt(if (isHighlightable) 1 else 0)
            writeInt(if (hasHighlights) 1 else 0)
            writeInt(if (isEpgable) 1 else 0)
            // A null list writes only 0, while a list of two sheets writes 1, then 2, then both
            // sheets in turn; the reader relies on this to tell null apart from an empty list.
            if (spriteSheets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(spriteSheets.size)
                spriteSheets.forEach { it.writeToParcel(this, flag) }
            }
            writeString(drmType)
            writeString(daiType)
            writeString(licenseType)
            writeString(format)
            writeString(codeErreur)
            writeInt(if (hasOfflineRights) 1 else 0)
            writeString(url)
            writeString(cert)
            writeInt(if (isEmbed) 1 else 0)
            writeString(token)
            writeString(timeshiftable)
            // The same 0/1 presence flag guards each nullable nested object before its own
            // writeToParcel fields.
            if (comingNext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                comingNext.writeToParcel(this, flag)
            }
            if (offline == null) {
                writeInt(0)
            } else {
                writeInt(1)
                offline.writeToParcel(this, flag)
            }
            if (skipIntro == null) {
                writeInt(0)
            } else {
                writeInt(1)
                skipIntro.writeToParcel(this, flag)
            }
            if (skipRecap == null) {
                writeInt(0)
            } else {
                writeInt(1)
                skipRecap.writeToParcel(this, flag)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Delegates to the secondary constructor, which consumes the parcel in write order.
            override fun createFromParcel(parcel: Parcel) = Video(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }

    /**
     * Reads mirror writeToParcel exactly; readString()!! for workflow throws if a null string sits
     * at that position.
     */
    constructor(parcel: Parcel) : this(
        workflow = parcel.readString()!!,
        duration = parcel.readInt(),
        isLive = parcel.readInt() != 0,
        isHighlightable = parcel.readInt() != 0,
        hasHighlights = parcel.readInt() != 0,
        isEpgable = parcel.readInt() != 0,
        spriteSheets = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Capacity is preset to the written size, and repeat reads exactly that many sheets,
            // so a count of 0 yields an empty list rather than null.
            ArrayList<SpriteSheet>(size).apply {
                repeat(size) { add(SpriteSheet.CREATOR.createFromParcel(parcel)) }
            }
        },
        drmType = parcel.readString(),
        daiType = parcel.readString(),
        licenseType = parcel.readString(),
        format = parcel.readString(),
        codeErreur = parcel.readString(),
        hasOfflineRights = parcel.readInt() != 0,
        url = parcel.readString(),
        cert = parcel.readString(),
        isEmbed = parcel.readInt() != 0,
        token = parcel.readString(),
        timeshiftable = parcel.readString(),
        comingNext = if (parcel.readInt() == 0) null else SkipSection.CREATOR.createFromParcel(parcel),
        offline = if (parcel.readInt() == 0) null else Offline.CREATOR.createFromParcel(parcel),
        skipIntro = if (parcel.readInt() == 0) null else SkipSection.CREATOR.createFromParcel(parcel),
        skipRecap = if (parcel.readInt() == 0) null else SkipSection.CREATOR.createFromParcel(parcel)
    )
}
