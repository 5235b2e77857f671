/*
 * Binds one program row. It loads the avatar with a broken-image fallback and sets the title. On
 * tablets it also marks the row selected and switches the title color between two theme
 * attributes. create inflates the binding without attaching it to the parent, because RecyclerView
 * attaches rows itself.
 */
package app.programs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.loadImageWithFallback
import app.resources.resolveThemeInt
import app.snackbar.ScreenUtils
import app.ui.binding.ItemProgramBinding
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.Program

class ProgramViewHolder(private val binding: ItemProgramBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): ProgramViewHolder {
            return ItemProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(
                ::ProgramViewHolder
                    )
        }
    }

    fun bind(program: Program, selected: Boolean) {
        binding.avatar.loadImageWithFallback(
            itemView.context,
            program.avatar,
            5,
            R.drawable.ic_broken_image2
        )
        binding.title.text = program.label
        // Selection styling only applies on tablets; on other screens the selected flag is ignored
        // and the title keeps its layout color.
        if (ScreenUtils.isTablet()) {
            itemView.isSelected = selected
            val textColor = if (selected) {
                itemView.context.resolveThemeInt(R.attr.ftvi_blockColor)
            } else {
                itemView.context.resolveThemeInt(R.attr.ftvi_programBlockColor)
            }
            binding.title.setTextColor(textColor)
        }
    }
}
