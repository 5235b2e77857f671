package demo.chips

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sections appear in call order, and every row is inset 5 dp on both sides.
 */
internal val LazyColumnContent = fun LazyListScope.(){
    addPlainChips(modifier = Modifier.padding(horizontal = 5.dp), this)
    addOutlinedChips (modifier = Modifier.padding(horizontal = 5.dp), this)
    addLiveChips (modifier = Modifier.padding(horizontal = 5.dp), this)
}
