package app.util5

import android.content.Context
import android.os.Process
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import org.xmlpull.v1.XmlPullParser

/**
 * Checks which apps may browse the media tree: this app, the system, and the packages that the
 * allowed-callers XML names (signing_certificate elements with a package attribute).
 */
class ShortVideoAdapter(private val context: Context, private val logger: RfPlayerLogger, xmlResId: Int) {
    private val allowedPackages: Set<String> = buildSet {
        val parser = context.resources.getXml(xmlResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                parser.getAttributeValue(null, "package")?.let { add(it) }
            }
        }
        parser.close()
    }

    fun isAllowed(packageName: String, uid: Int): Boolean {
        val allowed = uid == Process.myUid() || uid == Process.SYSTEM_UID ||
            packageName == context.packageName || packageName in allowedPackages
        if (!allowed) logger.info(TAG, "Caller not allowed: $packageName ($uid)")
        return allowed
    }

    companion object {
        private val TAG = TagHelper.tagFor(ShortVideoAdapter::class.java)
    }
}
