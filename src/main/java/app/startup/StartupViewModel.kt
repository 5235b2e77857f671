/*
 * Runs the app's startup work by handing each step to an injected use case or to the
 * AppPreferences store. loadStartupData starts five steps in a fixed order: it fetches the version
 * entity, sends the media metric, loads avatars, updates stored settings and fetches remote
 * config. initSettings calls AppPreferences.saveAppVersion, so handleVersionCode only compares
 * against the previously saved version if it runs before initSettings.
 */
package app.startup

import androidx.lifecycle.ViewModel
import app.avatar.AvatarLoadUseCase
import velviren.SendMediaMetricUseCase
import app.version.AppPreferences
import versionusecase.ConfigurationUseCase
import versionusecase.FetchRemoteConfigUseCase
import versionusecase.SetVersionEntityUseCase
import fr.telrobex.apps.info.data.entity.VersionEntity
import observers.SilentCompletableObserver
import usecase2.UseCase

class StartupViewModel(
    private val setVersionEntityUseCase: SetVersionEntityUseCase,
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val getAvatarsUseCase: AvatarLoadUseCase,
    private val sendMediaMetricUseCase: SendMediaMetricUseCase,
) : ViewModel() {

    // Clears stored preferences when the installed version differs from the saved one
    fun handleVersionCode(versionCode: Int) {
        val savedVersionCode: Int = AppPreferences.getSavedAppVersion()
        if (versionCode != savedVersionCode) {
            AppPreferences.clearPreferences()
        }
    }

    fun fetchVersionEntity() {
        configurationUseCase.execute({ val callbacks: UseCase.Callbacks<VersionEntity> = this
            // On success, the fetched VersionEntity is passed unchanged to
            // setVersionEntityUseCase. On error, no entity is stored and the status in
            // AppPreferences is reset to 0 instead.
            callbacks.setOnSuccess { result: VersionEntity -> setVersionEntityUseCase.execute(params = result) }
            callbacks.setOnError {
                AppPreferences.getStatus().updateStatus(
                    0
                )
            }
        })
    }

    fun fetchRemoteConfig() {
        fetchRemoteConfigUseCase.execute()
    }

    fun loadStartupData() {
        fetchVersionEntity()
        sendMediaMetric()
        fetchAvatars()
        initSettings()
        fetchRemoteConfig()
    }

    fun fetchAvatars() {
        // The view model keeps no result of the avatar load. Completion and errors go only to the
        // observer passed here.
        getAvatarsUseCase.execute(SilentCompletableObserver())
    }

    fun initSettings() {
        // These three preference writes run on every call, so calling loadStartupData twice
        // increments the occurrence count twice.
        AppPreferences.saveAppVersion()
        AppPreferences.incrementOccurrences()
        AppPreferences.recordTime()
    }


    fun sendMediaMetric() {
        sendMediaMetricUseCase.execute()
    }
}
