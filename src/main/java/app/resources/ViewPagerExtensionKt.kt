package app.resources

import androidx.viewpager2.widget.ViewPager2

/** Navigue vers la page précédente en bouclant si nécessaire. */
public fun ViewPager2.goToPreviousPage() {
    adapter?.itemCount?.let { itemCount ->
        val lastIndex = itemCount - 1
        // The first page wraps to the last, e.g. 5 items: 0 -> 4.
        currentItem = if (currentItem > 0) currentItem - 1 else lastIndex
    }
}

/** Navigue vers la page suivante en bouclant si nécessaire. */
public fun ViewPager2.goToNextPage() {
    adapter?.itemCount?.let { itemCount ->
        val lastIndex = itemCount - 1
        // The last page wraps to 0, e.g. 5 items: 4 -> 0.
        currentItem = if (currentItem < lastIndex) currentItem + 1 else 0
    }
}
