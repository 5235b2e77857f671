package fr.telrobex.apps.info.presentation.content.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import app.ui.binding.SlideshowFragmentBinding
import fr.telrobex.apps.info.R
import fullscreen.FullscreenListener
import app.listener.ClickHandler
import app.listener.IndexListener
import app.listener.MediaItemAdapter
import mosaic.MosaicSlideshowListener
import orientation.OrientationLock
import paging.goToNextPage
import paging.goToPreviousPage
import slideshow.SlideshowUiModel
import app.utils.setTextOrGone
import app.utils.setTextOrInvisible

class SlideshowFragment : BaseFragment() {

    private var binding: SlideshowFragmentBinding? = null
    private var slideshowModel: SlideshowUiModel? = null
    private var pageIndex: Int = 0
    private var areControlsHidden: Boolean = false

    private val fullScreenListener: FullscreenListener by lazy {
        // The cast happens on first use. A host that does not implement the interface throws
        // ClassCastException at that point.
        context as FullscreenListener
    }

    private val orientationLock: OrientationLock by lazy {
        context as OrientationLock
    }

    private val pageChangeListener: IndexListener? by lazy {
        // This is null only when context is null. A non-null host that lacks IndexListener still
        // throws.
        context as IndexListener?
    }

    private val mosaicListener: MosaicSlideshowListener by lazy {
        context as MosaicSlideshowListener
    }

    private val controlsCallback = ClickHandler { toggleControls() }

    companion object {
        val fragmentTag: String = SlideshowFragment::class.java.name
    }

    /**
     * Creates and returns the view hierarchy for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return SlideshowFragmentBinding.inflate(inflater, container, false).apply { binding = this }
            .root
    }

    /**
     * Initialize data from fragment arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave the model null and the index at 0.
            slideshowModel = it.getParcelable("slideshow_model")
            pageIndex = it.getInt("slideshow_page_index")
        }
    }

    /**
     * Clean up binding when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Callbacks that run after this see a null binding and do nothing.
        binding = null
    }

    /**
     * Notify orientation lock state when pausing (stop tracking orientation). The page shown is
     * kept for onResume.
     */
    override fun onPause() {
        super.onPause()
        binding?.let { pageIndex = it.viewPager.currentItem }
        orientationLock.stopOrientationTracking()
    }

    /**
     * Called when the fragment is resumed.
     * Re-applies orientation settings and restores the current page.
     */
    override fun onResume() {
        super.onResume()
        orientationLock.onOrientationChanged()

        binding?.let { b ->
            val pager = b.viewPager
            // Posted so the jump to the saved page runs on a later main-thread pass, not inside
            // onResume.
            pager.post {
                pager.setCurrentItem(pageIndex)
            }
        }
    }

    /**
     * Called after the view has been created.
     * Sets up everything that needs to be initialized in the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    /**
     * Setup ViewPager adapter.
     */
    private fun setupPager(
        b: SlideshowFragmentBinding
    ) {
        // With no model or no images, no adapter is set.
        slideshowModel?.images?.let { items ->
            binding?.viewPager?.adapter =
                MediaItemAdapter(items, fullScreenListener, controlsCallback)
        }
    }

    /**
     * Listens for ViewPager page changes to update page index and overlay text.
     */
    private fun registerPageListener(b: SlideshowFragmentBinding) {
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(newPosition: Int) {
                // Reporting each selection lets the activity save the index and return to it from
                // the mosaic.
                pageChangeListener?.onIndexSelected(newPosition)
                updateNavigation()

                slideshowModel?.images?.also {
                    // This indexes the model list directly, so the adapter must be built from the
                    // same list.
                    b.description.text = it[newPosition].description
                    b.copyright.text = it[newPosition].copyright

                    val pageIndexCount =
                        "%s/%s".format(newPosition + 1, slideshowModel?.images?.size)
                    b.pageIndex.setTextOrInvisible(pageIndexCount)
                }
            }
        })
    }

    /**
     * Updates navigation button visibility based on page count.
     */
    private fun updateNavigation() {
        val b = binding ?: return
        val images = slideshowModel?.images ?: return
        // Arrow buttons are hidden for zero or one image. This only runs on page selection, so
        // until then they keep their layout visibility.
        val hasMultipleImages = images.size > 1

        b.slideLeftBtn.visibility = if (hasMultipleImages) View.VISIBLE else View.GONE
        b.slideRightBtn.visibility = if (hasMultipleImages) View.VISIBLE else View.GONE
    }

    private fun bindViews() {
        binding?.let { b ->
            b.closeBtn.setOnClickListener { requireActivity().onBackPressed() }
            b.openMosaicBtn.setOnClickListener { mosaicListener.openMosaic() }

            setupPager(b)
            registerPageListener(b)

            // Without a model, only the close and mosaic buttons are wired.
            slideshowModel?.let { model ->
                b.title.setTextOrGone(model.title)
                bindControls(b)
                bindSwipeLeft(b)
                bindSwipeRight(b)
            }
        }
    }

    /**
     * Sets up click listeners for different parts of the UI to
     * toggle control visibility.
     */
    private fun bindControls(b: SlideshowFragmentBinding) {
        val controlsListener = View.OnClickListener { toggleControls() }

        b.title.setOnClickListener(controlsListener)
        b.description.setOnClickListener(controlsListener)
        b.copyright.setOnClickListener(controlsListener)
        b.slideshowLayout.setOnClickListener(controlsListener)
    }

    private fun bindSwipeLeft(b: SlideshowFragmentBinding) {
        b.slideLeftBtn.setOnClickListener { b.viewPager.goToPreviousPage() }
    }

    private fun bindSwipeRight(b: SlideshowFragmentBinding) {
        b.slideRightBtn.setOnClickListener { b.viewPager.goToNextPage() }
    }

    /**
     * Toggles the visibility of the user interface controls.
     *
     * - Applies fade in / fade out animation
     * - Hides title, description, copyright and mosaic button while the flag is set
     */
    private fun toggleControls() {
        // The controls start shown, so the first tap fades them out.
        areControlsHidden = !areControlsHidden
        binding?.let {
            val anim = if (areControlsHidden) {
                AnimationUtils.loadAnimation(it.root.context, R.anim.fade_out)
            } else {
                AnimationUtils.loadAnimation(it.root.context, R.anim.fade_in)
            }

            it.title.startAnimation(anim)
            it.description.startAnimation(anim)
            it.copyright.startAnimation(anim)

            it.title.visibility = if (areControlsHidden) View.INVISIBLE else View.VISIBLE
            it.description.visibility = if (areControlsHidden) View.INVISIBLE else View.VISIBLE
            it.copyright.visibility = if (areControlsHidden) View.INVISIBLE else View.VISIBLE
            // The mosaic button changes visibility without the animation.
            it.openMosaicBtn.visibility = if (areControlsHidden) View.INVISIBLE else View.VISIBLE
        }
    }
}
