/*
 * Creates and fills one license row from its binding, forwarding taps to the shared click
 * listener.
 */
package licenses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLicenseBinding
import app.utils.setTextOrGone
import fr.telrobex.apps.info.data.entity.License

class LicenseViewHolder(
    private val binding: ItemLicenseBinding,
    private val listener : LicenseClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(license: License) {
        // A tap fires the callback only when the first license has a URL; otherwise it does
        // nothing.
        binding.container.setOnClickListener {
            license.licenses?.getOrNull(0)?.url?.let { urlString ->
                listener.clickListener.invoke(urlString)
            }
        }
        binding.libraryName.setTextOrGone(license.project)
        // Unlike the other two fields, this string always holds the prefix, so it is never null or
        // empty even when version is missing.
        binding.version.setTextOrGone("Version : ${license.version}")
        binding.license.setTextOrGone(license.licenses?.getOrNull(0)?.name)
    }

    companion object {

        /**
         * Inflates the row without attaching it to the parent, since RecyclerView attaches rows
         * itself.
         */
        fun create(parent: ViewGroup, listener: LicenseClickListener): LicenseViewHolder {
            val binding = ItemLicenseBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return LicenseViewHolder(binding, listener)
        }
    }
}
