package fr.telrobex.info.data.model.live

import bm.c_2
import md.p_2
import md.u_2

/**
 * instagramLink and tiktokLink use a different annotation from the rest, keyed
 * "data-instgrm-permalink" and "cite".
 */
@p_2(ignoreUnknown = true)
data class AttributesDto(
    @u_2("src")
    var src: String?,

    @u_2("alt")
    var alt: String?,

    @u_2("title")
    var title: String?,

    @u_2("imageUrl")
    var imageUrl: String?,

    @u_2("articleUrl")
    var articleUrl: String?,

    @u_2("start")
    var start: Int?,

    @c_2("data-instgrm-permalink")
    var instagramLink: String?,

    @c_2("cite")
    var tiktokLink: String?,

    @u_2("posterUrl")
    var posterUrl: String?,

    @u_2("idSource")
    var idSource: String?
)
