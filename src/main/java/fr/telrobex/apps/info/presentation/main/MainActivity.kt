package fr.telrobex.apps.info.presentation.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.TvV2Fragment
import tv2.TvFragment

class MainActivity : AppCompatActivity() {
    private fun observeRadioV2State() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least started and is cancelled on
            // stop, so the UI is never touched in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of an older value once a newer one arrives.
                getMainViewModel().isRadioV2Enabled.collectLatest { enabled ->
                    withContext(Dispatchers.Main) {
                        // Null means no decision yet, so nothing changes until true or false
                        // arrives.
                        if (enabled != null) {
                            setLiveFullScreen(enabled)
                            onPlayerCheck()
                        }
                    }
                }
            }
        }
    }

    private fun observeTvV2State() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().isTvV2Enabled.collectLatest { enabled ->
                    withContext(Dispatchers.Main) {
                        if (enabled != null) {
                            // Each non-null value swaps in a new fragment instance.
                            if (enabled) {
                                replaceWithFragment(TvV2Fragment())
                            } else {
                                replaceWithFragment(TvFragment())
                            }
                        }
                    }
                }
            }
        }
    }
}
