package web

/**
 * The values the app's web views load their HTML with.
 */
object HtmlConstants {
    const val encoding = "UTF-8"
}
