/*
 * Jackson-mapped envelope that collects a list of Content from whichever of many JSON keys a
 * response uses. Each keyed setter replaces `contents`, so if a payload carries two of these keys,
 * the one deserialized last wins. The "zoning" key is held in its own list, which listContent
 * places ahead of contents. Unknown keys are ignored.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.ArrayList

/**
 * Ignoring unknown properties lets payloads with extra fields still parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListContentEnvelope : AbstractEnvelope() {

    /**
     * Jackson assigns this through the setter. The empty default means a missing key gives an
     * empty list, not null.
     */
    @set:JsonProperty("contents")
    @set:JsonDeserialize(contentAs = Content::class)
    var contents: ArrayList<Content> = ArrayList()

    /**
     * Only setZoningContents fills this, and it is read only through listContent.
     */
    private var zoningList: ArrayList<Content> = ArrayList()

    /**
     * Read from the "highlights" key. No other member shown here reads it.
     */
    @set:JsonProperty("highlights")
    var highlightContentSize: Int = 1 // 1 element by default

    /**
     * When zoning entries exist, a new list is built on each call. For example, zoning [Z1] and
     * contents [A, B] give [Z1, A, B].
     */
    val listContent: ArrayList<Content>
        get() {
            if (zoningList.isNotEmpty()) {
                val listContent = ArrayList<Content>()

                listContent.addAll(zoningList)
                listContent.addAll(contents)

                // requireNoNulls throws IllegalArgumentException if any element is null. Otherwise
                // it returns the same ArrayList, so the cast holds.
                return listContent.requireNoNulls() as ArrayList<Content>
            }
            // No copy is made here, so changes to the returned list change the envelope's
            // contents.
            return contents
        }

    /**
     * This setter and the ones that follow differ only in the JSON key they accept; each one
     * overwrites contents.
     */
    @JsonProperty("breaking-news")
    @JsonDeserialize(contentAs = Content::class)
    fun setBreakingNews(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("home")
    @JsonDeserialize(contentAs = Content::class)
    fun setHome(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("directs")
    @JsonDeserialize(contentAs = Content::class)
    fun setDirects(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("replay-magazine")
    @JsonDeserialize(contentAs = Content::class)
    fun setMagazineReplay(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("replay-radio")
    @JsonDeserialize(contentAs = Content::class)
    fun setReplayRadio(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("results")
    @JsonDeserialize(contentAs = Content::class)
    fun setResults(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("screen-right-column")
    @JsonDeserialize(contentAs = Content::class)
    fun setScreenRightColumn(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("slideshows")
    @JsonDeserialize(contentAs = Content::class)
    fun setSlideShows(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("replay-jt")
    @JsonDeserialize(contentAs = Content::class)
    fun setTVNewsReplay(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-comments")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopComments(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-mail-shares")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopMailShared(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-right-column")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopRightColumn(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-shared")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopShared(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-tweeted")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopTweeted(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("top-videos")
    @JsonDeserialize(contentAs = Content::class)
    fun setTopVideos(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("tops")
    @JsonDeserialize(contentAs = Content::class)
    fun setTops(listContent: ArrayList<Content>) {
        contents = listContent
    }

    @JsonProperty("videos")
    @JsonDeserialize(contentAs = Content::class)
    fun setVideos(listContent: ArrayList<Content>) {
        contents = listContent
    }

    /**
     * Zoning is kept apart from contents, so it survives whichever keyed setter runs, in any key
     * order.
     */
    @JsonProperty("zoning")
    @JsonDeserialize(contentAs = Content::class)
    fun setZoningContents(zoningContents: ArrayList<Content>) {
        zoningList = zoningContents
    }
}
