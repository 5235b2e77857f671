/*
 * Demo screen that lists the app's palette. Every time a view is created, it binds the view,
 * attaches the adapter to the RecyclerView, and rebuilds a flat list of section titles and color
 * categories that it submits to ColorsDemoAdapter. The binding exists only between onViewCreated
 * and onDestroyView. The adapter and the item list live as long as the fragment, so they outlast
 * each view.
 */
package galaxy.demo.colors

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ListColorsBinding
import app.res.AppColors
import app.res.AppLayouts
import app.res.BasicColors

class ColorsDemoFragment :
    Fragment(AppLayouts.colors_demo) {

    /**
     * Stays null outside the view's lifetime, so every use goes through a safe call.
     */
    private var binding : ListColorsBinding? = null

    /**
     * Kept for the fragment's lifetime. populateItems clears and refills it on every onViewCreated,
     * so a recreated view lists each section once.
     */
    private val items = arrayListOf<ColorsListItem>()
    /**
     * Built on first use in setupRecyclerView and reused by every later view of this fragment.
     */
    private val adapter: ColorsDemoAdapter by lazy {
        ColorsDemoAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Fragment constructor's layout id has already inflated the view; this only binds to
        // it.
        binding = ListColorsBinding.bind(view)

        setupRecyclerView()
        populateItems()
    }

    /**
     * The add order is the display order: a title, four categories, a second title, then five
     * categories, 11 items in all.
     */
    private fun populateItems() {
        items.apply {
            clear()
            // Titles become heading rows in ColorsDemoAdapter; every ColorListByCategory becomes
            // one grid block.
            add(ColorsTitleModel("Cross-products Colors"))

            // BasicColors values go through the same resolution in ColorItemViewHolder: first as a
            // theme attribute, then as a color resource.
            add(
                ColorListByCategory(
                    "Basics",
                    listOf(
                        ColorsContentModel("White", BasicColors.white),
                        ColorsContentModel("Black", BasicColors.black)
                    )
                )
            )

            // Ten greys fill three full rows and one cell of the fourth in the three-column grid.
            add(
                ColorListByCategory(
                    "Neutral Greys",
                    listOf(
                        ColorsContentModel("Grey-01", AppColors.neutral_grey_01),
                        ColorsContentModel("Grey-02", AppColors.neutral_grey_02),
                        ColorsContentModel("Grey-03", AppColors.neutral_grey_03),
                        ColorsContentModel("Grey-04", AppColors.neutral_grey_04),
                        ColorsContentModel("Grey-05", AppColors.neutral_grey_05),
                        ColorsContentModel("Grey-06", AppColors.neutral_grey_06),
                        ColorsContentModel("Grey-07", AppColors.neutral_grey_07),
                        ColorsContentModel("Grey-08", AppColors.neutral_grey_08),
                        ColorsContentModel("Grey-09", AppColors.neutral_grey_09),
                        ColorsContentModel("Grey-10", AppColors.neutral_grey_10)
                    )
                )
            )

            // Seven entries take three grid rows, the last holding one swatch.
            add(
                ColorListByCategory(
                    "Texts",
                    listOf(
                        ColorsContentModel("Headlines", AppColors.headline),
                        ColorsContentModel("Body", AppColors.body),
                        ColorsContentModel("Small", AppColors.small),
                        ColorsContentModel("Hyperlink", AppColors.hyperlink),
                        ColorsContentModel("Link-visited", AppColors.linkVisited),
                        ColorsContentModel("Link-active-bg", AppColors.linkActivated),
                        ColorsContentModel("Disabled", AppColors.text_disabled)
                    )
                )
            )

            // The name Disabled also appears under Texts. That is harmless, since each category
            // diffs its swatches in its own ColorItemsAdapter.
            add(
                ColorListByCategory(
                    "Functionals",
                    listOf(
                        ColorsContentModel("Success", AppColors.success),
                        ColorsContentModel("Success-bg", AppColors.successBg),
                        ColorsContentModel("Warning", AppColors.warning),
                        ColorsContentModel("Warning-bg", AppColors.warningBg),
                        ColorsContentModel("Error", AppColors.error),
                        ColorsContentModel("Error-bg", AppColors.errorBg),
                        ColorsContentModel("Info", AppColors.info),
                        ColorsContentModel("Info-bg", AppColors.infoBg),
                        ColorsContentModel("Live", AppColors.live),
                        ColorsContentModel("Progress", AppColors.progress),
                        ColorsContentModel("Progress-bg", AppColors.progressBg),
                        ColorsContentModel("Disabled", AppColors.functional_disabled),
                        ColorsContentModel("Focuser", AppColors.functional_focuser)
                    )
                )
            )
            // This second title starts the brand section; everything added after it belongs to
            // that section.
            add(ColorsTitleModel("Brand product colors"))

            add(
                ColorListByCategory(
                    "Moon Greys",
                    listOf(
                        ColorsContentModel("M-Grey-01", AppColors.moon_grey_01),
                        ColorsContentModel("M-Grey-02", AppColors.moon_grey_02),
                        ColorsContentModel("M-Grey-03", AppColors.moon_grey_03),
                        ColorsContentModel("M-Grey-04", AppColors.moon_grey_04),
                        ColorsContentModel("M-Grey-05", AppColors.moon_grey_05),
                        ColorsContentModel("M-Grey-06", AppColors.moon_grey_06)
                    )
                )
            )


            // Each name carries the suffix " - All" as written.
            add(
                ColorListByCategory(
                    "Sun",
                    listOf(
                        ColorsContentModel("Sun-01 - All", AppColors.sun_01),
                        ColorsContentModel("Sun-02 - All", AppColors.sun_02),
                        ColorsContentModel("Sun-03 - All", AppColors.sun_03),
                        ColorsContentModel("Sun-04 - All", AppColors.sun_04),
                        ColorsContentModel("Sun-05 - All", AppColors.sun_05),
                        ColorsContentModel("Sun-06 - All", AppColors.sun_06)
                    )
                )
            )

            // A category with three entries fills exactly one grid row.
            add(
                ColorListByCategory(
                    "Brand",
                    listOf(
                        ColorsContentModel("Brand-Sun - All", AppColors.brand_sun),
                        ColorsContentModel("Brand-Grey-1", AppColors.brand_grey_01),
                        ColorsContentModel("Brand-Grey-2", AppColors.brand_grey_02)
                    )
                )
            )

            // Backgrounds also hold three entries and fill one row.
            add(
                ColorListByCategory(
                    "Backgrounds",
                    listOf(
                        ColorsContentModel("Default-bg", AppColors.background_default),
                        ColorsContentModel("Alt-bg-1", AppColors.background_alt_bg_01),
                        ColorsContentModel("Alt-bg-2", AppColors.background_alt_bg_02)
                    )
                )
            )

            // let only wraps the single separator value in a one-item list.
            add(
                ColorListByCategory(
                    "Separator",
                    AppColors.brand_separator.let {
                        listOf(ColorsContentModel("Separator", it))
                    }
                )
            )
        }

        // ListAdapter diffs the list against its current one off the main thread and shows the
        // result afterwards.
        adapter.submitList(items)
    }

    private fun setupRecyclerView() {
        // If the binding is null, this does nothing.
        binding?.colorList?.adapter = adapter
    }

    /**
     * The kept adapter lets go of the old list, and the binding of the old views, while the
     * fragment stays on the back stack without a view.
     */
    override fun onDestroyView() {
        binding?.colorList?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
