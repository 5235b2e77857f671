/*
 * Groups int constants under one final class so that other code can refer to each number by name.
 * Every field is a static final int set from a literal, so Java treats it as a constant variable:
 * the compiler copies the number into each class that reads it, and a changed value reaches those
 * callers only after they are recompiled. Because they are constants, the fields can also serve as
 * case labels in a switch statement. The class keeps no state and declares no methods, so any
 * instance made through its implicit public constructor carries nothing.
 */
package app.player.resources;

public final class PlayerDrawableIds {

    /**
     * From here down, values rise by one per field in declaration order, apart from the two gaps
     * noted below. Treat the set as ascending but not as a dense range. All values are distinct,
     * so any of them can appear together as switch case labels without a duplicate-label compile
     * error.
     */
    public static final int ftv_player_ads_top_gradient_background = 2131231234;
    public static final int ftv_player_button_background =  2131231235;
    public static final int ftv_player_highlight_background = 2131231236;
    public static final int ftv_player_highlight_overlay_background = 2131231237;
    public static final int ftv_player_ic_accessibility = 2131231238;
    public static final int ftv_player_ic_accessibility_background = 2131231239;
    public static final int ftv_player_ic_accessibility_button = 2131231240;
    public static final int ftv_player_ic_accessibility_button_checked = 2131231241;
    public static final int ftv_player_ic_accessibility_button_selector = 2131231242;
    public static final int ftv_player_ic_accessibility_ripple = 2131231243;
    public static final int ftv_player_ic_ad = 2131231244;
    public static final int ftv_player_ic_ad_checked = 2131231245;
    public static final int ftv_player_ic_ad_selector = 2131231246;
    public static final int ftv_player_ic_audio_chevron_bottom = 2131231247;
    public static final int ftv_player_ic_audio_close = 2131231248;
    public static final int ftv_player_ic_back_arrow = 2131231249;
    public static final int ftv_player_ic_back_arrow_ripple = 2131231250;
    public static final int ftv_player_ic_backward = 2131231251;
    public static final int ftv_player_ic_backward_ripple = 2131231252;
    public static final int ftv_player_ic_backward_with_time = 2131231253;
    public static final int ftv_player_ic_cast = 2131231254;
    /**
     * No field in the class holds the number just below this one, so the sequence skips a value
     * between the previous field and this one.
     */
    public static final int ftv_player_ic_cast_connected_pressed = 2131231256;
    public static final int ftv_player_ic_cast_connected_selector = 2131231257;
    /**
     * No field holds the number just below this one either, which gives the second and last gap in
     * the otherwise consecutive run.
     */
    public static final int ftv_player_ic_cast_disconnected_pressed = 2131231259;
    public static final int ftv_player_ic_cast_disconnected_selector = 2131231260;
    public static final int ftv_player_ic_check = 2131231261;
    public static final int ftv_player_ic_chevron_left = 2131231262;
    public static final int ftv_player_ic_chevron_right = 2131231263;
    public static final int ftv_player_ic_close = 2131231264;
    public static final int ftv_player_ic_close_ripple = 2131231265;
    public static final int ftv_player_ic_eco_disabled = 2131231266;
    public static final int ftv_player_ic_eco_disabled_ripple = 2131231267;
    public static final int ftv_player_ic_eco_disabled_small = 2131231268;
    public static final int ftv_player_ic_eco_enabled = 2131231269;
    public static final int ftv_player_ic_eco_enabled_ripple = 2131231270;
    public static final int ftv_player_ic_eco_enabled_small = 2131231271;
    public static final int ftv_player_ic_external_link = 2131231272;
    public static final int ftv_player_ic_external_link_ripple = 2131231273;
    public static final int ftv_player_ic_external_link_small = 2131231274;
    public static final int ftv_player_ic_forward = 2131231275;
    public static final int ftv_player_ic_forward_ripple = 2131231276;
    public static final int ftv_player_ic_forward_with_time = 2131231277;
    public static final int ftv_player_ic_fullscreen_in = 2131231278;
    public static final int ftv_player_ic_fullscreen_in_ripple = 2131231279;
    public static final int ftv_player_ic_fullscreen_out = 2131231280;
    public static final int ftv_player_ic_fullscreen_out_ripple = 2131231281;
    public static final int ftv_player_ic_next = 2131231282;
    public static final int ftv_player_ic_next_ripple = 2131231283;
    public static final int ftv_player_ic_pause = 2131231284;
    public static final int ftv_player_ic_pause_ripple = 2131231285;
    public static final int ftv_player_ic_pause_small = 2131231286;
    public static final int ftv_player_ic_pip = 2131231287;
    public static final int ftv_player_ic_pip_ripple = 2131231288;
    public static final int ftv_player_ic_play = 2131231289;
    public static final int ftv_player_ic_play_again = 2131231290;
    public static final int ftv_player_ic_play_again_ripple = 2131231291;
    public static final int ftv_player_ic_play_ripple = 2131231292;
    public static final int ftv_player_ic_play_small = 2131231293;
    public static final int ftv_player_ic_plus = 2131231294;
    public static final int ftv_player_ic_previous = 2131231295;
    public static final int ftv_player_ic_previous_ripple = 2131231296;
    public static final int ftv_player_ic_quality_eco = 2131231297;
    public static final int ftv_player_ic_quality_hd = 2131231298;
    public static final int ftv_player_ic_quality_sd = 2131231299;
    public static final int ftv_player_ic_reload = 2131231300;
    public static final int ftv_player_ic_retry = 2131231301;
    public static final int ftv_player_ic_settings = 2131231302;
    public static final int ftv_player_ic_settings_ripple = 2131231303;
    public static final int ftv_player_ic_sme = 2131231304;
    public static final int ftv_player_ic_sme_checked = 2131231305;
    public static final int ftv_player_ic_sme_selector = 2131231306;
    public static final int ftv_player_ic_stop = 2131231307;
    public static final int ftv_player_ic_stop_ripple = 2131231308;
    public static final int ftv_player_ic_stop_small = 2131231309;
    public static final int ftv_player_ic_timeshift_back_live = 2131231310;
    public static final int ftv_player_ic_timeshift_back_live_ripple = 2131231311;
    public static final int ftv_player_ic_timeshift_start_over = 2131231312;
    public static final int ftv_player_ic_timeshift_start_over_ripple = 2131231313;
    public static final int ftv_player_ic_vol_off = 2131231314;
    public static final int ftv_player_ic_vol_on = 2131231315;
    public static final int ftv_player_ic_white_circle_live = 2131231316;
    public static final int ftv_player_image_fallback = 2131231317;
    public static final int ftv_player_label_background = 2131231318;
    public static final int ftv_player_label_live_background = 2131231319;
    public static final int ftv_player_loader_background = 2131231320;
    public static final int ftv_player_retry_button_background = 2131231321;
    public static final int ftv_player_ripple_mask = 2131231322;
    public static final int ftv_player_seekbar_highlight = 2131231323;
    public static final int ftv_player_seekbar_replay_background_drawable = 2131231324;
    public static final int ftv_player_seekbar_replay_buffer_background_drawable = 2131231325;
    public static final int ftv_player_seekbar_thumb_drawable_big_red = 2131231326;
    public static final int ftv_player_seekbar_thumb_drawable_big_white = 2131231327;
    public static final int ftv_player_seekbar_thumb_drawable_red_small = 2131231328;
    public static final int ftv_player_seekbar_thumb_drawable_white_small = 2131231329;
    public static final int ftv_player_seekbar_timeshift_end_bar_drawable = 2131231330;
    public static final int ftv_player_seekbar_white_progress_drawable = 2131231331;
    public static final int ftv_player_settings_scrollbar_thumb = 2131231332;
    public static final int ftv_player_settings_view_background = 2131231333;
    public static final int ftv_player_spritesheet_background = 2131231334;
    public static final int ftv_player_spritesheet_position_background = 2131231335;
    public static final int ftv_player_switch_checked = 2131231336;
    public static final int ftv_player_switch_selector = 2131231337;
    public static final int ftv_player_switch_track = 2131231338;
    public static final int ftv_player_switch_unchecked = 2131231339;
    public static final int ftv_player_tile_placeholder = 2131231340;
    public static final int ftv_player_timeshift_auto_seekbar_segment_drawable = 2131231341;
    public static final int ftv_player_timeshift_auto_seekbar_segment_drawable_first = 2131231342;
    public static final int ftv_player_timeshift_auto_seekbar_segment_live_current_drawable = 2131231343;
    public static final int ftv_player_timeshift_auto_seekbar_segment_live_drawable = 2131231344;
    public static final int ftv_player_timeshift_seekbar_progress_label_drawable = 2131231345;
    public static final int ftv_player_tunnel_gradient = 2131231346;
    /**
     * This is the last field and the highest value in the class. A loop or bounds check running
     * from the first field's value to this one would also pass through the two numbers that no
     * field holds.
     */
    public static final int ftv_player_white_button_background = 2131231347;
}
