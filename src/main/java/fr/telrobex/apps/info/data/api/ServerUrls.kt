package fr.telrobex.apps.info.data.api

/**
 * The base URLs of the servers the app calls. Each is a setting: the system property of its name
 * points it elsewhere (the start command and the tests point them at the stand-in server); the
 * default is the URL the code names.
 */
object ServerUrls {
    val stream: String get() = url("news.stream.url", "https://stream.newsportal.example")
    val back: String get() = url("news.back.url", "https://back-app.portal.example")
    val front: String get() = url("news.front.url", "https://api-front.live.portal.example")
    val comments: String get() = url("news.comments.url", "https://comments.example")
    val notifier: String get() = url("news.notifier.url", "https://notifier.live.portal.example")

    private fun url(key: String, default: String): String =
        System.getProperty(key)?.takeIf { it.isNotBlank() } ?: default
}
