package quatebex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The QuateBex article card's sizes per window size, each remembered across recompositions.
 */
object GalaxyQuateBexSize {

    @Composable
    fun compact(): QuateBexSize = remember {
        QuateBexSize(Modifier.padding(horizontal = 16.dp), 8.dp, 12.dp, 380.dp, 214.dp, 12.dp, 16.dp, 32.dp, 12.dp, 28.dp, 16.dp)
    }

    @Composable
    fun medium(): QuateBexSize = remember {
        QuateBexSize(Modifier.fillMaxWidth(0.896f), 8.dp, 12.dp, 200.dp, 113.dp, 12.dp, 20.dp, 36.dp, 12.dp, 28.dp, 24.dp)
    }

    @Composable
    fun large(): QuateBexSize = remember {
        QuateBexSize(Modifier.fillMaxWidth(0.763f), 12.dp, 40.dp, 307.dp, 173.dp, 16.dp, 20.dp, 36.dp, 16.dp, 36.dp, 32.dp)
    }
}
