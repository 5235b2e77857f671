package license

import app.result.Result
import fr.telrobex.apps.info.data.entity.License

/** Where the open-source licences shown in the settings come from (LicensesLoader reads the app's asset). */
interface LicenseSource {
    suspend fun loadLicenses(): Result<List<License>>
}
