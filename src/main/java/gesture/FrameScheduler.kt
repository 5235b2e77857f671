package gesture

import android.view.View

object FrameScheduler {
    // Runs the runnable after roughly one frame at 60 fps.
    @JvmStatic
    fun postFrame(view: View, runnable: Runnable) {
        // 16 ms is about 1000 / 60. postDelayed does not align with the actual frame.
        view.postDelayed(runnable, 16)
    }

}
