package mosaic.slideshow

import mosaic.MosaicSlideshowListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.MosaicSlideshowFragmentBinding
import app.ui.decoration.GridItemDecoration
import app.utils.setTextOrGone
import base.BaseFragment
import fr.telrobex.apps.info.R
import slideshow.SlideshowUiModel

class MosaicSlideshowFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the destroyed view hierarchy.
     */
    private var binding: MosaicSlideshowFragmentBinding? = null
    private var model: SlideshowUiModel? = null

    /**
     * Cast only when first read, which is during setupRecycler, after the fragment is attached.
     */
    private val mosaicListener: MosaicSlideshowListener by lazy {
        context as MosaicSlideshowListener
    }

    companion object {
        private val className = MosaicSlideshowFragment::class.java.name
        fun getClassName() = className
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, model stays null: only the close button is wired and the
            // recycler gets no adapter.
            model = it.getParcelable("slideshow_model")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ScrollView =
        MosaicSlideshowFragmentBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        binding?.run {
            // Closing goes through the activity's back handling rather than removing the fragment
            // directly.
            closeBtn.setOnClickListener { requireActivity().onBackPressed() }

            model?.let { model ->
                title.setTextOrGone(model.title)
                copyright.setTextOrGone(
                    model.images.getOrNull(0)?.copyright
                )
            }

            setupRecycler()
        }
    }

    private fun setupRecycler() {
        model?.images?.let { items ->
            binding?.recyclerView?.apply {
                adapter = MosaicSlideshowAdapter(items, mosaicListener)

                // Read from resources so the column count can differ per configuration.
                val spanCount = resources.getInteger(R.integer.mosaic_slideshow_span_count)

                layoutManager = GridLayoutManager(activity, spanCount)
                // The decoration gets the same spanCount as the layout manager so its spacing
                // lines up with the columns.
                addItemDecoration(
                    GridItemDecoration(
                        spanCount,
                        resources.getDimensionPixelSize(R.dimen.content_slideshow_list_mosaic_rcv_spacing),
                        true,
                        false,
                        0
                    )
                )
            }
        }
    }
}
