/*
 * Exposes remote flags: three as plain properties, the rest as suspending checks.
 * fetchRemoteConfig reports a Boolean result.
 */
package app.data.repository



/**
 * The remote configuration flags, as FirebaseRemoteConfigRepositoryImp reads them.
 */
interface FirebaseRemoteConfigRepository {
    val airshipInAppWhitelist: String

    val isInAppUpdateEnabled: Boolean

    val isInfoTransparencyEnabled: Boolean

    suspend fun fetchRemoteConfig(): Boolean

    suspend fun isHomeFilterEnabled(): Boolean

    suspend fun isRadioV2Enabled(): Boolean

    suspend fun isTvV2Enabled(): Boolean
}
