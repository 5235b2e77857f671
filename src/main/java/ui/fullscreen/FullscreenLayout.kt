/*
 * Switches a view between inline and fullscreen display without moving it in the hierarchy.
 * Entering fullscreen hides system UI, measures the screen, and stretches this view and its
 * ancestors to full width at screen height while every other view under the root collapses to zero
 * size. Attaching to a window walks up to the root, tagging each ancestor with an id and recording
 * it in groupIds. Fullscreen layout then tags the remaining views, saves their layout params in
 * childLayoutParams under those ids and replaces them. Going inline restores the saved params and
 * the earlier system UI flags, and subclasses react through onModeChanged.
 */
package ui.fullscreen

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import kotlin.math.max
import kotlin.math.min

import app.ui.ids.ViewIds

import app.player.util.DeviceCapabilities

import window.WindowUtils

import app.player.logging.Logger


abstract class FullscreenLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle), View.OnSystemUiVisibilityChangeListener {

    var landscapeHeight = 0
    var portraitHeight = 0
    private var contentHeight = 0
    private var cutoutInset = 0
    private val viewTagKey: Int = ViewIds.tag_view_id
    private var rootView: ViewGroup? = null
    private var systemWindowsView: ViewGroup? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var savedUiVisibility: Int? = null
    private var childLayoutParams = SparseArray<ViewGroup.LayoutParams>()
    private var groupIds = HashSet<Int>()

    var displayMode: DisplayMode? = null

    var fullScreenCauseBy: FullscreenCause? = null

    init {
        if (!isInEditMode) {
            initView()
        }
    }

    /**
     * Sets the height on this view and on every ancestor except the topmost, whose parent is not a
     * ViewGroup. For example, with this view inside a frame inside the root, this view and the
     * frame get the new height.
     */
    private fun setFullscreenHeight(newHeight: Int) {
        var viewParent: View = this
        while (viewParent.parent is ViewGroup) {
            val parent = viewParent
            val params = parent.layoutParams
            params.height = newHeight
            viewParent = parent.parent as ViewGroup
        }
    }

    // Gives the view a random id tag so its layout params can be saved and restored
    private fun setTag(view: View?) {
        if (view == null) return
        if (view.getTag(viewTagKey) == null) {
            view.setTag(viewTagKey, (Math.random() * Int.MAX_VALUE).toInt())
        }
    }

    /**
     * The mode is set before preparing because updateScreenSize reads displayMode to choose which
     * insets to subtract.
     */
    fun enterFullscreen(cause: FullscreenCause?) {
        this.displayMode = DisplayMode.Fullscreen
        this.fullScreenCauseBy = cause
        prepareFullscreen()
        onModeChanged(displayMode!!, cause)
    }

    fun enterInline(cause: FullscreenCause?) {
        this.displayMode = DisplayMode.InLine
        this.fullScreenCauseBy = cause
        prepareInline()
        onModeChanged(displayMode!!, cause)
    }

    /**
     * Tags this view and each ancestor below the root, adds their ids to groupIds, and remembers
     * the nearest one that fits system windows. The returned root is neither tagged nor recorded.
     */
    fun findRootView(): ViewGroup {
        var view: ViewGroup = this
        while (view.parent is ViewGroup) {
            setTag(view)
            groupIds.add(getViewId(view))
            if (view.fitsSystemWindows && systemWindowsView == null) {
                systemWindowsView = view
            }
            view = view.parent as ViewGroup
        }
        return view
    }

    /**
     * Descends only into children whose ids are in groupIds, which are ancestors of this view, and
     * tags every other child. This view is skipped, so its own subtree is left untouched.
     */
    fun tagChildViews(group: ViewGroup?) {
        if (group != null) {
            var i = 0
            val childCount = group.childCount
            while (i < childCount) {
                val child: View = group.getChildAt(i)
                if (child != this@FullscreenLayout) {
                    if (groupIds.contains(getViewId(child))) {
                        tagChildViews(child as ViewGroup?)
                    } else {
                        setTag(child)
                    }
                }
                i++
            }
        }
    }

    fun getViewId(view: View?): Int {
        return view?.getTag(viewTagKey) as Int? ?: -1
    }

    /**
     * Switches only when the requested mode differs from the current one, so repeated calls do not
     * save params or flags again.
     */
    fun setFullscreenMode(isFullscreen: Boolean, fullScreenCause: FullscreenCause) {
        Logger.debug(TAG, "goFullscreenMode: $isFullscreen")
        if (isFullscreen) {
            if (!isFullscreen()) {
                enterFullscreen(fullScreenCause)
            }
        } else if (isFullscreen()) {
            enterInline(fullScreenCause)
        }
    }

    /**
     * Must run after tagChildViews so that every child has an id. Each child's current params are
     * stored under its id and then replaced at once by applyFullscreenParams, which reads back
     * those stored params to get their class.
     */
    fun saveChildLayoutParams(group: ViewGroup?) {
        if (group != null) {
            var i = 0
            val childCount = group.childCount
            while (i < childCount) {
                val child: View = group.getChildAt(i)
                if (child != this@FullscreenLayout) {
                    childLayoutParams.append(getViewId(child), child.layoutParams)
                    applyFullscreenParams(child)
                    if (groupIds.contains(getViewId(child))) {
                        saveChildLayoutParams(child as ViewGroup?)
                    }
                }
                i++
            }
        }
    }

    fun applyFullscreenParams(view: View) {
        applyLayoutParams(view, childLayoutParams[getViewId(view)])
    }

    // Ancestors and this view fill the width at content height, all other views collapse to zero size
    fun applyLayoutParams(view: View, layoutParams: ViewGroup.LayoutParams?) {
        if (layoutParams != null) {
            try {
                // Uses the public constructor that takes two ints; if the class has none, the
                // exception is logged and the view keeps its current params.
                val constructor: Constructor<*> =
                    layoutParams.javaClass.getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                val newLayoutParams: ViewGroup.LayoutParams
                // For an ancestor or this view, a contentHeight of 2260 gives params of the same
                // class sized MATCH_PARENT by 2260.
                if (groupIds.contains(getViewId(view)) || view == this@FullscreenLayout) {
                    newLayoutParams =
                        constructor.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight) as ViewGroup.LayoutParams
                    // Inside this class, LayoutParams means FrameLayout.LayoutParams, so centering
                    // applies only to params of that type.
                    if (newLayoutParams is LayoutParams) {
                        newLayoutParams.gravity = Gravity.CENTER
                    }
                } else {
                    newLayoutParams = constructor.newInstance(0, 0) as ViewGroup.LayoutParams
                }
                view.layoutParams = newLayoutParams
            } catch (e: IllegalArgumentException) {
                Logger.error(TAG, e.message)
            } catch (e: IllegalAccessException) {
                Logger.error(TAG, e.message)
            } catch (e: InstantiationException) {
                Logger.error(TAG, e.message)
            } catch (e: InvocationTargetException) {
                Logger.error(TAG, e.message)
            } catch (e: NoSuchMethodException) {
                Logger.error(TAG, e.message)
            }
        }
    }

    /**
     * Expects rootView to be set already, by onAttachedToWindow or setRootView. In portrait the
     * content height is the long side minus cutoutInset, e.g. 2340 - 80 = 2260; in landscape it is
     * the short side. This view's own params are kept in originalLayoutParams, because the child
     * walks skip this view.
     */
    open fun layoutFullscreen() {
        tagChildViews(rootView)
        contentHeight =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) portraitHeight - cutoutInset else landscapeHeight
        saveChildLayoutParams(rootView)
        originalLayoutParams = layoutParams
        applyLayoutParams(this, originalLayoutParams)
        // Stops that ancestor from applying system-bar insets as padding while fullscreen;
        // restoreInlineLayout turns the flag back on.
        systemWindowsView?.fitsSystemWindows = false
    }

    fun applyFullscreenFlags() {
        // Only the first call saves the flags, and the saved value is never reset. Reapplying the
        // flags from onSystemUiVisibilityChange therefore cannot overwrite the pre-fullscreen
        // value.
        if (savedUiVisibility == null) {
            savedUiVisibility = systemUiVisibility
        }
        systemUiVisibility = DeviceCapabilities.getOptFullscreenFlag()
    }

    fun initView() {
        setOnSystemUiVisibilityChangeListener(this)
        displayMode = DisplayMode.InLine
        setWillNotDraw(false)
        updateScreenSize()
    }

    fun isFullscreen(): Boolean {
        return displayMode == DisplayMode.Fullscreen
    }

    abstract fun onModeChanged(displayMode: DisplayMode, cause: FullscreenCause?)

    open fun prepareFullscreen() {
        applyFullscreenFlags()
        updateScreenSize()
        layoutFullscreen()
    }

    open fun prepareInline() {
        restoreSystemUiVisibility()
        restoreInlineLayout()
    }

    /**
     * Does nothing until the view is attached. For the FULLSCREEN_ONLY cause in a multi-window
     * activity, the view simply fills its parents. Otherwise, in fullscreen the height follows the
     * orientation, and the cutout is subtracted in portrait only below API R, because from R on
     * updateScreenSize already excludes it.
     */
    open fun refreshLayout() {
        if (!isAttachedToWindow) {
            return
        }
        if (fullScreenCauseBy === FullscreenCause.FULLSCREEN_ONLY) {
            val activity: Activity? = if (context is Activity) context as Activity else null
            if (activity != null && WindowUtils.isWindowMultiMode(activity)) {
                setFullscreenHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                return
            }
        }
        if (isFullscreen()) {
            setFullscreenHeight(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeHeight
            } else if (DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.R)) {
                portraitHeight
            } else {
                portraitHeight - cutoutInset
            })
        }
    }

    /**
     * Uses the same walk as saveChildLayoutParams; views that have no saved entry keep their
     * current params.
     */
    fun restoreChildLayoutParams(group: ViewGroup?) {
        if (group != null) {
            var i = 0
            val childCount = group.childCount
            while (i < childCount) {
                val child: View = group.getChildAt(i)
                if (child != this@FullscreenLayout) {
                    restoreLayoutParams(child)
                    if (groupIds.contains(getViewId(child))) {
                        restoreChildLayoutParams(child as ViewGroup?)
                    }
                }
                i++
            }
        }
    }

    open fun restoreInlineLayout() {
        restoreChildLayoutParams(rootView)
        setLayoutParamsIfSet(this, originalLayoutParams)
        systemWindowsView?.fitsSystemWindows = true
    }

    fun setRootView(rootView: ViewGroup?) {
        this.rootView = rootView
    }

    fun restoreLayoutParams(view: View) {
        setLayoutParamsIfSet(view, childLayoutParams[getViewId(view)])
    }

    fun setLayoutParamsIfSet(view: View, layoutParams: ViewGroup.LayoutParams?) {
        if (layoutParams != null) {
            view.layoutParams = layoutParams
        }
    }

    /**
     * Does nothing if fullscreen was never entered.
     */
    fun restoreSystemUiVisibility() {
        savedUiVisibility?.let {
            systemUiVisibility = savedUiVisibility as Int
        }
    }

    /**
     * From API R on, the window bounds minus insets are used: the cutout only in fullscreen, and
     * navigation bars as well when inline. Older versions use the display's real size. The short
     * side becomes landscapeHeight and the long side portraitHeight, so 1080 by 2340 gives 1080
     * and 2340 in either orientation.
     */
    open fun updateScreenSize() {
        val width: Int
        val height: Int
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val metrics = windowManager.currentWindowMetrics

            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                if (displayMode == DisplayMode.Fullscreen) WindowInsets.Type.displayCutout() else WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )

            val horizontalInsets = insets.left + insets.right
            val verticalInsets = insets.top + insets.bottom

            width = metrics.bounds.width() - horizontalInsets
            height = metrics.bounds.height() - verticalInsets
        } else {
            val size = Point()
            windowManager.defaultDisplay.getRealSize(size)

            width = size.x
            height = size.y
        }
        landscapeHeight = min(width, height)
        portraitHeight = max(width, height)
    }

    public override fun onAttachedToWindow() {
        if (isInEditMode) {
            super.onAttachedToWindow()
            return
        }
        super.onAttachedToWindow()
        rootView = findRootView()
        // Only on API P and Q is cutoutInset measured, as the cutout's top plus bottom safe
        // insets, or 0 when there is no cutout. On other versions it stays 0.
        if (DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.P) && !DeviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.R)) {
            cutoutInset =
                (rootWindowInsets?.displayCutout?.safeInsetTop ?: 0) + (rootWindowInsets?.displayCutout?.safeInsetBottom
                    ?: 0)
            refreshLayout()
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshLayout()
    }

    /**
     * Clears all walk state, so the next attach rebuilds rootView and groupIds, and the next
     * fullscreen entry saves params again.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rootView = null
        systemWindowsView = null
        originalLayoutParams = null
        childLayoutParams.clear()
        groupIds.clear()
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // When the system bars reappear while the view is fullscreen, the fullscreen flags are
        // applied again.
        if (visibility == View.VISIBLE && displayMode == DisplayMode.Fullscreen) {
            applyFullscreenFlags()
        }
    }

    companion object {
        private val TAG = FullscreenLayout::class.java.simpleName
    }
}
