package gesture;

public interface PathBuilder {
    /**
     * A pinch step: its scale factor, its focus, and the focus's shift since the previous step.
     */
    void arcTo(float scaleFactor, float focusX, float focusY, float focusShiftX, float focusShiftY);

    void cornerTo(float f, float f2, float f3);

    void lineTo(float dx, float dy);

    void quadTo(float x, float y, float velocityX, float velocityY);
}
