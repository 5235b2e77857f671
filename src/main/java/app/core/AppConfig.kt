/*
 * Groups the settings for tracking, consent, live content and content domains into one immutable
 * value. Each nested class carries the settings of one service, and all of them compare by value.
 */
package app.core

/**
 * The app's fixed settings, built once by app.di2.AppModule.
 */
data class AppConfig(
    val isTablet: Boolean,
    val rootPackage: String,
    val pianoConfig: PianoConfig,
    val liveConfig: LiveConfig,
    val contentDomainConfig: ContentDomainConfig,
    val chartbeatConfig: ChartbeatConfig,
    val legacyTracker: LegacyTracker,
    val didomiConfig: DidomiConfig,
    val isDebug: Boolean
)

data class PianoConfig(val siteId: Int, val domain: String)

data class LiveConfig(val baseUrl: String)

data class ContentDomainConfig(val localDomain: String, val nationalDomain: String)

data class ChartbeatConfig(val accountId: String, val accountDomain: String)

data class LegacyTracker(val xitiSiteId: Int)

/**
 * isUiDisabled defaults to false for callers that leave it out.
 */
data class DidomiConfig(
    val apiKey: String,
    val loggingEnabled: Boolean,
    val isUiDisabled: Boolean = false
)
