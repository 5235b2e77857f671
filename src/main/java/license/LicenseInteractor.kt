/*
 * Hands license loading straight to the source and returns its Result unchanged.
 */
package license

import fr.telrobex.apps.info.data.entity.License
import app.result.Result

class LicenseInteractor(
    private val licenseRepository: LicenseSource
) {
    suspend fun fetchLicenses(): Result<List<License>> {
        return licenseRepository.loadLicenses()
    }
}
