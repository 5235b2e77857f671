/*
 * Collects string resource ids from the app's R class as public int constants, each equal to the
 * R.string id of the same name and kept in alphabetical order. Callers pass them wherever a string
 * id is expected, and the text itself is resolved from resources for the current locale.
 */
package app.res;

import fr.telrobex.apps.info.R;

/** The strings of the Galaxy demo screens and cards, as their callers name them. */
public final class StringResources {
    public static final int anchor_nav = R.string.anchor_nav;
    public static final int animated_button = R.string.animated_button;
    public static final int associated_articles_title = R.string.associated_articles_title;
    public static final int bottom_sheet = R.string.bottom_sheet;
    /**
     * One label per card kind; the article card has four variants besides the plain one.
     */
    public static final int card_article = R.string.card_article;
    public static final int card_article_carrousel = R.string.card_article_carrousel;
    public static final int card_article_major = R.string.card_article_major;
    public static final int card_article_special = R.string.card_article_special;
    public static final int card_article_unavoidable = R.string.card_article_unavoidable;
    public static final int card_event_bar = R.string.card_event_bar;
    public static final int card_feature = R.string.card_feature;
    public static final int card_list = R.string.card_list;
    public static final int card_promotion = R.string.card_promotion;
    public static final int card_radio = R.string.card_radio;
    public static final int card_square = R.string.card_square;
    public static final int contextual_message = R.string.contextual_message;
    /**
     * Labels for the demo screens themselves rather than for a component.
     */
    public static final int demo_sticky_radio_player = R.string.demo_sticky_radio_player;
    public static final int demo_string = R.string.demo_string;
    public static final int editorial_selection = R.string.editorial_selection;
    public static final int live_message = R.string.live_message;
    public static final int pull_to_refresh = R.string.pull_to_refresh;
    public static final int see_all_articles = R.string.see_all_articles;
    public static final int snackbar = R.string.snackbar;
    /**
     * Bookmark add and remove each have a label and a matching _toast string.
     */
    public static final int str_bookmark_add = R.string.str_bookmark_add;
    public static final int str_bookmark_add_toast = R.string.str_bookmark_add_toast;
    public static final int str_bookmark_remove = R.string.str_bookmark_remove;
    public static final int str_bookmark_remove_toast = R.string.str_bookmark_remove_toast;
    public static final int str_share = R.string.str_share;

    /**
     * The private constructor keeps this a holder of constants that is not instantiated from
     * outside.
     */
    private StringResources() {
    }
}
