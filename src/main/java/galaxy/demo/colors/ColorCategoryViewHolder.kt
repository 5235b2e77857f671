/*
 * Shows one color category as a heading with its swatches below in a three-column grid. Each bind
 * builds a new ColorItemsAdapter and layout manager for the inner list. create inflates the layout
 * without attaching it, as RecyclerView expects.
 */
package galaxy.demo.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorsCategoryBinding

class ColorCategoryViewHolder(private val binding: ColorsCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(colorsListByCategories: ColorListByCategory) {
        // A fresh adapter on every bind means a recycled holder never shows the previous
        // category's swatches while the new list is being diffed.
        val adapter = ColorItemsAdapter()

        binding.title.text = colorsListByCategories.nameOfCategory

        binding.categoryList.apply {
            layoutManager = GridLayoutManager(context, 3)

            this.adapter = adapter
        }

        adapter.submitList(colorsListByCategories.list)
    }

    companion object {
        fun create(parent: ViewGroup): ColorCategoryViewHolder {

            val binding = ColorsCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ColorCategoryViewHolder(binding)
        }
    }
}
