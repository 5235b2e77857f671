package ui;

/**
 * Builds a ScaleSpec.Scale by passing the integer scale type key through unchanged.
 */
public final class ScaleFactory {
    public static final ScaleSpec.Scale create(int scaleTypeKey) {


        return new ScaleSpec.Scale(scaleTypeKey);
    }
}
