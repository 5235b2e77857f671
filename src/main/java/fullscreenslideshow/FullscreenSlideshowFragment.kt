/*
 * Shows a slideshow's images full screen in a ViewPager2, one page per image, starting at the page
 * index passed in the arguments. Each page change is reported to the host through IndexListener
 * and updates the page label. The arrow buttons step the pager, and the close button goes through
 * the activity's back handling. Orientation handling is delegated to the host, which must
 * implement OrientationLock, and is started on resume and stopped on pause.
 */
package fullscreenslideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listener.IndexListener
import app.resources.loadPhoto
import app.ui.binding.FullscreenSlideshowBinding
import app.ui.binding.FullscreenSlideshowItemBinding
import app.utils.setTextOrInvisible
import base.BaseFragment
import orientation.OrientationLock
import paging.goToNextPage
import paging.goToPreviousPage
import slideshow.SlideshowUiModel

/**
 * The slideshow in full screen: one zoomable image a page, from the page that the host gives, with
 * its page number, arrows and a close button that returns to the standard slideshow.
 */
class FullscreenSlideshowFragment : BaseFragment() {

    /**
     * Both are read from the arguments in onCreate. Without arguments the model stays null, the
     * pager stays empty and the index stays 0.
     */
    private var slideshowModel: SlideshowUiModel? = null
    private var pageIndex: Int = 0

    /**
     * Casts the host context on first use, which is in onResume, so a host that is not an
     * OrientationLock throws ClassCastException there.
     */
    private val orientationLock: OrientationLock by lazy {
        context as OrientationLock
    }

    companion object {
        val fragmentTag: String = FullscreenSlideshowFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            slideshowModel = it.getParcelable("slideshow_model")
            pageIndex = it.getInt("slideshow_page_index")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FullscreenSlideshowBinding.inflate(inflater, container, false)
        val images = slideshowModel?.images.orEmpty()
        val pager = binding.viewpager
        pager.adapter = ImageAdapter(images)
        // Jumps without animation and before the callback below is registered, so this first jump
        // is not reported through that callback.
        pager.setCurrentItem(pageIndex, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (context as? IndexListener)?.onIndexSelected(position)
                // Shows the position plus one over the image count, so the third of five images
                // reads 3/5.
                binding.pageIndex.setTextOrInvisible("%s/%s".format(position + 1, images.size))
            }
        })
        binding.slideLeftBtn.setOnClickListener { pager.goToPreviousPage() }
        binding.slideRightBtn.setOnClickListener { pager.goToNextPage() }
        binding.closeBtn.setOnClickListener { requireActivity().onBackPressed() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        orientationLock.onOrientationChanged()
    }

    override fun onPause() {
        super.onPause()
        orientationLock.stopOrientationTracking()
    }

    private class ImageAdapter(private val images: List<SlideshowUiModel.Image>) :
        RecyclerView.Adapter<ImageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageHolder(FullscreenSlideshowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            holder.binding.image.loadPhoto(images[position].url)
        }

        override fun getItemCount() = images.size
    }

    private class ImageHolder(val binding: FullscreenSlideshowItemBinding) : RecyclerView.ViewHolder(binding.root)
}
