/*
 * Tells the list adapter which rows changed when a new list is submitted.
 */
package licenses

import androidx.recyclerview.widget.DiffUtil

internal class LicenseItemDiffCallback : DiffUtil.ItemCallback<LicenseUiModel>() {

    override fun areItemsTheSame(oldItem: LicenseUiModel, newItem: LicenseUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: LicenseUiModel, newItem: LicenseUiModel): Boolean {
        // Placeholders never count as having the same content; license items match when their
        // first license names are equal, including when both are missing.
        return oldItem is LicenseUiModel.LicenseItem &&
                newItem is LicenseUiModel.LicenseItem &&
                oldItem.license.licenses?.getOrNull(0)?.name == newItem.license.licenses?.getOrNull(
            0
        )?.name
    }
}
