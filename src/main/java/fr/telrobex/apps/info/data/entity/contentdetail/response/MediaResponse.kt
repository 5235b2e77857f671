/*
 * Holds one media item from a content-detail response as Jackson maps it from JSON. Every field is
 * optional, so a key that is absent falls back to its default instead of failing the parse. The
 * class nests itself through mediaImages and also carries a list of live stream entries. A single
 * item can therefore describe an image gallery, an embed or a live broadcast.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped. The description field takes either the "description" or the
 * "html" key. The numeric fields id, target, main and embedded default to 0, while the other
 * fields default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MediaResponse(

        @JsonProperty("title") val title: String? = null,
        @JsonProperty("type") val type: String? = null,
        @JsonProperty("id") val id: Int? = 0,
        @JsonProperty("target") val target: Int? = 0,
        @JsonProperty("main") val main: Int? = 0,
        @JsonAlias("description", "html")
        @JsonProperty("description") val description: String? = null,
        @JsonProperty("legend") val legend: String? = null,
        @JsonProperty("credit") val credits: String? = null,
        @JsonProperty("urlThumbnail") val urlThumbnail: String? = null,
        @JsonProperty("mediaImages") val mediaImages: List<MediaResponse>? = null,
        @JsonProperty("sourceUrl") val url: String? = null,
        @JsonProperty("beginDate") val startDate: Long? = null,
        @JsonProperty("endDate") val endDate: Long? = null,
        @JsonProperty("parameters") val jsonParameters: String? = null,
        @JsonProperty("idProvider") val idProvider: String? = null,
        @JsonProperty("idSource") val idSource: String? = null,
        @JsonProperty("embed") val embedHtml: String? = null,
        @JsonProperty("embedUrl") val embedUrl: String? = null,
        @JsonProperty("embedded") val embedded: Int? = 0,
        @JsonProperty("catchupId") val catchupId: String? = null,

        // Live
        @JsonProperty("idLive") val liveId: String? = null,
        @JsonProperty("urlLive") val liveUrl: String? = null,
        @JsonProperty("hashtag") val liveHashtag: String? = null,
        @JsonProperty("dateDebut") val dateDebut: Long? = null,
        @JsonProperty("dateFin") val dateFin: Long? = null,
        // Live stream
        @JsonProperty("streams") val mediaLiveStreamResponse: List<MediaLiveStreamResponse>? = null,
        @JsonProperty("disclaimer") val disclaimer: Int? = null,
)
