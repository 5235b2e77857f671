package fr.telrobex.apps.info.data.entity.contentdetail.response

import fr.telrobex.apps.info.data.entity.contentdetail.response.longread.ChapterResponse
import fr.telrobex.info.data.model.program.ProgramResponse
import md.c_2
import md.p_2
import md.u_2

/**
 * JSON keys differ from property names: "url" fills streamUri while "sharedUrl" fills url, "tag"
 * fills relatedTaxonomies, and first/last publication dates fill publicationDate and editionDate.
 * Every field is nullable; url, relativeUrl and streamUri have no default, so a constructor call
 * must pass them. isInternal is an Int defaulting to 0, not null.
 */
@p_2(ignoreUnknown = true)
data class ContentDetailResponse(
        @c_2("text", "presentation")
        @u_2("text")
        val body: String? = null,
        @u_2("links")
        val bodyLinks: List<LinkResponse>? = null,
        @u_2("id")
        val id: Int? = null,
        @u_2("titleHighlight")
        val highlight: String? = null,
        @u_2("title")
        val title: String? = null,
        @u_2("type")
        val type: String? = null,
        @u_2("description")
        val description: String? = null,
        @u_2("firstPublicationDate")
        val publicationDate: Long? = null,
        @u_2("lastPublicationDate")
        val editionDate: Long? = null,
        @u_2("readingTime")
        val readingTime: Long? = null,
        @u_2("internal")
        val isInternal: Int? = 0,
        @u_2("sharedUrl")
        val url: String?,
        @u_2("relativeUrl")
        val relativeUrl: String?,
        @u_2("url")
        val streamUri: String?,
        @u_2("topics")
        val relatedTopics: List<RelatedTaxonomyResponse>? = null,
        @u_2("tag")
        val relatedTaxonomies: List<RelatedTaxonomyResponse>? = null,
        @u_2("author")
        val author: String? = null,
        @u_2("authors")
        val authors: List<AuthorResponse>? = null,
        @u_2("onSameSubject")
        val sameSubjectContents: List<RelatedContentResponse>? = null,
        @u_2("related")
        val relatedContents: List<RelatedContentResponse>? = null,
        @u_2("medias")
        val medias: List<MediaResponse>? = null,
        @u_2("programs")
        val programs: List<ProgramResponse>? = null,
        @u_2("chapters")
        val chapters: List<ChapterResponse>? = null,
        @u_2("startDateLive")
        val liveStartDate: Long? = null,
        @u_2("endDateLive")
        val liveEndDate: Long? = null)
