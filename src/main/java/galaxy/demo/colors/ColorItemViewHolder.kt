/*
 * Shows one swatch and its name. bind first resolves attrColor as a theme attribute against the
 * item view's context and paints the swatch with the result; when that lookup throws, the same
 * number is used as a color resource instead.
 */
package galaxy.demo.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorsItemBinding
import com.google.android.material.color.MaterialColors

class ColorItemViewHolder(private val binding: ColorsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(colorContent: ColorsContentModel) {
        binding.apply {
            title.text = colorContent.name

            try {
                // MaterialColors.getColor throws IllegalArgumentException when the attribute does
                // not resolve in the view's theme, which sends control to the catch below.
                val color = MaterialColors.getColor(
                    itemView,
                    colorContent.attrColor
                )

                // this.color is the binding's swatch view; the plain name color here is the
                // resolved int declared just above.
                this.color.setBackgroundColor(color)
            } catch (e: Exception) {
                // Not a theme attribute: use the value as a plain color resource
                this.color.setBackgroundResource(colorContent.attrColor)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ColorItemViewHolder {

            val binding = ColorsItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ColorItemViewHolder(binding)
        }
    }
}
