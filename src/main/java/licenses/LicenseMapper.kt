/*
 * Wraps each data-layer license in a list row model, keeping input order; empty input gives an
 * empty list.
 */
package licenses

import fr.telrobex.apps.info.data.entity.License

object LicenseMapper {

    fun toUiModels(licenses: List<License>): List<LicenseUiModel> {
        return mutableListOf<LicenseUiModel>().apply {
            licenses.forEach {
                add(LicenseUiModel.LicenseItem(it))
            }
        }
    }
}
