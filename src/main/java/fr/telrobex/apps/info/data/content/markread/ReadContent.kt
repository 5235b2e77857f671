package fr.telrobex.apps.info.data.content.markread

/**
 * Both fields are var, so changing one after the object is put in a set or used as a map key
 * changes its hash.
 */
data class ReadContent(
    /**
     * Content id of a content opened and consumed by the user.
     */
    var contentId: Int,
    /**
     * Timestamp of the time the content was opened.
     */
    var timeStamp: Long,
)
