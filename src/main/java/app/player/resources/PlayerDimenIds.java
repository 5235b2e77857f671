/*
 * Holds one int constant, which is inlined at compile time into any code that reads it.
 */
package app.player.resources;

public final class PlayerDimenIds {
    
    public static final int ftv_player_accessibility_guideline_percent = 2131427346;
}
