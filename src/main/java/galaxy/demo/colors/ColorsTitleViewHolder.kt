/*
 * Shows a heading by writing ColorsTitleModel.title into the bound text view. It is used by both
 * color adapters. create inflates the layout without attaching it to the parent, leaving that to
 * RecyclerView.
 */
package galaxy.demo.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorsTitleCategoryBinding

class ColorsTitleViewHolder(private val binding: ColorsTitleCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(colorsTitleModel: ColorsTitleModel) {
        binding.title.text = colorsTitleModel.title
    }

    companion object {
        fun create(parent: ViewGroup): ColorsTitleViewHolder {

            val binding = ColorsTitleCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ColorsTitleViewHolder(binding)
        }
    }
}
