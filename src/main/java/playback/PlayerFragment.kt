package playback

import base.BaseFragment

/**
 * A screen of the main screen that plays a media and handles the back button itself (leaving its
 * full screen, say) before the main screen pops it (MainActivity.onBackPressed).
 */
abstract class PlayerFragment : BaseFragment() {

    /**
     * Whether the player consumed the back press; false lets the main screen pop the screen.
     */
    abstract fun handleBack(): Boolean
}
