package ui;

/**
 * Three resizing modes, exact, inexact and automatic, with no numbers beyond their ordinals.
 */
public enum ResizeMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

}
