/*
 * Gives ExoPlayer's ad support a new FrameLayout built on the application context on each call,
 * and a new empty list of overlay views on each call.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider

class AdViewProviderImpl(private val appContext: Context) : AdViewProvider {

    override fun getAdViewGroup(): ViewGroup = FrameLayout(appContext.applicationContext)

    override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> = ArrayList()
}
