/*
 * Defines the parcelable destinations that navigation can carry, each with a title and a url.
 * Program entries also hold a category and an optional channel. The latest videos, latest audios
 * and modules entries have default values, so they can be built with no arguments.
 */
package app.navigation.model

import android.os.Parcelable
import category.ProgramCategory
import kotlinx.parcelize.Parcelize

sealed class NavigationItem : Parcelable {

    @Parcelize
    data class Program(
        override val title: String,
        override val url: String,
        val programType: ProgramCategory,
        val channel: String?
    ) : NavigationItem()

    @Parcelize
    data class ElectionTaxo(
        override val title: String,
        override val url: String,
    ) : NavigationItem()

    @Parcelize
    data class LatestVideos(
        override val title: String = "Les dernières vidéos",
        override val url: String = "videos",
    ) : NavigationItem()

    @Parcelize
    data class LatestAudios(
        override val title: String = "Les derniers audios",
        override val url: String = "replay-radio",
    ) : NavigationItem()

    @Parcelize
    data class Modules(
        override val title: String = "Les modules",
        override val url: String = "videos-selection",
    ) : NavigationItem()

    /**
     * Every subclass overrides these in its primary constructor, so both values are part of the
     * generated equals and are written to the parcel.
     */
    abstract val title: String
    abstract val url: String
}
