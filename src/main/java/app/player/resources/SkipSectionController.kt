/*
 * Shows and hides skip section views against the playback position. Each showSkipSection call
 * cancels the previous timer and scans the views in list order. On a fresh Timer it schedules one
 * task, for the first section with a pending start or a pending end. That task posts refreshViews
 * to the UI thread at the predicted position. refreshViews applies the visibility rules and the
 * first-impression state kept on each view, and the listener is told when sections are shown or
 * clicked.
 */
package app.player.resources

import android.view.View
import app.player.eco.SkipType
import fr.telrobex.apps.info.R
import ui.fullscreen.DisplayMode
import fr.telrobex.player.ui.views.SkipSectionView
import fr.telrobex.player.webservice.model.gateway.SkipSection
import player.ui.SkipSectionHelper
import player.ui.ViewFader
import java.util.Timer
import java.util.TimerTask

/**
 * Controller responsible of displaying skip sections views in the player. This class is
 * responsible of running checks based on seconds offsets to display the skip views for their
 * appropriate times in the media.
 */
class SkipSectionController(
        val skipSectionViews: List<SkipSectionView>,
        private val listener: Listener
) {

    private var hideTimer: Timer? = null
    /**
     * Reference y set by recordFirstY and used by showView and the slide animations; null until
     * recorded.
     */
    private var lastY: Float? = null
    /**
     * Lazy and read from the first view, so an empty list only fails once an animation needs the
     * offset.
     */
    private val yOffset: Float by lazy { skipSectionViews.first().resources.getDimensionPixelSize(R.dimen.ftv_player_skip_intro_animation_yoffset).toFloat() }

    init {
        skipSectionViews.forEach {
            it.visibility = View.GONE
            setupClick(it)
        }
    }

    fun showSkipSection(parentView: View, pos: Int, isPlaying: Boolean, displayMode: DisplayMode, isLive: Boolean, forceShow: Boolean = false, disableAnimation: Boolean = false) {
        resetTimer()
        scheduleForSection(parentView, pos, isPlaying, displayMode, isLive, forceShow, disableAnimation)
    }

    private fun resetTimer() {
        hideTimer?.cancel()
        hideTimer = Timer()
    }

    private fun setupClick(view: SkipSectionView) {
        view.setOnClickListener {
            // A click does nothing when the helper gives no end time. Otherwise the end time is
            // truncated to Int and reported with the view's type, which must be non-null.
            SkipSectionHelper.endTime(view.skipSection)?.toInt()?.let { endTime ->
                listener.onSkipRequested(endTime, view.type!!)
            }
        }
    }

    private fun scheduleForSection(parent: View, pos: Int, isPlaying: Boolean, displayMode: DisplayMode, isLive: Boolean, forceShow: Boolean, disableAnimation: Boolean) {
        for (view in skipSectionViews) {
            val skipSection = view.skipSection ?: continue
            val timecode = skipSection.timecode ?: continue
            val startTimeBeforeSkip = SkipSectionHelper.remainingBeforeSkip(position = pos, skipAt = timecode)
            // A pending start takes priority: it is scheduled and the loop stops. Only otherwise
            // is the time to the section's end tried, and a view with neither moves on to the next
            // one.
            if (startTimeBeforeSkip != null) {
                scheduleShow(
                        delay = startTimeBeforeSkip.toFloat(),
                        view = parent,
                        position = pos,
                        isPlaying = isPlaying,
                        displayMode = displayMode,
                        isLive = isLive,
                        forceShow = forceShow,
                        disableAnimation = disableAnimation
                )
                break
            }
            val delay = SkipSectionHelper.remainingUntilEnd(position = pos, section = view.skipSection!!)
                    ?: continue

            scheduleShow(
                    delay = delay.toFloat(),
                    view = parent,
                    position = pos,
                    isPlaying = isPlaying,
                    displayMode = displayMode,
                    isLive = isLive,
                    forceShow = forceShow,
                    disableAnimation = disableAnimation
            )

            return // Only one section is scheduled at a time
        }
    }

    private fun scheduleShow(delay: Float, view: View, position: Int, isPlaying: Boolean, displayMode: DisplayMode, isLive: Boolean, forceShow: Boolean, disableAnimation: Boolean) {
        // The task runs on the Timer thread, so view.post moves the refresh onto the UI thread.
        // Example: position 10 and delay 2.5 schedule after 2500 ms and refresh at position 12.5.
        hideTimer?.schedule(object : TimerTask() {
            override fun run() {
                view.post {
                    refreshViews(position + delay, isPlaying, displayMode, isLive, forceShow, disableAnimation)
                }
            }
        }, (delay * 1000).toLong())
    }

    private fun refreshViews(position: Float, isPlaying: Boolean, displayMode: DisplayMode, isLive: Boolean, forceShow: Boolean, disableAnimation: Boolean) {
        skipSectionViews.forEach {
            if (it.skipSection == null) return@forEach
            if (it.skipSection?.timecode == null) return@forEach
            if (shouldHide(it.skipSection!!, isPlaying, displayMode, isLive)) {
                it.visibility = View.GONE
                return@forEach
            }
            // Inside the section the first impression decides. While it runs, the view is left
            // alone. A view never shown appears and gets its completion scheduled after
            // autoDismissMillis. Afterwards it stays only with forceShow and otherwise fades out.
            if (SkipSectionHelper.isTimeInSection(position, it.skipSection!!)) {
                if (!it.firstImpressionCompleted) {
                    if (it.firstImpressionInProgress) return@forEach
                    if (!it.alreadyShown) {
                        showView(it, !disableAnimation)
                        it.postDelayed({ markFirstImpressionCompleted(it) }, SkipSectionHelper.autoDismissMillis(it.skipSection, position))
                        it.firstImpressionInProgress = true
                        return@forEach
                    }
                }
                if (forceShow) {
                    showView(it, !disableAnimation)
                } else {
                    fadeOutView(it)
                }
            } else {
                fadeOutView(it)
            }
        }
    }

    private fun markFirstImpressionCompleted(view: SkipSectionView) {
        view.firstImpressionCompleted = true
        view.firstImpressionInProgress = false
    }

    private fun showView(view: SkipSectionView, animate: Boolean) {
        // onSkipShown fires only when the view becomes visible or sits away from lastY, so
        // repeated refreshes of an already shown view are not reported again.
        if (view.visibility != View.VISIBLE || view.y != lastY) {
            listener.onSkipShown(view.type!!)
        }
        if (animate) {
            ViewFader.slideIn(view, 200L, yOffset, lastY) {
                // alreadyShown is only set when the slide-in finishes, never on the unanimated
                // path.
                view.alreadyShown = true
            }
        } else {
            view.visibility = View.VISIBLE
            view.alpha = 1F
        }
    }

    private fun fadeOutView(view: SkipSectionView, duration: Long = 200L) {
        ViewFader.slideOut(view, duration, yOffset, lastY)
        // Clearing the in-progress flag lets a later refresh start the first impression again if
        // it was never completed.
        view.firstImpressionInProgress = false
    }

    fun fadeOutCompleted(duration: Long) {
        skipSectionViews.forEach {
            if (it.firstImpressionCompleted) {
                fadeOutView(it, duration = duration)
            }
        }
    }

    /**
     * A section shows only when playing live, playing in fullscreen, or paused while both live and
     * fullscreen. For example, a paused non-live section is hidden in any mode, and sections with
     * null fields are always hidden.
     */
    private fun shouldHide(section: SkipSection, isPlaying: Boolean, displayMode: DisplayMode, isLive: Boolean): Boolean = section.areFieldsNull() || (!isPlaying && (!isLive || DisplayMode.Fullscreen != displayMode)) || (isPlaying && !isLive && DisplayMode.Fullscreen != displayMode)

    interface Listener {
        fun onSkipShown(type: SkipType)
        fun onSkipRequested(endTime: Int, type: SkipType)
    }

    fun recordFirstY() {
        lastY = skipSectionViews.firstOrNull()?.y
    }
}
