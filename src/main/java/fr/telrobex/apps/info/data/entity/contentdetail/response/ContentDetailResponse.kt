/*
 * Describes the JSON payload for one content's full detail, which Jackson builds into an immutable
 * Kotlin data class. Every property is bound to a JSON key by @JsonProperty, and many keys differ
 * from the property names. When tracing a payload key, search by the annotation value, not by the
 * field name.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import fr.telrobex.apps.info.data.entity.contentdetail.response.longread.ChapterResponse
import fr.telrobex.info.data.model.program.ProgramResponse
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped instead of failing the parse. Two mappings cross over: JSON "sharedUrl"
 * fills url, while JSON "url" fills streamUri. Both "topics" and "tag" parse into
 * RelatedTaxonomyResponse lists. body reads either "text" or "presentation". isInternal is an Int
 * that defaults to 0, not a Boolean. url, relativeUrl and streamUri carry no default value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentDetailResponse(
        @JsonAlias("text", "presentation")
        @JsonProperty("text")
        val body: String? = null,
        @JsonProperty("links")
        val bodyLinks: List<LinkResponse>? = null,
        @JsonProperty("id")
        val id: Int? = null,
        @JsonProperty("titleHighlight")
        val highlight: String? = null,
        @JsonProperty("title")
        val title: String? = null,
        @JsonProperty("type")
        val type: String? = null,
        @JsonProperty("description")
        val description: String? = null,
        @JsonProperty("firstPublicationDate")
        val publicationDate: Long? = null,
        @JsonProperty("lastPublicationDate")
        val editionDate: Long? = null,
        @JsonProperty("readingTime")
        val readingTime: Long? = null,
        @JsonProperty("internal")
        val isInternal: Int? = 0,
        @JsonProperty("sharedUrl")
        val url: String?,
        @JsonProperty("relativeUrl")
        val relativeUrl: String?,
        @JsonProperty("url")
        val streamUri: String?,
        @JsonProperty("topics")
        val relatedTopics: List<RelatedTaxonomyResponse>? = null,
        @JsonProperty("tag")
        val relatedTaxonomies: List<RelatedTaxonomyResponse>? = null,
        @JsonProperty("author")
        val author: String? = null,
        @JsonProperty("authors")
        val authors: List<AuthorResponse>? = null,
        @JsonProperty("onSameSubject")
        val sameSubjectContents: List<RelatedContentResponse>? = null,
        @JsonProperty("related")
        val relatedContents: List<RelatedContentResponse>? = null,
        @JsonProperty("medias")
        val medias: List<MediaResponse>? = null,
        @JsonProperty("programs")
        val programs: List<ProgramResponse>? = null,
        @JsonProperty("chapters")
        val chapters: List<ChapterResponse>? = null,
        @JsonProperty("startDateLive")
        val liveStartDate: Long? = null,
        @JsonProperty("endDateLive")
        val liveEndDate: Long? = null)
