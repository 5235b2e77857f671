/*
 * Displays an image whose drawing is transformed by a ZoomableController, with touch input driving
 * that transform. The constructor builds the hierarchy and then creates the controller and a
 * GestureDetector, so the other methods can assume zoomableController is set. Layout pushes the
 * image and view bounds into the controller. Each transform change triggers a redraw, and onDraw
 * applies the controller's matrix around the superclass drawing. Installing image controllers
 * disables zooming until the drawable listener's d callback reaches onFinalImageSet, which
 * refreshes the bounds and re-enables zooming; the listener's c callback disables it again.
 */
package fr.telrobex.apps.info.presentation.common.view.facebook.zoomable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import e9.q_2;

import i9.c_2;

import zoomable.DefaultZoomableController;
import zoomable.ZoomGestureListener;

public class ZoomableDraweeView extends c_2<f9.a_2> {
    public static final Class<?> logClass = ZoomableDraweeView.class;
    /**
     * Filled in place by updateBounds on each layout and handed to the zoomable controller.
     */
    public final RectF imageBounds = new RectF();
    /**
     * Controller held back by swapController and installed by switchToLowResController once the
     * zoom goes past 1.1. It is null when none is pending.
     */
    public h9.a_2 lowResController;
    public final ZoomGestureListener gestureListener = new ZoomGestureListener(this);
    public GestureDetector gestureDetector;
    public final b9.d_2 drawableListener = new b9.c_2<Object>() {

        @Override
        public void c(String str) {
            ZoomableDraweeView.this.onRelease();
        }

        @Override
        public void d(String str, Object obj, Animatable animatable) {
            ZoomableDraweeView.this.onFinalImageSet();
        }
    };
    public final RectF viewBounds = new RectF();
    public ZoomableController zoomableController;
    /**
     * Passed to the zoomable controller in setupZoomableController, so every transform change runs
     * onTransformChanged.
     */
    public final ZoomableController.Listener transformListener = matrix -> onTransformChanged(matrix);

    /**
     * All six scroll computations delegate to the zoomable controller, so scrollbar size and
     * position follow the current zoom and pan.
     */
    @Override
    public int computeHorizontalScrollExtent() {
        return this.zoomableController.computeHorizontalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return this.zoomableController.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return this.zoomableController.computeHorizontalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return this.zoomableController.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return this.zoomableController.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return this.zoomableController.computeVerticalScrollRange();
    }

    public Class<?> getLogTag() {
        return logClass;
    }

    /**
     * Only controllers that are b9.a_2 get the listener. For null and for any other type the
     * instanceof check is false, so they are ignored.
     */
    public final void addControllerListener(h9.a_2 controller) {
        if (controller instanceof b9.a_2) {
            ((b9.a_2) controller).i(this.drawableListener);
        }
    }

    public ZoomableController createZoomableController() {
        return DefaultZoomableController.newInstance();
    }

    public void fillImageBounds(RectF rectF) {
        getHierarchy().l(rectF);
    }

    public void fillViewBounds(RectF rectF) {
        rectF.set(0.0f, 0.0f, getWidth(), getHeight());
    }

    public void initHierarchy(Context context, AttributeSet attributeSet) {
        Resources resources = context.getResources();
        f9.b_2 builder = new f9.b_2(resources).u(q_2.b_2.e);
        f9.c_2.d(builder, context, attributeSet);
        setAspectRatio(builder.f());
        setHierarchy(builder.a());
    }

    /**
     * Bounds are refreshed before enabling so the controller starts from the current image size.
     * If zooming is already enabled, a repeated callback changes nothing.
     */
    public final void onFinalImageSet() {
        l8.a_2.o(getLogTag(), "onFinalImageSet: view %x", hashCode());
        if (!this.zoomableController.isEnabled()) {
            updateBounds();
            this.zoomableController.setEnabled(true);
        }
    }

    public final void onRelease() {
        l8.a_2.o(getLogTag(), "onRelease: view %x", hashCode());
        this.zoomableController.setEnabled(false);
    }

    public void onTransformChanged(Matrix matrix) {
        l8.a_2.p(getLogTag(), "onTransformChanged: view %x, transform: %s", hashCode(), matrix);
        switchToLowResController();
        invalidate();
    }

    public final void removeControllerListener(h9.a_2 controller) {
        if (controller instanceof b9.a_2) {
            ((b9.a_2) controller).R(this.drawableListener);
        }
    }

    /**
     * Must run before any layout, draw or touch handling, because those dereference
     * zoomableController and gestureDetector.
     */
    public final void setupZoomableController() {
        ZoomableController createZoomableController = createZoomableController();
        this.zoomableController = createZoomableController;
        createZoomableController.setListener(this.transformListener);
        this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
    }

    // Once zoomed in, the pending low-resolution controller becomes the active one.
    public final void switchToLowResController() {
        // Example: a scale of 1.05 keeps the current controller, while a scale of 1.2 installs the
        // low-res one. Passing null as the new pending controller makes this swap happen at most
        // once per setControllers call.
        if (this.lowResController != null && this.zoomableController.getScaleFactor() > 1.1f) {
            swapController(this.lowResController, null);
        }
    }

    /**
     * Subtracts the view's left and top from the event position: a touch at x 150 in a view whose
     * left is 50 gives 100. The cast requires zoomableController to be a
     * DefaultZoomableController; if an overriding createZoomableController returns another type,
     * the cast throws ClassCastException.
     */
    public void forwardTapPoint(MotionEvent motionEvent) {
        PointF pointF = new PointF(motionEvent.getX() - getLeft(), motionEvent.getY() - getTop());
        ((DefaultZoomableController) this.zoomableController).handleTap(pointF);
    }

    public ZoomableDraweeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initHierarchy(context, attributeSet);
        setupZoomableController();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The matrix applies only to the superclass drawing. Restoring to the saved count removes
        // it before anything drawn afterwards.
        int save = canvas.save();
        canvas.concat(this.zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        l8.a_2.o(getLogTag(), "onLayout: view %x", hashCode());
        super.onLayout(z, i, i2, i3, i4);
        // Runs after super so that getWidth and getHeight already hold the new size when the view
        // bounds are read.
        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        l8.a_2.p(getLogTag(), "onTouchEvent: %d, view %x, received", actionMasked, hashCode());
        // The order sets priority: tap gestures first, then zoom and pan, then the superclass. The
        // first handler that returns true ends dispatch.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            l8.a_2.p(getLogTag(), "onTouchEvent: %d, view %x, handled by tap gesture detector", actionMasked, hashCode());
            return true;
        } else if (this.zoomableController.onTouchEvent(motionEvent)) {
            // When the controller says the parent may not intercept, the parent is asked to leave
            // the rest of this gesture to the view, for example a pan inside a scrolling
            // container.
            if (!this.zoomableController.canParentIntercept()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            l8.a_2.p(getLogTag(), "onTouchEvent: %d, view %x, handled by zoomable controller", actionMasked, hashCode());
            return true;
        } else if (super.onTouchEvent(motionEvent)) {
            l8.a_2.p(getLogTag(), "onTouchEvent: %d, view %x, handled by the super", actionMasked, hashCode());
            return true;
        } else {
            // Nobody handled the event: send a cancel so the detectors reset their state.
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            // 3 is MotionEvent.ACTION_CANCEL. Only the copy is changed, so the caller's original
            // event stays intact.
            obtain.setAction(3);
            this.gestureDetector.onTouchEvent(obtain);
            this.zoomableController.onTouchEvent(obtain);
            // The obtained copy goes back to the pool and must not be used after this.
            obtain.recycle();
            return false;
        }
    }

    @Override
    public void setController(h9.a_2 controller) {
        // With a single controller, no low-res controller is pending.
        setControllers(controller, null);
    }

    public void setControllers(h9.a_2 controller, h9.a_2 lowResController) {
        // Detaches the listener from the old controller and clears both the pending low-res
        // controller and the superclass controller. Zooming then stays disabled until the new
        // image's final callback.
        swapController(null, null);
        this.zoomableController.setEnabled(false);
        swapController(controller, lowResController);
    }

    public final void swapController(h9.a_2 controller, h9.a_2 lowResController) {
        // The listener is removed from the current controller before it is added to the new one,
        // so the old controller stops toggling zoom.
        removeControllerListener(getController());
        addControllerListener(controller);
        this.lowResController = lowResController;
        super.setController(controller);
    }

    public void updateBounds() {
        fillImageBounds(this.imageBounds);
        // Example: a 1080 by 720 view gives view bounds (0, 0, 1080, 720), while the image bounds
        // come from the hierarchy.
        fillViewBounds(this.viewBounds);
        this.zoomableController.setImageBounds(this.imageBounds);
        this.zoomableController.setViewBounds(this.viewBounds);
        l8.a_2.q(getLogTag(), "updateZoomableControllerBounds: view %x, view bounds: %s, image bounds: %s", hashCode(), this.viewBounds, this.imageBounds);
    }
}
