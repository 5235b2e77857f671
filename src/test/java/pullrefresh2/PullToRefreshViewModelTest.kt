/*
 * Drives PullToRefreshViewModel without any screen, moving the main looper's clock so that its
 * delayed loads finish. The test reads uiState and listState after each step to check two things:
 * the first load goes from LoadingState to five items, and a refresh keeps those five on screen
 * until a sixth arrives.
 */
package pullrefresh2

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pullrefresh.IndicatorMode

/** The pull-to-refresh demo's view model: loading only on the first load, one more colour per load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PullToRefreshViewModelTest {

    @Test
    fun firstLoadShowsLoadingThenColoursAndARefreshKeepsTheListOnScreen() {
        val viewModel = PullToRefreshViewModel()
        assertSame(UiState.LoadingState, viewModel.uiState.value)

        // Four seconds of looper time let the first load complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(5, (viewModel.uiState.value as UiState.ContentState).data.size)

        // Starts the indicator first, as a pull gesture would, then asks for the refresh.
        viewModel.listState.value.startRefreshing()
        viewModel.refresh()
        // idle() runs only tasks already due, so the refresh's delayed load is still pending here.
        shadowOf(Looper.getMainLooper()).idle()
        // While the refresh loads, the list already shown stays.
        assertEquals(5, (viewModel.uiState.value as UiState.ContentState).data.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(6, (viewModel.uiState.value as UiState.ContentState).data.size)
        // Once the load ends, the indicator is back to DEFAULT.
        assertEquals(IndicatorMode.DEFAULT, viewModel.listState.value.getRefreshState().value)
    }
}
