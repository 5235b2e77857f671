package buttons;

/**
 * Ordinals follow declaration order: LEFT 0, RIGHT 1, CENTER 2.
 */
public enum IconAlignment {
    LEFT,
    RIGHT,
    CENTER
}
