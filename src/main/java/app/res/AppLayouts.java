/*
 * Re-exports layout resource ids from the app's R class as public constants, one per demo screen
 * or list item, each equal to the R.layout id of the same name. Callers inflate them or hand them
 * to bindings; the class adds no logic of its own.
 */
package app.res;

import fr.telrobex.apps.info.R;

/** The layouts of the Galaxy demo screens, as their fragments and bindings name them. */
public final class AppLayouts {
    public static final int badge_demo = R.layout.badge_demo;
    public static final int card_shuffle_demo = R.layout.card_shuffle_demo;
    public static final int colors_category = R.layout.colors_category;
    public static final int colors_demo = R.layout.colors_demo;
    public static final int colors_item = R.layout.colors_item;
    public static final int colors_title_category = R.layout.colors_title_category;
    public static final int compose_fragment_demo = R.layout.compose_fragment_demo;
    public static final int demo_activity_main = R.layout.demo_activity_main;
    public static final int demo_home_fragment = R.layout.demo_home_fragment;
    public static final int live_fragment_demo = R.layout.live_fragment_demo;
    public static final int radius_demo = R.layout.radius_demo;
    public static final int separator_demo = R.layout.separator_demo;
    public static final int shadow_demo = R.layout.shadow_demo;
    public static final int text_styles_demo = R.layout.text_styles_demo;
    public static final int text_styles_item = R.layout.text_styles_item;

    /**
     * The private constructor keeps this a holder of constants that is not instantiated from
     * outside.
     */
    private AppLayouts() {
    }
}
