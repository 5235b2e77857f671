/*
 * Holds one project's name, description, version and license list; every field may be null.
 */
package fr.telrobex.apps.info.data.entity

import java.util.ArrayList

data class License(
    val project: String?,
    val description: String?,
    val version: String?,
    val licenses: ArrayList<LicenseInformation>?
)
