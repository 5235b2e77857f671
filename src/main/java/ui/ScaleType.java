package ui;

/**
 * Two scale choices, fill or fit, whose only numeric form is ordinal 0 or 1.
 */
public enum ScaleType {
    FILL,
    FIT;

}
