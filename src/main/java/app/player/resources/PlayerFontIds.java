/*
 * Pairs two int constants, each inlined at compile time into the classes that read it.
 */
package app.player.resources;

public final class PlayerFontIds {
    
    /** Font ftv_brown_bold */
    public static final int font_ftv_brown_bold = 2131296259;

    /** Font ftv_brown_regular */
    public static final int font_ftv_brown_regular = 2131296260;
}
