/*
 * Footer block listing related taxonomies as clickable chips in a chip group under a title.
 * Callers add chips with setTaxonomies or addChip and then call updateVisibility, which hides both
 * the group and the title when no chip exists.
 */
package fr.telrobex.apps.info.presentation.content.binder.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import listener.RelatedTaxonomyListener
import com.google.android.material.chip.Chip
import app.ui.binding.RelatedTaxonomiesBinding
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedTaxonomyEntity

class RelatedTaxonomyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)  {

    private var listener: RelatedTaxonomyListener? = null

    private val binding = RelatedTaxonomiesBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRelatedTaxonomyListener(listener: RelatedTaxonomyListener) {
        this.listener = listener
    }

    fun setTaxonomies(relatedTaxonomies: List<RelatedTaxonomyEntity>) {
        // Chips are appended to those already present, and nothing is cleared first.
        relatedTaxonomies.forEach { taxonomy ->
            addChip(taxonomy)
        }
    }

    fun addChip(taxonomy: RelatedTaxonomyEntity) {
        // Inflated without attaching so it can be configured first. If the layout root is not a
        // Chip, the cast yields null and nothing is added.
        val chipView = LayoutInflater.from(context)
            .inflate(R.layout.item_related_taxonomy, binding.relatedTaxonomiesChipGroup, false) as? Chip

        chipView?.apply {
            text = taxonomy.name
            isClickable = true
            isCheckable = false
            setOnClickListener {
                listener?.onTaxonomyClicked(taxonomy)
            }
            binding.relatedTaxonomiesChipGroup?.addView(this)
        }
    }

    fun updateVisibility() {
        binding.apply {
            // Counts the children present at call time, so it must run after the chips are added.
            val chipsVisible = relatedTaxonomiesChipGroup.childCount != 0
            relatedTaxonomiesChipGroup.isVisible = chipsVisible
            titleLayout.titleBlock.isVisible = chipsVisible
        }
    }
}
