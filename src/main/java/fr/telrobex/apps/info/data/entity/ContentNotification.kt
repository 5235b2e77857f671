package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Every field is nullable with no default. Keys createDate and modifyDate fill the publication
 * dates; internal is untyped.
 */
@p_2(ignoreUnknown = true)
data class ContentNotification (
        @u_2("id")
        val id: Int?,
        @u_2("title")
        val title: String?,
        @u_2("titleHighlight")
        val titleHighlight: String?,
        @u_2("description")
        val description: String?,
        @u_2("createDate")
        val firstPublicationDate: Long?,
        @u_2("modifyDate")
        val lastPublicationDate: Long?,
        @u_2("url")
        val url: String?,
        @u_2("sharedUrl")
        val sharedUrl: String?,
        @u_2("type")
        val type: String?,
        @u_2("internal")
        val internal: Any?,
        @u_2("medias")
        val medias: List<NotificationMedia>?)
