package fr.telrobex.login.core

/**
 * The login server a build talks to. The addresses are settings: the system properties
 * login.baseUrl and login.trackingUrl replace the defaults (the start points them at the stand-in
 * login server of stubs/); the account pages are read under the base URL.
 */
enum class Environment(private val defaultBaseUrl: String, private val defaultTrackingUrl: String) {
    PROD("http://localhost:8073/", "http://localhost:8073/"),
    PREPROD("http://localhost:8073/", "http://localhost:8073/");

    val baseUrl: String get() = System.getProperty("login.baseUrl", defaultBaseUrl)
    val trackingUrl: String get() = System.getProperty("login.trackingUrl", defaultTrackingUrl)
    val helpUrl: String get() = baseUrl + "help"
    val personalDataUrl: String get() = baseUrl + "personal-data"
    val subscriptionUrl: String get() = baseUrl + "subscriptions"
}
