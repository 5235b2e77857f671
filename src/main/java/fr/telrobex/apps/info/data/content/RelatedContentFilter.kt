/*
 * Merges two suggestion lists into at most five items, taking related contents first and topping
 * up with same-subject contents.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.RelatedContentEntity

object RelatedContentFilter {
    private const val NUMBER_MAX = 5

    fun filterSuggestedContents(
            relatedContents: List<RelatedContentEntity>,
            sameSubjectContents: List<RelatedContentEntity>
    ): List<RelatedContentEntity> {
        val suggestionList: MutableList<RelatedContentEntity> = ArrayList()

        addRelatedContentsFirst(relatedContents, suggestionList)
        addSameSubjectContentsThen(sameSubjectContents, suggestionList)

        return suggestionList
    }

    private fun addRelatedContentsFirst(relatedContents: List<RelatedContentEntity>, suggestionList: MutableList<RelatedContentEntity>): Boolean {
        return suggestionList.addAll(relatedContents.take(NUMBER_MAX))
    }

    private fun addSameSubjectContentsThen(sameSubjectContents: List<RelatedContentEntity>?, suggestionList: MutableList<RelatedContentEntity>) {
        // Fills only the slots left after the related contents: with 3 related and 4 same-subject
        // items, the result is the 3 related items plus the first 2 same-subject ones. Items are
        // not deduplicated across the two lists.
        sameSubjectContents?.onEach { sameSubjectContent ->
            if (suggestionList.size < NUMBER_MAX) suggestionList.add(sameSubjectContent)
        }
    }
}
