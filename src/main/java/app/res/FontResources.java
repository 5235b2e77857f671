/*
 * Holds seven named int identifiers. ftvbrown_bold and ftvbrown_regular are constants set on their
 * declaration; the other five are blank finals that the static block assigns once, when the class
 * is initialized.
 */
package app.res;

public final class FontResources {
    public static final int ftvbrown_bold = 2131296261;
    public static final int font_ftv_brown_bold;
    public static final int font_ftv_brown_regular;
    public static final int ftvbrown_regular = 2131296262;
    public static final int roboto_bold;
    public static final int roboto_italic;
    public static final int roboto_regular;

    static {
        font_ftv_brown_bold = 2131296259;
        font_ftv_brown_regular = 2131296260;
        roboto_bold = 2131296263;
        roboto_italic = 2131296264;
        roboto_regular = 2131296266;
    }
}
