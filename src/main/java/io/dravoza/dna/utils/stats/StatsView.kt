/*
 * Shows streaming stats (CDN, peer and upload byte counts, connected peers, offload percentage)
 * and the current state on a chronometer. Each onInformation call posts a coroutine to the main
 * looper under one supervisor job, which detaching from the window cancels. latestState is shared
 * across calls, so the progress bar and chronometer change only on state transitions, while the
 * disabled state hides the stat views and shows only the state description.
 */
package io.dravoza.dna.utils.stats

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.State
import io.dravoza.dna.utils.PrettyConverter
import io.dravoza.dna.utils.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch

class StatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), InformationCallback {

    private val supervisor = SupervisorJob()
    /**
     * Main-looper dispatcher, so views are touched on the UI thread whichever thread calls
     * onInformation.
     */
    private val dispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher()

    private var latestState: State? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.stats_view_element, this, true)
    }

    /**
     * These initializers run after the inflating init block above, so the lookups find the
     * inflated views.
     */
    private val activationChronometer = findViewById<Chronometer>(R.id.activationChronometer)
    private val cdnTV = findViewById<TextView>(R.id.cdnTextView)
    private val p2pTV = findViewById<TextView>(R.id.dnaTextView)
    private val uploadTV = findViewById<TextView>(R.id.uploadTextView)
    private val connectedCountTV = findViewById<TextView>(R.id.peerCountTextView)
    private val offloadTV = findViewById<TextView>(R.id.offloadTextView)
    private val statsLayout = findViewById<View>(R.id.statsLayout)
    private val progressBar = findViewById<View>(R.id.progressBar)

    init {
        // Shows the STARTING state with zero counts until real stats arrive.
        onInformation(State.STARTING, 0, 0, 0, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending and later updates, since coroutines launched under a cancelled job do
        // not run their body.
        supervisor.cancel()
    }

    override fun onInformation(state: State, cdnBytes: Long, inBytes: Long, outBytes: Long, connectedPeers: Int) {

        GlobalScope.launch(supervisor + dispatcher) {
            if (state == State.DISABLED_BY_DC_DISABLED) {
                latestState = state

                listOf(cdnTV, p2pTV, uploadTV, connectedCountTV, offloadTV, progressBar)
                        .forEach { it.visibility = View.GONE }

                activationChronometer.stop()

                activationChronometer.text = state.description

            } else {

                cdnTV.text = resources.getString(R.string.cdn, PrettyConverter.bytesToReadableFormat(cdnBytes))
                p2pTV.text = resources.getString(R.string.dna, PrettyConverter.bytesToReadableFormat(inBytes))
                uploadTV.text = resources.getString(R.string.upload, PrettyConverter.bytesToReadableFormat(outBytes))
                connectedCountTV.text = resources.getString(R.string.connection_count, connectedPeers)
                offloadTV.text = resources.getString(R.string.offload,
                        if((cdnBytes + inBytes) > 0) (inBytes. toFloat() / (cdnBytes + inBytes)) * 100 else 0f)


                // Repeated stats for the same state skip this block, so the chronometer is not
                // restarted on every tick.
                if(latestState != state) {
                    latestState = state

                    // States ordered before RUNNING count as still starting and show the progress
                    // bar.
                    progressBar.visibility = if (latestState?.ordinal?:0 < State.RUNNING.ordinal)  View.VISIBLE else View.GONE

                    if (isActivate()) {
                        activationChronometer.format = "${state.description}, duration: %s"
                        activationChronometer.start()
                    } else {
                        activationChronometer.stop()
                        activationChronometer.text = state.description
                    }
                }
            }
        }
    }

    private fun isActivate() = State.RUNNING == latestState
}
