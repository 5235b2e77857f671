/*
 * Reads the numeric source id, or null for any other kind of source.
 */
package fr.telrobex.apps.info.presentation.navigation

val ContentInfo.sourceIdOrNull: Int?
    get() = (source as? ContentSource.ContentSourceId)?.id
