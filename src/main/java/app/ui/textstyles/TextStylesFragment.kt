/*
 * Demonstrates the app's text styles with a list of named styles and a sample paragraph that takes
 * on whichever style the user taps. onViewCreated binds the view, attaches the lazily built
 * adapter, fills styles with a fixed set and submits it with bigTitle selected. A tap travels from
 * the row's StyleClickListener through handleStyleSelected to selectStyle. selectStyle restyles
 * the sample text, flags the matching entry and resubmits the same list with the new selection.
 * The binding exists only between onViewCreated and onDestroyView.
 */
package app.ui.textstyles

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.res.AppLayouts
import app.res.AppStyles
import androidx.core.widget.TextViewCompat

class TextStylesFragment : Fragment(AppLayouts.text_styles_demo) {

    private var _binding: app.binding.VideoQuality? = null
    /**
     * requireNotNull throws IllegalArgumentException if binding is read before onViewCreated or
     * after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * The same ArrayList instance is given to the adapter on every submission. Because it is a
     * fragment field, it outlives the view.
     */
    var styles = ArrayList<TextStylesUiModel>()

    /**
     * the adapter responsible of displaying the text styles
     */
    private val adapter by lazy {
        // The adapter is created once per fragment instance and survives view recreation. The
        // listener lambda captures the fragment so it can call handleStyleSelected.
        StyleListAdapter(StyleClickListener { style ->
            handleStyleSelected(style)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so it is detached before the binding is dropped.
        // Detaching stops the adapter from staying registered with the destroyed RecyclerView.
        binding.styleList.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be set before setupViews and populateStyles run, because both read it.
        _binding = app.binding.VideoQuality.bind(view)
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        populateStyles()
    }

    /**
     * handle the click of an item
     *
     * @param styleResource the text style chosen by the user
     */
    private fun handleStyleSelected(styleResource: TextStylesUiModel) {
        selectStyle(styleResource)
    }

    /**
     * attach the adapter and set the demo text
     */
    private fun setupViews() {
        binding.styleList.adapter = adapter
        binding.demoText.text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
                " Quisque sed arcu erat. " +
                "Vivamus dolor ante, tempus ut dictum vel, sagittis ut sem. " +
                "Suspendisse potenti ! - 0123456789"
    }

    /**
     * set the chosen style to the main Demo TextView
     */
    private fun selectStyle(styleResource: TextStylesUiModel) {
        TextViewCompat.setTextAppearance(binding.demoText, styleResource.style)
        // find returns the first entry with the same name, or null, in which case no flag is set.
        val selectedStyle = styles.find { it.name == styleResource.name }
        // The row indicator is decided by the style passed to submitStyles, compared by name in
        // StyleViewHolder, not by this flag. Setting the flag does change the entry's equality,
        // which StyleDiffCallback uses to compare contents.
        selectedStyle?.isSelected = true
        adapter.submitStyles(styleResource, styles)
    }

    /**
     * add the defined text styles to the list of displayed items
     * we use a fake dataset here just to facilitate the demo
     */
    private fun populateStyles() {
        // styles survives view destruction, so it is cleared first. Each new onViewCreated would
        // otherwise append a second copy of every entry.
        styles.clear()

        // initial is a separate object from the bigTitle entry in the list. Because
        // StyleViewHolder compares names, the bigTitle row is marked at start. The demo text keeps
        // its layout style until the first tap, since no text appearance is applied here.
        val initial = TextStylesUiModel(
            styleFamily = "Headline",
            name = "bigTitle",
            style = AppStyles.Widget_Text_Headline_BigTitle,
            isSelected = true
        )
        // Rows appear in the order they are added. A non-empty styleFamily starts a visible group
        // label (Headline, Cards Headlines, Others, Body), while entries with an empty family show
        // no label.
        styles.add(
            TextStylesUiModel(
                styleFamily = "Headline",
                name = "bigTitle",
                style = AppStyles.Widget_Text_Headline_BigTitle
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "title1",
                style = AppStyles.Widget_Text_Headline_Title1
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "title2",
                style = AppStyles.Widget_Text_Headline_Title2
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "title3",
                style = AppStyles.Widget_Text_Headline_Title3
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "title4",
                style = AppStyles.Widget_Text_Headline_Title4
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "chapo",
                style = AppStyles.Widget_Text_Headline_Chapo
            )
        )

        styles.add(
            TextStylesUiModel(
                styleFamily = "Cards Headlines",
                name = "CardTitle1",
                style = AppStyles.Widget_Text_Headline_CardTitle1
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "CardTitle2",
                style = AppStyles.Widget_Text_Headline_CardTitle2
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "CardTitle3",
                style = AppStyles.Widget_Text_Headline_CardTitle3
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "Others",
                name = "Metadata1_Regular",
                style = AppStyles.Widget_Text_Headline_Others_Metadata1_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "Metadata1_bold",
                style = AppStyles.Widget_Text_Headline_Others_Metadata1_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "Metadata2_Regular",
                style = AppStyles.Widget_Text_Headline_Others_Metadata2_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "Metadata2_bold",
                style = AppStyles.Widget_Text_Headline_Others_Metadata2_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "caption_Regular",
                style = AppStyles.Widget_Text_Headline_Others_Caption_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "caption_bold",
                style = AppStyles.Widget_Text_Headline_Others_Caption_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "blockquote",
                style = AppStyles.Widget_Text_Headline_Others_Blockquote
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "subhead",
                style = AppStyles.Widget_Text_Headline_Others_Subhead
            )
        )

        // The Body group runs through sizes 18, 16 and 14, then small text, each in regular, bold
        // and link variants.
        styles.add(
            TextStylesUiModel(
                styleFamily = "Body",
                name = "body18_regular",
                style = AppStyles.Widget_Text_Body_Body18_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body18_bold",
                style = AppStyles.Widget_Text_Body_Body18_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body18_link",
                style = AppStyles.Widget_Text_Body_Body18_Link
            )
        )

        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body16_regular",
                style = AppStyles.Widget_Text_Body_Body16_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body16_bold",
                style = AppStyles.Widget_Text_Body_Body16_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body16_link",
                style = AppStyles.Widget_Text_Body_Body16_Link
            )
        )

        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body14_regular",
                style = AppStyles.Widget_Text_Body_Body14_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body14_bold",
                style = AppStyles.Widget_Text_Body_Body14_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "body14_link",
                style = AppStyles.Widget_Text_Body_Body14_Link
            )
        )

        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "small_text_regular",
                style = AppStyles.Widget_Text_Body_SmallText_Regular
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "small_text_bold",
                style = AppStyles.Widget_Text_Body_SmallText_Bold
            )
        )
        styles.add(
            TextStylesUiModel(
                styleFamily = "",
                name = "small_text_link",
                style = AppStyles.Widget_Text_Body_SmallText_Link
            )
        )

        // This first submission uses the same path as a tap. StyleDiffCallback matches rows by
        // name, and the selected one is marked by name.
        adapter.submitStyles(
            selectedStyle = initial,
            textStyles = styles
        )
    }

    companion object {

        private const val GRID_SPACING = 8
    }
}
