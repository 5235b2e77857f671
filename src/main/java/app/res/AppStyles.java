/*
 * Exposes style resource ids from the app's R class as public int constants, each equal to the
 * R.style id whose name it copies. The names follow Widget_Text_, then a family (Headline or
 * Body), a role and, for most, a weight or link variant, so a caller picks a text appearance by
 * role and weight. The constants are plain ids; applying one is left to whichever view or text
 * call receives it.
 */
package app.res;

import fr.telrobex.apps.info.R;

/** The text appearances of the Galaxy typography, as the text styles demo names them. */
public final class AppStyles {
    /**
     * Headline family: BigTitle, the four numbered titles and Chapo.
     */
    public static final int Widget_Text_Headline_BigTitle = R.style.Widget_Text_Headline_BigTitle;
    public static final int Widget_Text_Headline_Title1 = R.style.Widget_Text_Headline_Title1;
    public static final int Widget_Text_Headline_Title2 = R.style.Widget_Text_Headline_Title2;
    public static final int Widget_Text_Headline_Title3 = R.style.Widget_Text_Headline_Title3;
    public static final int Widget_Text_Headline_Title4 = R.style.Widget_Text_Headline_Title4;
    public static final int Widget_Text_Headline_Chapo = R.style.Widget_Text_Headline_Chapo;
    /**
     * Three numbered card title styles for card headings.
     */
    public static final int Widget_Text_Headline_CardTitle1 = R.style.Widget_Text_Headline_CardTitle1;
    public static final int Widget_Text_Headline_CardTitle2 = R.style.Widget_Text_Headline_CardTitle2;
    public static final int Widget_Text_Headline_CardTitle3 = R.style.Widget_Text_Headline_CardTitle3;
    /**
     * Metadata1, Metadata2 and Caption each come as a Regular and a Bold pair; Blockquote and
     * Subhead have a single style each.
     */
    public static final int Widget_Text_Headline_Others_Metadata1_Regular = R.style.Widget_Text_Headline_Others_Metadata1_Regular;
    public static final int Widget_Text_Headline_Others_Metadata1_Bold = R.style.Widget_Text_Headline_Others_Metadata1_Bold;
    public static final int Widget_Text_Headline_Others_Metadata2_Regular = R.style.Widget_Text_Headline_Others_Metadata2_Regular;
    public static final int Widget_Text_Headline_Others_Metadata2_Bold = R.style.Widget_Text_Headline_Others_Metadata2_Bold;
    public static final int Widget_Text_Headline_Others_Caption_Regular = R.style.Widget_Text_Headline_Others_Caption_Regular;
    public static final int Widget_Text_Headline_Others_Caption_Bold = R.style.Widget_Text_Headline_Others_Caption_Bold;
    public static final int Widget_Text_Headline_Others_Blockquote = R.style.Widget_Text_Headline_Others_Blockquote;
    public static final int Widget_Text_Headline_Others_Subhead = R.style.Widget_Text_Headline_Others_Subhead;
    /**
     * Body text comes as Body18, Body16 and Body14, each with Regular, Bold and Link variants, the
     * same three variants that SmallText has below.
     */
    public static final int Widget_Text_Body_Body18_Regular = R.style.Widget_Text_Body_Body18_Regular;
    public static final int Widget_Text_Body_Body18_Bold = R.style.Widget_Text_Body_Body18_Bold;
    public static final int Widget_Text_Body_Body18_Link = R.style.Widget_Text_Body_Body18_Link;
    public static final int Widget_Text_Body_Body16_Regular = R.style.Widget_Text_Body_Body16_Regular;
    public static final int Widget_Text_Body_Body16_Bold = R.style.Widget_Text_Body_Body16_Bold;
    public static final int Widget_Text_Body_Body16_Link = R.style.Widget_Text_Body_Body16_Link;
    public static final int Widget_Text_Body_Body14_Regular = R.style.Widget_Text_Body_Body14_Regular;
    public static final int Widget_Text_Body_Body14_Bold = R.style.Widget_Text_Body_Body14_Bold;
    public static final int Widget_Text_Body_Body14_Link = R.style.Widget_Text_Body_Body14_Link;
    public static final int Widget_Text_Body_SmallText_Regular = R.style.Widget_Text_Body_SmallText_Regular;
    public static final int Widget_Text_Body_SmallText_Bold = R.style.Widget_Text_Body_SmallText_Bold;
    public static final int Widget_Text_Body_SmallText_Link = R.style.Widget_Text_Body_SmallText_Link;

    /**
     * The private constructor keeps this a holder of constants that is not instantiated from
     * outside.
     */
    private AppStyles() {
    }
}
