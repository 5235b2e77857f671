package fr.telrobex.apps.info.data.entity.contentdetail.response

import md.c_2
import md.p_2
import md.u_2

/**
 * Every property has a default, so a payload missing any key still builds. Missing id, target,
 * main and embedded become 0, but a missing disclaimer stays null, so it can be told apart from 0.
 * mediaImages holds this same type, so images can nest. beginDate/endDate and dateDebut/dateFin
 * are separate keys and are kept apart.
 */
@p_2(ignoreUnknown = true)
data class MediaResponse(

        @u_2("title") val title: String? = null,
        @u_2("type") val type: String? = null,
        @u_2("id") val id: Int? = 0,
        @u_2("target") val target: Int? = 0,
        @u_2("main") val main: Int? = 0,
        @c_2("description", "html")
        @u_2("description") val description: String? = null,
        @u_2("legend") val legend: String? = null,
        @u_2("credit") val credits: String? = null,
        @u_2("urlThumbnail") val urlThumbnail: String? = null,
        @u_2("mediaImages") val mediaImages: List<MediaResponse>? = null,
        @u_2("sourceUrl") val url: String? = null,
        @u_2("beginDate") val startDate: Long? = null,
        @u_2("endDate") val endDate: Long? = null,
        @u_2("parameters") val jsonParameters: String? = null,
        @u_2("idProvider") val idProvider: String? = null,
        @u_2("idSource") val idSource: String? = null,
        @u_2("embed") val embedHtml: String? = null,
        @u_2("embedUrl") val embedUrl: String? = null,
        @u_2("embedded") val embedded: Int? = 0,
        @u_2("catchupId") val catchupId: String? = null,

        // Live
        @u_2("idLive") val liveId: String? = null,
        @u_2("urlLive") val liveUrl: String? = null,
        @u_2("hashtag") val liveHashtag: String? = null,
        @u_2("dateDebut") val dateDebut: Long? = null,
        @u_2("dateFin") val dateFin: Long? = null,
        // Live stream
        @u_2("streams") val mediaLiveStreamResponse: List<MediaLiveStreamResponse>? = null,
        @u_2("disclaimer") val disclaimer: Int? = null,
)
