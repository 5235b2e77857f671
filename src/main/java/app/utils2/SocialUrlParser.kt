package app.utils2

/** The ids that the live posts' social embeds (YouTube, X/Twitter, Instagram, TikTok) need from their URLs. */
object SocialUrlParser {
    fun getYouTubeVideoId(url: String): String =
        Regex("(?:v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{6,})").find(url)?.groupValues?.get(1).orEmpty()

    fun getTwitterId(url: String): String =
        Regex("status(?:es)?/(\\d+)").find(url)?.groupValues?.get(1).orEmpty()

    fun getInstagramId(url: String): String =
        Regex("instagram\\.com/(?:p|reel|tv)/([A-Za-z0-9_-]+)").find(url)?.groupValues?.get(1).orEmpty()

    /** The author (with its @) and the video id of a TikTok URL. */
    fun parseTikTokIds(url: String): Pair<String, String> {
        val match = Regex("tiktok\\.com/(@[^/]+)/video/(\\d+)").find(url)
        return Pair(match?.groupValues?.get(1).orEmpty(), match?.groupValues?.get(2).orEmpty())
    }
}
