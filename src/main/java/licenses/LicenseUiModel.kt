/*
 * Row kinds for the license list: a license entry or a placeholder.
 */
package licenses

import fr.telrobex.apps.info.data.entity.License

sealed class LicenseUiModel {
    data class LicenseItem(val license: License) : LicenseUiModel()
    object PlaceholderItem : LicenseUiModel()
}
