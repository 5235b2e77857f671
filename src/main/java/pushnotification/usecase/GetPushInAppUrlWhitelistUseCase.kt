package pushnotification.usecase

import app.core.AppConfig

/** The URLs that in-app push messages may open: the app's own content domains. */
class GetPushInAppUrlWhitelistUseCase(private val appConfig: AppConfig) {
    fun execute(): List<String> = listOf(
        "https://*." + appConfig.contentDomainConfig.localDomain,
        "https://*." + appConfig.contentDomainConfig.nationalDomain
    )
}
