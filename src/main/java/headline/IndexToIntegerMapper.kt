package headline

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class IndexToIntegerMapper(
    private val density: Density
) : (Int) -> Int {
    // The offset is fixed and does not depend on the given value
    override fun invoke(index: Int): Int {
        // At density 2.0 this gives 80 px, and at density 1.5 it gives 60 px.
        return with(density) { 40.dp.roundToPx() }
    }
}
