package fr.telrobex.login.core

/**
 * The apps that share the login server: appProduct fills the {app} part of its paths, and the two
 * keys sign the requests (PakeginInterceptor) in production and pre-production.
 */
enum class Product(val appProduct: String, val prodKeyValue: String, val preprodKeyValue: String) {
    FRANCE_TV("tv", "tv-prod-key", "tv-preprod-key"),
    FRANCE_TV_SPORT("sport", "sport-prod-key", "sport-preprod-key"),
    FRANCE_INFO("info", "info-prod-key", "info-preprod-key")
}
