/*
 * Pairs a raw creation date with its display-formatted string. It has no JSON annotations.
 */
package fr.telrobex.apps.info.data.entity

data class DateNotification (val creationDate: String,
                             val formattedDate: String)
