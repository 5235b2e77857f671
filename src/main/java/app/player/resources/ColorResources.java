/*
 * Maps player color names to integer resource ids, one public static final int per color. Fields
 * with an initializer are compile-time constants, which javac copies into every class that reads
 * them, so changing one needs those classes recompiled. The remaining fields are blank finals
 * assigned once in the static block and read at run time. Ids rise in declaration order, and the
 * static-block values fit between their neighbors, e.g. ftv_player_accessibility_text gets
 * 2131099884, between 2131099883 and 2131099885.
 */
package app.player.resources;

public final class ColorResources {
    public static final int ftv_player_accessibility_settings = 2131099882;
    public static final int ftv_player_accessibility_settings_focused = 2131099883;
    /**
     * As a blank final it must be assigned exactly once, which happens in the static block; since
     * it is not a constant expression, it cannot serve as a switch case label.
     */
    public static final int ftv_player_accessibility_text;
    public static final int ftv_player_accessibility_text_disable = 2131099885;
    public static final int ftv_player_ads_background_gradient_start = 2131099886;
    public static final int ftv_player_ads_countdown = 2131099887;
    public static final int ftv_player_ads_more = 2131099888;
    public static final int ftv_player_background_gradient_end = 2131099889;
    public static final int ftv_player_background_gradient_start = 2131099890;
    public static final int ftv_player_black_opacity_0 = 2131099891;
    public static final int ftv_player_black_opacity_100 = 2131099892;
    public static final int ftv_player_black_opacity_60 = 2131099893;
    public static final int ftv_player_black_opacity_75 = 2131099894;
    public static final int ftv_player_black_opacity_90 = 2131099895;
    public static final int ftv_player_black_pressed = 2131099896;
    public static final int ftv_player_black_text = 2131099897;
    public static final int ftv_player_button = 2131099898;
    public static final int ftv_player_button_pressed = 2131099899;
    /**
     * Receives 2131099901 in the static block, so anything that needs its value at compile time,
     * such as an annotation element, must use an initialized field instead.
     */
    public static final int ftv_player_dark;
    public static final int ftv_player_dark_transparent = 2131099902;
    public static final int ftv_player_dark_transparent_background = 2131099903;
    public static final int ftv_player_dark_transparent_background_60 = 2131099904;
    public static final int ftv_player_darker_transparent_background = 2131099905;
    public static final int ftv_player_darkest_transparent_background = 2131099906;
    public static final int ftv_player_error = 2131099907;
    public static final int ftv_player_error_background;
    public static final int ftv_player_green_validate = 2131099909;
    public static final int ftv_player_grey = 2131099910;
    public static final int ftv_player_grey_c4 = 2131099911;
    public static final int ftv_player_grey_description_recommendation = 2131099912;
    public static final int ftv_player_grey_focused = 2131099913;
    public static final int ftv_player_grey_footer_recommendation = 2131099914;
    public static final int ftv_player_grey_outline = 2131099915;
    public static final int ftv_player_grey_recommendations_overlay = 2131099916;
    public static final int ftv_player_grey_separator = 2131099917;
    public static final int ftv_player_grey_settings;
    public static final int ftv_player_grey_subtitle_recommendation = 2131099919;
    public static final int ftv_player_grey_zapette = 2131099920;
    public static final int ftv_player_ic_accessibility_text_color_selector = 2131099921;
    public static final int ftv_player_internal_cast_button_disabled = 2131099922;
    public static final int ftv_player_internal_cast_button_enabled = 2131099923;
    public static final int ftv_player_internal_cast_button_tint_color_selector;
    public static final int ftv_player_label_background = 2131099925;
    public static final int ftv_player_label_live_background = 2131099926;
    public static final int ftv_player_label_text;
    public static final int ftv_player_light_transparent_background = 2131099928;
    public static final int ftv_player_live_label;
    public static final int ftv_player_loader = 2131099930;
    public static final int ftv_player_message = 2131099931;
    public static final int ftv_player_position = 2131099932;
    public static final int ftv_player_recommendation_description_text_color = 2131099933;
    public static final int ftv_player_recommendation_footer_text_color = 2131099934;
    public static final int ftv_player_recommendation_label_text_color = 2131099935;
    public static final int ftv_player_recommendation_subtitle_text_color = 2131099936;
    public static final int ftv_player_recommendation_title_text_color = 2131099937;
    public static final int ftv_player_recommendations_background_overlay = 2131099938;
    public static final int ftv_player_red_background = 2131099939;
    public static final int ftv_player_remaining_time = 2131099940;
    public static final int ftv_player_seekbar_progress = 2131099941;
    public static final int ftv_player_seekbar_progress_background = 2131099942;
    public static final int ftv_player_seekbar_thumb = 2131099943;
    public static final int ftv_player_settings_scrollbar = 2131099944;
    public static final int ftv_player_spritesheet_position = 2131099945;
    public static final int ftv_player_text = 2131099947;
    public static final int ftv_player_timeshift_progress = 2131099948;
    public static final int ftv_player_timeshift_seekbar_current_text = 2131099949;
    public static final int ftv_player_timeshift_seekbar_live_thumb = 2131099950;
    public static final int ftv_player_timeshift_seekbar_thumb = 2131099951;
    public static final int ftv_player_timeshift_seekbar_thumb_stroke = 2131099952;
    public static final int ftv_player_title_label = 2131099953;
    public static final int ftv_player_white;
    public static final int ftv_player_white_button_pressed = 2131099955;
    public static final int ftv_player_white_disable = 2131099956;
    public static final int ftv_player_white_opacity_50 = 2131099957;
    public static final int ftv_player_white_pressed = 2131099958;
    public static final int ftv_player_white_selector = 2131099959;
    public static final int ftv_player_white_text = 2131099960;

    static {
        // Runs once when the class is initialized; each blank final must be definitely assigned by
        // the end of this block, and leaving one out fails compilation.
        ftv_player_accessibility_text = 2131099884;
        ftv_player_dark = 2131099901;
        ftv_player_error_background = 2131099908;
        ftv_player_grey_settings = 2131099918;
        ftv_player_internal_cast_button_tint_color_selector = 2131099924;
        ftv_player_label_text = 2131099927;
        ftv_player_live_label = 2131099929;
        // A field that already has an initializer must not also be assigned here, because a final
        // variable can be assigned only once.
        ftv_player_white = 2131099954;
    }
}
