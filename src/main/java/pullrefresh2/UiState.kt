/*
 * Defines the screen states built from load results, plus LoadType, which tells the mapper how to
 * treat loading and success.
 */
package pullrefresh2

import androidx.compose.ui.graphics.Color

interface UiState {
    object LoadingState : UiState

    object ErrorState : UiState

    data class ContentState(val data: List<Color>) : UiState {
        override fun toString(): String = "Success(data=$data)"
    }

    enum class LoadType {
        INITIAL_LOAD,
        PULL_REFRESH,
    }
}
