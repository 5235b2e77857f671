package app.state3

import fr.telrobex.info.domain.model.shuffle.ShortVideo

/** Told which short of a shorts block was tapped: its index in the block and the short. */
fun interface ShuffleClickListener {
    fun onItemClick(index: Int, shortVideo: ShortVideo)
}
