package fr.telrobex.apps.info.presentation.content.slideshow

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseActivity
import app.ui.binding.ActivitySlideshowBinding
import fr.telrobex.apps.info.R
import fullscreen.FullscreenListener
import fullscreenslideshow.FullscreenSlideshowFragment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.listener.IndexListener
import mosaic.slideshow.MosaicSlideshowFragment
import mosaic.MosaicSlideshowListener
import orientation.OrientationLock
import orientation.OrientationRequestListener
import orientation.RequestedOrientation
import orientation.SlideshowOrientationListener
import app.snackbar.ScreenUtils
import slideshow.SlideshowUiModel

/**
 * The host for the slideshow fragments. It keeps the model and page index across fragment swaps
 * and recreation, and it switches between standard, fullscreen and mosaic modes.
 */
class SlideshowActivity : BaseActivity(), OrientationLock, OrientationRequestListener,
    FullscreenListener, IndexListener, MosaicSlideshowListener {

    private var slideshowModel: SlideshowUiModel? = null
    private var pageIndex: Int = 0

    // Custom orientation controller
    private val orientationController: SlideshowOrientationListener by lazy {
        SlideshowOrientationListener(this, this)
    }

    // Observable property: updates UI when fullscreen changes
    private var isInFullscreen: Boolean? by FullscreenObserver(null, this)

    /**
     * Updates the orientation lock state from the current orientation.
     */
    override fun onOrientationChanged() {
        // Update the orientation lock state
        orientationController.updateLockState(resources.configuration.orientation)
    }

    /**
     * Builds the arguments passed to the displayed fragment.
     */
    private fun buildStateBundle(): Bundle = Bundle().apply {
        putParcelable("slideshow_model", slideshowModel)
        putInt("slideshow_page_index", pageIndex)
    }

    /**
     * Checks if a fragment with the given tag exists.
     */
    private fun hasFragment(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Restores the saved state when recreating the activity.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        // Recreation restores the model and index. Mosaic takes priority over the
        // orientation-based mode. Otherwise isInFullscreen is still null here, so the
        // setFullscreen call below always shows a fragment.
        slideshowModel = savedInstanceState.getParcelable("slideshow_model")
        pageIndex = savedInstanceState.getInt("slideshow_page_index")

        if (savedInstanceState.getBoolean("slideshow_is_mosaic_opened")) {
            showFragment(DisplayMode.MOSAIC)
        } else {
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            setFullscreen(isLandscape)
        }
    }

    /**
     * Updates `isInFullscreen`, which notifies the fullscreen observer.
     */
    fun setFullscreen(value: Boolean?) {
        isInFullscreen = value
    }

    /**
     * Enables fullscreen mode.
     */
    private fun enterFullscreen() {
        // The observer has already shown the fragment. setFullscreen(true) here does nothing
        // because the value is unchanged, so it cannot recurse.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setFullscreen(true)
    }

    /**
     * Disables fullscreen mode.
     */
    private fun exitFullscreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Leaving fullscreen locks the screen to portrait until unlockOrientation or another
        // request changes it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setFullscreen(false)
    }

    /**
     * Unlocks the requested orientation.
     */
    fun unlockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Loads the requested fragment if not already displayed.
     */
    private fun showFragment(displayMode: DisplayMode) {
        val fragment: Class<out Fragment> = when (displayMode) {
            DisplayMode.STANDARD -> SlideshowFragment::class.java
            DisplayMode.FULLSCREEN -> FullscreenSlideshowFragment::class.java
            DisplayMode.MOSAIC -> MosaicSlideshowFragment::class.java
        }

        // Only load the fragment if it's not already in the FragmentManager
        if (!hasFragment(fragment.name)) {
            supportFragmentManager.commit {
                // pageIndex must be set before this call. The arguments are built at call time,
                // and that is the only way the new fragment learns its start page.
                replace(
                    R.id.fragment_container,
                    fragment,
                    buildStateBundle(),
                    fragment.name
                )
            }
        }
    }

    /**
     * Opens the mosaic slideshow fragment.
     */
    override fun openMosaic() {
        showFragment(DisplayMode.MOSAIC)
    }

    /**
     * Handles page index selection from the slideshow fragment.
     */
    override fun onIndexSelected(index: Int) {
        // This keeps the index current so it survives recreation and is used when returning from
        // the mosaic.
        pageIndex = index
    }

    /**
     * Handles orientation requests.
     */
    override fun onOrientationRequested(orientation: RequestedOrientation) {
        when (orientation) {
            RequestedOrientation.LANDSCAPE -> setFullscreen(true)
            RequestedOrientation.PORTRAIT -> setFullscreen(false)
            RequestedOrientation.UNSPECIFIED -> unlockOrientation()
            else -> {}
        }
    }

    /**
     * Shows the page at the given index in the mode matching the current orientation.
     */
    override fun onPageIndexSelected(index: Int) {
        // This is set before showFragment so the fragment's arguments carry the chosen page.
        pageIndex = index
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscape) {
            showFragment(DisplayMode.FULLSCREEN)
        } else {
            showFragment(DisplayMode.STANDARD)
        }
    }

    /**
     * Handles fullscreen toggle requests.
     */
    override fun onFullscreenToggled(isFullScreen: Boolean) {
        setFullscreen(isFullScreen)
    }

    /**
     * Stops tracking orientation changes.
     */
    override fun stopOrientationTracking() {
        orientationController.resetOrientation()
    }

    /**
     * Handles the back press button.
     */
    override fun onBackPressed() {
        // The order matters. Fullscreen drops back to standard, the mosaic returns to the current
        // page, and only the standard view or an empty container closes the activity.
        when {
            hasFragment(FullscreenSlideshowFragment.fragmentTag) -> {
                setFullscreen(false)
            }

            hasFragment(MosaicSlideshowFragment.getClassName()) -> {
                onPageIndexSelected(pageIndex)
            }

            hasFragment(SlideshowFragment.fragmentTag) -> {
                finish()
            }

            else -> finish()
        }
    }

    /**
     * Called when activity is first created. Restores saved state if needed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivitySlideshowBinding.inflate(layoutInflater).root)

        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            // Retrieve slideshow model from intent extras
            slideshowModel = intent.getParcelableExtra("slideshow_model")

            // Decide initial display mode (fullscreen or standard) based on device and orientation
            val initialFullscreen = if (ScreenUtils.isTablet()) {
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            } else {
                false
            }
            setFullscreen(initialFullscreen)
        }
    }

    /**
     * Called when the activity is about to be recreated (e.g. after configuration change).
     * Saves any necessary state that must survive activity recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save mosaic mode state to restore the right fragment after restarting
        outState.putBoolean(
            "slideshow_is_mosaic_opened",
            hasFragment(MosaicSlideshowFragment::class.java.name)
        )

        // Save slideshow data and position to reinitialize the activity properly
        outState.putParcelable("slideshow_model", slideshowModel)
        outState.putInt("slideshow_page_index", pageIndex)
    }

    /**
     * Enum representing the different display modes of the slideshow.
     */
    enum class DisplayMode {
        STANDARD,
        FULLSCREEN,
        MOSAIC
    }

    /**
     * Observable property that notifies the activity
     * when the fullscreen state changes.
     */
    private class FullscreenObserver(
        initialValue: Boolean?,
        private val activity: SlideshowActivity
    ) : ObservableProperty<Boolean?>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
            // Only react if the state actually changed
            if (newValue == null || newValue == oldValue) return

            if (newValue) {
                // The fragment is swapped first, then the window flags and orientation lock are
                // applied.
                activity.showFragment(DisplayMode.FULLSCREEN)
                activity.enterFullscreen()
            } else {
                activity.showFragment(DisplayMode.STANDARD)
                activity.exitFullscreen()
            }
        }
    }
}
