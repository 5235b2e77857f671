/*
 * Holds the ad settings for playback: which ad kinds are on, platform, environment, two content
 * identifiers and midroll capping values. It is Parcelable, so it can travel between Android
 * components. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Companion helpers test the adsOption bit flags.
 */
package fr.telrobex.player.ads

import android.os.Parcel
import android.os.Parcelable

class AdsConfig(
    // toutes les pubs activées par défaut
    adsOption: Int = ADS_PREROLL or ADS_MIDROLL or ADS_PAUSEROLL,
    platform: PLATFORM = PLATFORM.APP,
    env: ENV = ENV.PROD,
    siteSectionId: String = "",
    videoAssetId: String = ""
) : Parcelable {
    var adsOption = adsOption

    var platform = platform

    enum class PLATFORM {
        APP, TV
    }

    var env = env

    enum class ENV {
        PROD, PREPROD
    }

    var siteSectionId = siteSectionId

    var videoAssetId = videoAssetId

    /**
     * Both capping values start at -1 and survive a parcel round trip unchanged.
     */
    internal var midrollCappingStart = -1
    internal var midrollCapping = -1

    private var isTestEnabled: Boolean = false

    /**
     * Enum ordinals are read back by index, and an ordinal of -1 falls back to APP or PROD. The
     * reads must stay in step with writeToParcel, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == -1) PLATFORM.APP else PLATFORM.values()[it] },
        parcel.readInt().let { if (it == -1) ENV.PROD else ENV.values()[it] },
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        midrollCappingStart = parcel.readInt()
        midrollCapping = parcel.readInt()
        isTestEnabled = parcel.readInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adsOption)
        dest.writeInt(platform.ordinal)
        dest.writeInt(env.ordinal)
        dest.writeString(siteSectionId)
        dest.writeString(videoAssetId)
        dest.writeInt(midrollCappingStart)
        dest.writeInt(midrollCapping)
        dest.writeInt(if (isTestEnabled) 1 else 0)
    }

    companion object {

        /**
         * These are bit flags, so kinds combine with or: the default 1 or 2 or 4 is 7.
         */
        const val ADS_DISABLED = 0
        const val ADS_PREROLL = 1
        const val ADS_MIDROLL = 2
        const val ADS_PAUSEROLL = 4

        /**
         * A null option counts as enabled here, but the per-kind checks below treat null as
         * ADS_DISABLED, which returns false.
         */
        fun isAdsEnabled(adsOption: Int?): Boolean {
            return adsOption == null || adsOption != ADS_DISABLED
        }

        fun isAdsPrerollEnabled(adsOption: Int?): Boolean {
            // This parses as (option and flag) == flag. Example: option 5 and 1 is 1, so true; 5
            // and 2 is 0, so midroll is false.
            return (adsOption ?: ADS_DISABLED) and ADS_PREROLL == ADS_PREROLL
        }

        fun isAdsMidrollEnabled(adsOption: Int?): Boolean {
            return (adsOption ?: ADS_DISABLED) and ADS_MIDROLL == ADS_MIDROLL
        }

        fun isAdsPauserollEnabled(adsOption: Int?): Boolean {
            return (adsOption ?: ADS_DISABLED) and ADS_PAUSEROLL == ADS_PAUSEROLL
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AdsConfig> = object : Parcelable.Creator<AdsConfig> {
            override fun createFromParcel(parcel: Parcel): AdsConfig {
                return AdsConfig(parcel)
            }

            override fun newArray(size: Int): Array<AdsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
