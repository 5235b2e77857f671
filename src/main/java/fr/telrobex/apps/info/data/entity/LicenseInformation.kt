package fr.telrobex.apps.info.data.entity

import bm.c_2

/**
 * The annotation keys "license" and "license_url" differ from the property names, so renaming a
 * property leaves its key unchanged.
 */
data class LicenseInformation(
    @c_2("license") val name: String?,
    @c_2("license_url") val url: String?
)
