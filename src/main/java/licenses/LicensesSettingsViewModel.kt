/*
 * Loads licenses through the interactor on the view model's coroutine scope and publishes the
 * result in LiveData for the fragment. Only success and error results are copied; any other result
 * leaves the last value unchanged.
 */
package licenses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.theme.ThemeModeReader
import fr.telrobex.apps.info.data.entity.License
import kotlinx.coroutines.launch
import license.LicenseInteractor

class LicensesSettingsViewModel(
    private val getSystemThemeUseCase: ThemeModeReader,
    private val getLicensesUseCase: LicenseInteractor
) : ViewModel() {

    val licensesLiveData = MutableLiveData<Result<List<License>>>()


    fun loadLicenses() {
        viewModelScope.launch {
            // Setting value directly relies on this coroutine resuming on the main thread, which
            // viewModelScope's default dispatcher provides.
            when (val licenseList = getLicensesUseCase.fetchLicenses()) {
                is Result.Success -> licensesLiveData.value = Result.Success(licenseList.data)

                is Result.Error -> licensesLiveData.value = Result.Error(
                    exception = licenseList.exception,
                    message = licenseList.message
                )

                else -> Unit
            }
        }
    }

}
