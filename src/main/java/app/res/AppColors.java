/*
 * Mirrors theme attribute ids from the app's R class as public int constants, so Java and Kotlin
 * callers reach the palette through one class. The values are attribute ids, not colors: a caller
 * has to resolve each one against the current theme to get a color, which lets the same constant
 * give different colors under different themes.
 */
package app.res;

import fr.telrobex.apps.info.R;

/** The Galaxy palette's theme attributes, as the colors demo names them. */
public final class AppColors {
    /**
     * Ten neutral greys, 01 to 10, each pointing at the attribute of the same name.
     */
    public static final int neutral_grey_01 = R.attr.neutral_grey_01;
    public static final int neutral_grey_02 = R.attr.neutral_grey_02;
    public static final int neutral_grey_03 = R.attr.neutral_grey_03;
    public static final int neutral_grey_04 = R.attr.neutral_grey_04;
    public static final int neutral_grey_05 = R.attr.neutral_grey_05;
    public static final int neutral_grey_06 = R.attr.neutral_grey_06;
    public static final int neutral_grey_07 = R.attr.neutral_grey_07;
    public static final int neutral_grey_08 = R.attr.neutral_grey_08;
    public static final int neutral_grey_09 = R.attr.neutral_grey_09;
    public static final int neutral_grey_10 = R.attr.neutral_grey_10;
    /**
     * Text roles: headline, body and small text, then three link states and disabled text.
     */
    public static final int headline = R.attr.headline;
    public static final int body = R.attr.body;
    public static final int small = R.attr.small;
    public static final int hyperlink = R.attr.hyperlink;
    public static final int linkVisited = R.attr.linkVisited;
    public static final int linkActivated = R.attr.linkActivated;
    public static final int text_disabled = R.attr.text_disabled;
    /**
     * Status roles come in pairs, a foreground attribute and its Bg background attribute, for
     * success, warning, error and info.
     */
    public static final int success = R.attr.success;
    public static final int successBg = R.attr.successBg;
    public static final int warning = R.attr.warning;
    public static final int warningBg = R.attr.warningBg;
    public static final int error = R.attr.error;
    public static final int errorBg = R.attr.errorBg;
    public static final int info = R.attr.info;
    public static final int infoBg = R.attr.infoBg;
    /**
     * live has a single attribute, while progress, like the status roles, pairs with progressBg.
     */
    public static final int live = R.attr.live;
    public static final int progress = R.attr.progress;
    public static final int progressBg = R.attr.progressBg;
    public static final int functional_disabled = R.attr.functional_disabled;
    public static final int functional_focuser = R.attr.functional_focuser;
    /**
     * Moon greys and suns are two more ranges of six numbered steps each.
     */
    public static final int moon_grey_01 = R.attr.moon_grey_01;
    public static final int moon_grey_02 = R.attr.moon_grey_02;
    public static final int moon_grey_03 = R.attr.moon_grey_03;
    public static final int moon_grey_04 = R.attr.moon_grey_04;
    public static final int moon_grey_05 = R.attr.moon_grey_05;
    public static final int moon_grey_06 = R.attr.moon_grey_06;
    public static final int sun_01 = R.attr.sun_01;
    public static final int sun_02 = R.attr.sun_02;
    public static final int sun_03 = R.attr.sun_03;
    public static final int sun_04 = R.attr.sun_04;
    public static final int sun_05 = R.attr.sun_05;
    public static final int sun_06 = R.attr.sun_06;
    /**
     * Brand attributes, then the default background and its two alternatives.
     */
    public static final int brand_sun = R.attr.brand_sun;
    public static final int brand_grey_01 = R.attr.brand_grey_01;
    public static final int brand_grey_02 = R.attr.brand_grey_02;
    public static final int brand_separator = R.attr.brand_separator;
    public static final int background_default = R.attr.background_default;
    public static final int background_alt_bg_01 = R.attr.background_alt_bg_01;
    public static final int background_alt_bg_02 = R.attr.background_alt_bg_02;

    /**
     * The private constructor keeps this a holder of constants that is not instantiated from
     * outside.
     */
    private AppColors() {
    }
}
