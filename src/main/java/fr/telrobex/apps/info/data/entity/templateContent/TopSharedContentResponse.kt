package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * The key top-shared has a hyphen, which a Kotlin property name cannot hold, so the property is
 * named contents.
 */
@p_2(ignoreUnknown = true)
data class TopSharedContentResponse(
        @u_2("label") val label: String?,
        @u_2("top-shared") var contents: List<ContentItemResponse>?
)
