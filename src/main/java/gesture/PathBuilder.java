package gesture;

public interface PathBuilder {
    /**
     * Arguments are positional floats without descriptive names; keep call sites in the same
     * order.
     */
    void arcTo(float f, float f2, float f3, float f4, float f5);

    void cornerTo(float f, float f2, float f3);

    void lineTo(float f, float f2);

    void quadTo(float f, float f2, float f3, float f4);
}
