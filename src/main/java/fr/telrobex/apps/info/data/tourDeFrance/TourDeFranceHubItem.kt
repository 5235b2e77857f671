/*
 * Models hub entries as a closed set of variants that all carry an index, a title and a hub type.
 * Five variants hold a subtitle and an optional external link, while Videos and MainTaxo carry
 * lists of ContentEntity; because the class is sealed, a when over it can cover every variant
 * without an else branch.
 */
package fr.telrobex.apps.info.data.tourDeFrance

import app.content.ContentEntity

/**
 * typeHub is set separately from the subclass, so nothing here ties a variant to one
 * TourDeFranceHubType value.
 */
sealed class TourDeFranceHubItem {
    abstract val index: Int
    abstract val title: String
    abstract val typeHub: TourDeFranceHubType

    /**
     * Direct, AppSport, Parcours, Classement and RaceCenter have identical fields and differ only
     * by type; as data classes, two items of the same variant with equal fields compare equal.
     */
    data class Direct(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val subtitle: String,
        val externalLink: String?,
    ) : TourDeFranceHubItem()

    /**
     * An empty videos list still builds a valid Videos item; nothing here rejects it.
     */
    data class Videos(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val videos: List<ContentEntity>,
    ) : TourDeFranceHubItem()

    data class AppSport(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val subtitle: String,
        val externalLink: String?,
    ) : TourDeFranceHubItem()

    data class Parcours(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val subtitle: String,
        val externalLink: String?,
    ) : TourDeFranceHubItem()

    data class Classement(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val subtitle: String,
        val externalLink: String?,
    ) : TourDeFranceHubItem()

    data class RaceCenter(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val subtitle: String,
        val externalLink: String?,
    ) : TourDeFranceHubItem()

    /**
     * MainTaxo pairs its content list with a nullable url rather than an externalLink and has no
     * subtitle.
     */
    data class MainTaxo(
        override val index: Int,
        override val title: String,
        override val typeHub: TourDeFranceHubType,
        val contents: List<ContentEntity>,
        val url: String?,
    ) : TourDeFranceHubItem()
}
