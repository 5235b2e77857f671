package category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kind of a programme (a TV news bulletin, a magazine, a radio show), with the title of its
 * section in the TV and radio tabs.
 */
sealed class ProgramCategory(val title: String) : Parcelable {

    @Parcelize
    class DefaultTitle : ProgramCategory("Les émissions")

    @Parcelize
    class Jt : ProgramCategory("Les JT")

    @Parcelize
    class Magazine : ProgramCategory("Les magazines")

    override fun equals(other: Any?) = other != null && other::class == this::class

    override fun hashCode() = title.hashCode()
}
