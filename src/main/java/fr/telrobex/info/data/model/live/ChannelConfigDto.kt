/*
 * With no annotations, allowComments binds by its name, and a missing key leaves null.
 */
package fr.telrobex.info.data.model.live

data class ChannelConfigDto(
    val allowComments: Boolean?
)
