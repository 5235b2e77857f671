/*
 * Holds one video item that Gson builds from its markers, meta and video blocks, and exposes
 * nullable values drawn from them. Ad and analytics values are read through latestMarkers, so
 * setting currentMarkers changes all of them at once and leaves the received markers as they were.
 * The parcel layout is written by hand and never includes currentMarkers, so a copy rebuilt from a
 * parcel falls back to markers.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class InfoOeuvreVideo(
    @SerializedName("markers") override val markers: Markers?,
    @SerializedName("meta") override val meta: Meta?,
    @SerializedName("video") val video: Video?,
) : Parcelable, InfoOeuvre {

    /** Latest Markers set on this item, not serialized */
    @Transient
    var currentMarkers: Markers? = null

    /**
     * The current Markers if set, otherwise [markers].
     */
    val latestMarkers: Markers?
        get() = currentMarkers ?: markers

    override val title: String?
        get() = meta?.title

    val token: String?
        get() = video?.token

    override val id: String? get() = meta?.id

    /**
     * This getter, like the other pub getters below, reads through latestMarkers. It reflects
     * currentMarkers once that is set, and is null when there is neither a markers nor a pub
     * block.
     */
    val sfid: String? get() = latestMarkers?.pub?.getSfid()

    val caid: String? get() = latestMarkers?.pub?.getCaid()

    val csid: String? get() = latestMarkers?.pub?.getCsid()

    val afid: String? get() = latestMarkers?.pub?.getAfid()

    val support: String? get() = latestMarkers?.pub?.getSupport()

    val capping: Long? get() = latestMarkers?.pub?.getCapping()

    val cuePoints: FloatArray? get() = latestMarkers?.pub?.getCuePoints()

    /**
     * Only the first sprite sheet is used; an empty or missing list gives null.
     */
    val spriteSheet: SpriteSheet? get() = video?.spriteSheets?.firstOrNull()

    val mediaTailorUrl: String?
        get() = latestMarkers?.pub?.getMediaTailorUrl()

    /**
     * A missing pub block, or a null result from isPreview6h, counts as false.
     */
    val preview6h get() = latestMarkers?.pub?.isPreview6h() ?: false

    /**
     * Zero stands for a missing video block or duration, so callers cannot tell it apart from a
     * real zero length.
     */
    val realDuration: Int
        get() = video?.duration ?: 0

    /**
     * The match is exact and case-sensitive: "manuel" gives MANUAL and "auto" gives AUTO. Anything
     * else, including "Auto" or null, gives NONE.
     */
    val timeshiftMode: TimeshiftMode
        get() = when (video?.timeshiftable) {
            "manuel" -> TimeshiftMode.MANUAL
            "auto" -> TimeshiftMode.AUTO
            else -> TimeshiftMode.NONE
        }

    override val imageUrl: String?
        get() = meta?.imageUrl

    override val npaw: Npaw?
        get() = latestMarkers?.npaw

    override val additionalTitle: String?
        get() = meta?.additionalTitle

    val broadcastedAt: Date? get() = meta?.broadcasted_at

    val comingNext: SkipSection? get() = video?.comingNext

    val skipIntro: SkipSection? get() = video?.skipIntro

    val skipRecap: SkipSection? get() = video?.skipRecap

    enum class TimeshiftMode {
        NONE, MANUAL, AUTO
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InfoOeuvreVideo> = Creator()
    }

    class Creator : Parcelable.Creator<InfoOeuvreVideo> {
        /**
         * Reads markers, meta and video in the order writeToParcel writes them, each after its int
         * flag; reordering either side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) = InfoOeuvreVideo(
            if (parcel.readInt() != 0) Markers.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<InfoOeuvreVideo?> = arrayOfNulls(size)
    }

    /**
     * Only the three constructor values are written, so currentMarkers is lost when the item is
     * rebuilt from a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        if (markers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            markers.writeToParcel(out, flags)
        }
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
        if (video == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            video.writeToParcel(out, flags)
        }
    }
}
