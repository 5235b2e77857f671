package app.links

import android.webkit.URLUtil
import androidx.core.util.PatternsCompat
import java.net.MalformedURLException

object UrlChecks {

    fun buildMobileUrl(id:String,ftvDomain:String):String{
        return "https://mobile." + ftvDomain + "/c_" + id + ".html";
    }
    
    /**
     * Checks if a string parses as an integer
     * @param uri The string to check
     * @return true if the string is an integer
     */
    fun isParsableUri(uri: String): Boolean {
        // "42" and "-7" give true. "3.5" and numbers beyond the Int range give false.
        return uri.toIntOrNull() != null
    }

    /**
     * Checks if a URL is an image URL
     * @param url The URL to check
     * @return true if the URL points to an image file
     */
    fun isImageUrl(url: String): Boolean {
        // The extension match is case-insensitive but must end the string, so "a.JPG" matches and
        // "a.jpg?x=1" does not.
        return url.startsWith("lightbox://") || Regex("(\\S+(\\.(?i)(jpe?g|png|gif|bmp))$)").containsMatchIn(url)
    }

    /**
     * Checks if a URL is a valid web URL
     * @param url The URL to check
     * @return true if the URL is valid
     */
    fun isValidWebUrl(url: String): Boolean {
        var result = false
        try {
            // Both checks must pass. A MalformedURLException leaves the result false.
            result = URLUtil.isValidUrl(url) && PatternsCompat.WEB_URL.matcher(url).matches()
        } catch (e: MalformedURLException) {
        }
        if (result) {
            return true
        }
        return false
    }
}
