package io.dravoza.dna.core.utils

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import org.webrtc.NativeLibraryLoader

/**
 * Loads WebRTC's native library through ReLinker, which unpacks it from the APK when the system
 * installer left it out.
 */
class RelinkerLibraryLoader(private val context: Context) : NativeLibraryLoader {
    override fun load(name: String): Boolean = try {
        ReLinker.loadLibrary(context, name)
        true
    } catch (t: Throwable) {
        false
    }
}
