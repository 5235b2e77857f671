/*
 * Initializes the WebRTC native layer through PeerConnectionFactory, loading the library with
 * RelinkerLibraryLoader, and remembers the outcome. Both methods lock on the singleton, so
 * concurrent first callers attempt initialization only once and status reads see a settled value.
 */
package io.dravoza.dna.core

import android.content.Context
import io.dravoza.dna.core.utils.RelinkerLibraryLoader
import org.webrtc.PeerConnectionFactory

internal object WebrtcSharedLibBinder: LibLoader {

    /**
     * Leaves LOAD_NEEDED on the first call and then stays LOADED or LOAD_FAILED.
     */
    private var nativeLibraryStatus = LibLoader.LibLoadStatus.LOAD_NEEDED

    override fun loadNativeIfNeeded(context: Context): Boolean {
        synchronized(this){
            if(nativeLibraryStatus == LibLoader.LibLoadStatus.LOAD_NEEDED){
                try {
                    PeerConnectionFactory.initialize(
                        PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                            .setNativeLibraryLoader(RelinkerLibraryLoader(context))
                            .createInitializationOptions()
                    )
                    nativeLibraryStatus = LibLoader.LibLoadStatus.LOADED
                    return true
                } catch (t: Throwable){
                    nativeLibraryStatus = LibLoader.LibLoadStatus.LOAD_FAILED
                    return false
                }
            } else {
                // A failed load stays failed: it is not retried, and not reported as loaded.
                return nativeLibraryStatus == LibLoader.LibLoadStatus.LOADED
            }
        }
    }

    override fun status(): LibLoader.LibLoadStatus {
        synchronized(this){
            return nativeLibraryStatus
        }
    }

}
