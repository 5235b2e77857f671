/*
 * Supplies colors as a flow that reports loading and then, after a delay, the full list. Each
 * collection prepends one new color to the kept list, so every result is one longer than the last.
 */
package pullrefresh2

import androidx.compose.ui.graphics.Color
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ColorItemDataSource {
    private val colors = mutableListOf<Color>(
        createRandomColor(),
        createRandomColor(),
        createRandomColor(),
        createRandomColor()
    )

    fun getColorList(): Flow<Result<List<Color>>> = flow {
        emit(Result.LoadingResult)
        val dataList: MutableList<Color> = java.util.ArrayList()
        colors.add(0, createRandomColor())
        // Copies into a separate list so the emitted result does not change when later calls
        // modify the kept list.
        dataList.addAll(colors)
        delay(3_000L)
        emit(Result.SuccessResult(dataList))
    }

    private fun createRandomColor(): Color {
        val random = Random()
        return Color(
            android.graphics.Color.argb(
                255,
                241, 241, 241
            )
        )
    }
}
