package paging

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves to the next page, if there is one.
 */
fun ViewPager2.goToNextPage() {
    val count = adapter?.itemCount ?: 0
    if (currentItem + 1 < count) currentItem += 1
}

/**
 * Moves to the previous page, if there is one.
 */
fun ViewPager2.goToPreviousPage() {
    if (currentItem > 0) currentItem -= 1
}
