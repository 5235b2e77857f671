/*
 * Holds 491 named int constants, each public static final with a literal value and nothing else:
 * no methods, no instance fields, no code that runs at startup. Readers use a name to get a fixed
 * number and compare numbers with ==. Because every initializer is a literal, each field is a
 * compile-time constant, so javac copies the number into each class that reads it instead of
 * loading this class. In this listing the values strictly increase from top to bottom and no two
 * are equal, and the names follow the same ascending text order.
 */
package headline;

/**
 * Being final, the class cannot be subclassed, and with no instance state any instance would carry
 * nothing, so all use goes through the static names. Reading a constant of this kind does not
 * trigger class initialization, so listing or reading values has no start-up cost or ordering
 * requirement. Since values are inlined into readers, changing any number here takes effect only
 * after every reading class is recompiled; an old compiled reader keeps the old number and would
 * then match a different entry.
 */
public final class DrawableResources {

    /**
     * Lowest value in the class, 2131230825. The highest, at the end of the listing, is
     * 2131232045, a span of 2131232045 - 2131230825 = 1220, so 1221 ints fall in range while only
     * 491 are named here; the other 730 have no field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230825;

    /**
     * Each step in this opening abc_ run adds exactly 1: 2131230826 - 2131230825 = 1. Within the
     * run a name's value is its position offset from the first, so here position 1 gives
     * 2131230825 + 1.
     */
    public static final int abc_action_bar_item_background_material = 2131230826;

    public static final int abc_btn_borderless_material = 2131230827;

    public static final int abc_btn_check_material = 2131230828;

    public static final int abc_btn_check_material_anim = 2131230829;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230830;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230831;

    /**
     * Eighth abc_ field, so by the step-of-one rule its value is 2131230825 + 7 = 2131230832,
     * which matches the literal. Inserting a field above would not shift this number, because each
     * value is written out and never computed from position.
     */
    public static final int abc_btn_colored_material = 2131230832;

    public static final int abc_btn_default_mtrl_shape = 2131230833;

    public static final int abc_btn_radio_material = 2131230834;

    public static final int abc_btn_radio_material_anim = 2131230835;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230836;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230837;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230838;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230839;

    public static final int abc_cab_background_internal_bg = 2131230840;

    public static final int abc_cab_background_top_material = 2131230841;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230842;

    public static final int abc_control_background_material = 2131230843;

    public static final int abc_dialog_material_background = 2131230844;

    public static final int abc_edit_text_material = 2131230845;

    /**
     * Position 21 in the abc_ run: 2131230825 + 21 = 2131230846. The arithmetic holds only while
     * the run stays unbroken, so any new name placed between abc_ entries needs its own unused
     * value.
     */
    public static final int abc_ic_ab_back_material = 2131230846;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230847;

    public static final int abc_ic_clear_material = 2131230848;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230849;

    public static final int abc_ic_go_search_api_material = 2131230850;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230851;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230852;

    public static final int abc_ic_menu_overflow_material = 2131230853;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230854;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230855;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230856;

    public static final int abc_ic_search_api_material = 2131230857;

    public static final int abc_ic_voice_search_api_material = 2131230858;

    public static final int abc_item_background_holo_dark = 2131230859;

    public static final int abc_item_background_holo_light = 2131230860;

    public static final int abc_list_divider_material = 2131230861;

    public static final int abc_list_divider_mtrl_alpha = 2131230862;

    public static final int abc_list_focused_holo = 2131230863;

    public static final int abc_list_longpressed_holo = 2131230864;

    public static final int abc_list_pressed_holo_dark = 2131230865;

    public static final int abc_list_pressed_holo_light = 2131230866;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230867;

    public static final int abc_list_selector_background_transition_holo_light = 2131230868;

    public static final int abc_list_selector_disabled_holo_dark = 2131230869;

    public static final int abc_list_selector_disabled_holo_light = 2131230870;

    public static final int abc_list_selector_holo_dark = 2131230871;

    /**
     * Several pairs in this run differ only by a _dark or _light suffix and sit one apart,
     * 2131230871 and 2131230872 here. Code that picks between them must name each field; adding 1
     * to the dark value only happens to give the light one in this listing.
     */
    public static final int abc_list_selector_holo_light = 2131230872;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230873;

    public static final int abc_popup_background_mtrl_mult = 2131230874;

    public static final int abc_ratingbar_indicator_material = 2131230875;

    public static final int abc_ratingbar_material = 2131230876;

    public static final int abc_ratingbar_small_material = 2131230877;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230878;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230879;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230880;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230881;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230882;

    public static final int abc_seekbar_thumb_material = 2131230883;

    public static final int abc_seekbar_tick_mark_material = 2131230884;

    public static final int abc_seekbar_track_material = 2131230885;

    public static final int abc_spinner_mtrl_am_alpha = 2131230886;

    /**
     * Values in the abc_ run count up one by one from 2131230825 to 2131230903, which is
     * 2131230903 - 2131230825 + 1 = 79 values for the 79 abc_ fields, so no int inside that range
     * is left without a name.
     */
    public static final int abc_spinner_textfield_background_material = 2131230887;

    public static final int abc_star_black_48dp = 2131230888;

    public static final int abc_star_half_black_48dp = 2131230889;

    public static final int abc_switch_thumb_material = 2131230890;

    public static final int abc_switch_track_mtrl_alpha = 2131230891;

    public static final int abc_tab_indicator_material = 2131230892;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230893;

    public static final int abc_text_cursor_material = 2131230894;

    public static final int abc_text_select_handle_left_mtrl = 2131230895;

    public static final int abc_text_select_handle_middle_mtrl = 2131230896;

    public static final int abc_text_select_handle_right_mtrl = 2131230897;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230898;

    public static final int abc_textfield_default_mtrl_alpha = 2131230899;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230900;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230901;

    public static final int abc_textfield_search_material = 2131230902;

    /**
     * Last value of the unbroken abc_ run. No field in the class holds any of 2131230904 through
     * 2131230909, so an int in that range read from elsewhere matches none of these names.
     */
    public static final int abc_vector_test = 2131230903;

    /**
     * Jumps by 2131230910 - 2131230903 = 7 from the field above, the first of several breaks. Code
     * must not step through values with +1 and expect to land on the next field.
     */
    public static final int avd_hide_password = 2131230910;

    /**
     * Another break: 2131230921 - 2131230910 = 11. The two neighbours differ only in hide and
     * show, yet their values are not adjacent, so neither can be derived from the other.
     */
    public static final int avd_show_password = 2131230921;

    public static final int bg_border = 2131230930;

    public static final int bg_countdown = 2131230940;

    /**
     * These two nearby names differ by 2131230945 - 2131230943 = 2, with 2131230944 named nowhere
     * here. A lookup table keyed by value must hold only real fields and not assume a dense range.
     */
    public static final int bg_default_card_shuffle = 2131230943;

    public static final int bg_fallback_card_shuffle = 2131230945;

    /**
     * After 2131230945, the previous value, this one is larger by 2131230984 - 2131230945 = 39.
     * From here to 2131230991 eight btn_ names take eight consecutive values.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230984;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230985;

    public static final int btn_checkbox_unchecked_mtrl = 2131230986;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230987;

    public static final int btn_radio_off_mtrl = 2131230988;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230989;

    public static final int btn_radio_on_mtrl = 2131230990;

    /**
     * Checked and unchecked states plus their transitions form four names with four adjacent
     * values, 2131230988 to 2131230991; their order follows the names' text order, not the on and
     * off logic.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230991;

    /**
     * Rises by 2131231051 - 2131230991 = 60 from the value above. From here the next 21 names,
     * through the last common_ field, use the unbroken range 2131231051 to 2131231071.
     */
    public static final int chevron = 2131231051;

    public static final int circle = 2131231052;

    /**
     * First of the common_ group, 19 fields on 2131231053 to 2131231071. Names ending in _focused,
     * _normal and _normal_background each get their own value, so comparing a value with one
     * variant never matches another.
     */
    public static final int common_full_open_on_phone = 2131231053;

    public static final int common_google_signin_btn_icon_dark = 2131231054;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231055;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231056;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231057;

    public static final int common_google_signin_btn_icon_disabled = 2131231058;

    public static final int common_google_signin_btn_icon_light = 2131231059;

    public static final int common_google_signin_btn_icon_light_focused = 2131231060;

    public static final int common_google_signin_btn_icon_light_normal = 2131231061;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231062;

    public static final int common_google_signin_btn_text_dark = 2131231063;

    public static final int common_google_signin_btn_text_dark_focused = 2131231064;

    public static final int common_google_signin_btn_text_dark_normal = 2131231065;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231066;

    public static final int common_google_signin_btn_text_disabled = 2131231067;

    public static final int common_google_signin_btn_text_light = 2131231068;

    public static final int common_google_signin_btn_text_light_focused = 2131231069;

    public static final int common_google_signin_btn_text_light_normal = 2131231070;

    /**
     * Closes the run that began at 2131231051. The next field starts at 2131231074, leaving
     * 2131231072 and 2131231073 with no name.
     */
    public static final int common_google_signin_btn_text_light_normal_background = 2131231071;

    /**
     * Begins a 34-value unbroken run, 2131231074 to 2131231107, that spans the 5 design_ fields
     * and the 29 entries after them: 5 + 29 = 34, and 2131231107 - 2131231074 + 1 = 34.
     */
    public static final int design_fab_background = 2131231074;

    public static final int design_ic_visibility = 2131231075;

    public static final int design_ic_visibility_off = 2131231076;

    public static final int design_password_eye = 2131231077;

    public static final int design_snackbar_background = 2131231078;

    /**
     * First of 29 fields sharing one prefix, valued 2131231079 through 2131231107. The _tv_ names
     * inside this group are separate constants from the plain ones; for example the checkbox pairs
     * differ by 2131231098 - 2131231084 = 14.
     */
    public static final int didomi_bg_bottom_sheet_dialog = 2131231079;

    public static final int didomi_bg_scroll_indicator = 2131231080;

    public static final int didomi_bg_switch = 2131231081;

    public static final int didomi_bullet_point = 2131231082;

    public static final int didomi_button_toggle_switch = 2131231083;

    public static final int didomi_checkbox = 2131231084;

    public static final int didomi_checkbox_checked = 2131231085;

    public static final int didomi_checkbox_unchecked = 2131231086;

    public static final int didomi_ic_external_link = 2131231087;

    public static final int didomi_ic_round_close_24px = 2131231088;

    public static final int didomi_ic_small_arrow = 2131231089;

    public static final int didomi_ic_toggle_check = 2131231090;

    public static final int didomi_ic_toggle_cross = 2131231091;

    public static final int didomi_ic_tv_arrow_right = 2131231092;

    public static final int didomi_ic_user_info = 2131231093;

    public static final int didomi_ic_user_info_copy = 2131231094;

    public static final int didomi_se_ctv_arrow = 2131231095;

    public static final int didomi_tv_bg_button = 2131231096;

    public static final int didomi_tv_bg_recycle_view = 2131231097;

    public static final int didomi_tv_checkbox = 2131231098;

    public static final int didomi_tv_checkbox_checked = 2131231099;

    public static final int didomi_tv_checkbox_unchecked = 2131231100;

    public static final int didomi_tv_ic_chevron_left = 2131231101;

    public static final int didomi_tv_ic_chevron_right = 2131231102;

    public static final int didomi_tv_logo = 2131231103;

    public static final int didomi_tv_preferences_tab = 2131231104;

    public static final int didomi_tv_purposes_gradient_bottom = 2131231105;

    public static final int didomi_tv_purposes_gradient_top = 2131231106;

    /**
     * Last value of the run that began at 2131231074. The next field is 2131231199, a gap of 92,
     * so 2131231108 through 2131231198 carry no names.
     */
    public static final int didomi_tv_shadow = 2131231107;

    /**
     * Gap of 2131231199 - 2131231107 = 92 from the field above. The fallback and thumbnail pair
     * then sit on adjacent values 2131231199 and 2131231200.
     */
    public static final int fallback_image_live_post = 2131231199;

    public static final int fallback_thumbnail_article = 2131231200;

    /**
     * Gap of 2131231203 - 2131231200 = 3 from the line above, and 2131231204 is also unnamed
     * before the next field at 2131231205.
     */
    public static final int fond = 2131231203;

    /**
     * Starts the longest unbroken stretch: 29 ftv_login_ fields on 2131231205 to 2131231233,
     * followed at once by 114 ftv_player_ fields and one more ftv_ field, so 2131231205 to
     * 2131231348 has every int named.
     */
    public static final int ftv_login_background_landing = 2131231205;

    public static final int ftv_login_black_disk = 2131231206;

    public static final int ftv_login_color_cursor = 2131231207;

    public static final int ftv_login_date_picker_divider = 2131231208;

    public static final int ftv_login_dialog_background = 2131231209;

    public static final int ftv_login_gray_validation = 2131231210;

    public static final int ftv_login_green_validation_outline = 2131231211;

    public static final int ftv_login_ic_alerte = 2131231212;

    public static final int ftv_login_ic_back = 2131231213;

    public static final int ftv_login_ic_information = 2131231214;

    public static final int ftv_login_ic_logo_app = 2131231215;

    public static final int ftv_login_ic_snackbar_action = 2131231216;

    public static final int ftv_login_ic_snackbar_alerte = 2131231217;

    public static final int ftv_login_ic_snackbar_information = 2131231218;

    public static final int ftv_login_ic_snackbar_validation = 2131231219;

    public static final int ftv_login_loader_background = 2131231220;

    public static final int ftv_login_loader_background_light = 2131231221;

    public static final int ftv_login_red_cross = 2131231222;

    public static final int ftv_login_red_error_outline = 2131231223;

    public static final int ftv_login_round_background = 2131231224;

    public static final int ftv_login_round_background_action = 2131231225;

    public static final int ftv_login_round_background_blue_light = 2131231226;

    public static final int ftv_login_round_background_grey_light = 2131231227;

    public static final int ftv_login_round_background_orange_pale = 2131231228;

    public static final int ftv_login_round_background_platypus_border = 2131231229;

    public static final int ftv_login_round_background_platypus_border_white = 2131231230;

    public static final int ftv_login_round_background_white = 2131231231;

    public static final int ftv_login_toolbar_cross = 2131231232;

    /**
     * Last ftv_login_ value. The ftv_player_ group starts one higher at 2131231234, so the two
     * prefixes share a boundary with no unnamed int between them.
     */
    public static final int ftv_login_top_shadow = 2131231233;

    /**
     * First ftv_player_ value. That group spans 2131231234 to 2131231347, which is 2131231347 -
     * 2131231234 + 1 = 114 values for the 114 ftv_player_ fields.
     */
    public static final int ftv_player_ads_top_gradient_background = 2131231234;

    public static final int ftv_player_button_background = 2131231235;

    public static final int ftv_player_highlight_background = 2131231236;

    public static final int ftv_player_highlight_overlay_background = 2131231237;

    public static final int ftv_player_ic_accessibility = 2131231238;

    public static final int ftv_player_ic_accessibility_background = 2131231239;

    public static final int ftv_player_ic_accessibility_button = 2131231240;

    public static final int ftv_player_ic_accessibility_button_checked = 2131231241;

    /**
     * Base, _checked, _selector and _ripple names each have their own value; here the selector is
     * 2 above the base icon, 2131231242 - 2131231240, and one above the checked icon.
     */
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

    public static final int ftv_player_ic_cast_connected = 2131231255;

    public static final int ftv_player_ic_cast_connected_pressed = 2131231256;

    /**
     * Selector names that differ only in connected or disconnected sit 6 apart, 2131231257 versus
     * 2131231263 would be wrong; the real values are 2131231257 and 2131231260, a difference of 3,
     * set by text order of the names.
     */
    public static final int ftv_player_ic_cast_connected_selector = 2131231257;

    public static final int ftv_player_ic_cast_disconnected = 2131231258;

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

    /**
     * Many player icons come in plain, _ripple and _small forms on three adjacent values, here
     * 2131231284, 2131231285 and 2131231286; code choosing a form must name the field, not add 1
     * or 2.
     */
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

    /**
     * Timeshift names keep the plain then _ripple pairing: 2131231310 and 2131231311, then
     * 2131231312 and 2131231313 for the next pair.
     */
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

    /**
     * Four seekbar thumb variants take 2131231326 to 2131231329 in text order of their names; the
     * size and colour words in the names do not form a numeric pattern.
     */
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
     * Last ftv_player_ value, 2131231347. The next field, under another ftv_ name, takes
     * 2131231348, which ends the unbroken stretch that began at 2131231205.
     */
    public static final int ftv_player_white_button_background = 2131231347;

    /**
     * Top of the unbroken stretch begun at 2131231205: 2131231348 - 2131231205 + 1 = 144 values,
     * the 29 login, 114 player and this one field: 29 + 114 + 1 = 144.
     */
    public static final int ftv_radio_button_text_color = 2131231348;

    /**
     * Skips 2131231349, so the two fields here are 2131231350 and 2131231351, one apart.
     */
    public static final int googleg_disabled_color_18 = 2131231350;

    public static final int googleg_standard_color_18 = 2131231351;

    /**
     * From here the ic_ group is sparse: for example 2131231354, 2131231358, 2131231359,
     * 2131231364. A scan through these values must hold the list of fields and not loop over a
     * range.
     */
    public static final int ic_arrow_back_black_24 = 2131231354;

    public static final int ic_arrow_down_24dp = 2131231358;

    public static final int ic_arrow_down_24x24 = 2131231359;

    public static final int ic_arrow_left_white = 2131231364;

    public static final int ic_arrow_right_circular = 2131231371;

    public static final int ic_arrow_up = 2131231373;

    public static final int ic_arrow_up_circular = 2131231374;

    public static final int ic_avatar = 2131231379;

    public static final int ic_back_left = 2131231380;

    public static final int ic_baseline_visibility_off_24 = 2131231382;

    public static final int ic_baseline_visibility_on_24 = 2131231383;

    public static final int ic_bell_outlined = 2131231386;

    public static final int ic_bookmark_status_off = 2131231387;

    public static final int ic_bookmark_status_on = 2131231388;

    public static final int ic_bottom_sheet_indicator = 2131231391;

    public static final int ic_btn_back = 2131231393;

    /**
     * Six call_ fields use the adjacent values 2131231398 through 2131231403, with _low and _video
     * variants each a separate constant.
     */
    public static final int ic_call_answer = 2131231398;

    public static final int ic_call_answer_low = 2131231399;

    public static final int ic_call_answer_video = 2131231400;

    public static final int ic_call_answer_video_low = 2131231401;

    public static final int ic_call_decline = 2131231402;

    public static final int ic_call_decline_low = 2131231403;

    public static final int ic_camera_outlined = 2131231404;

    public static final int ic_card_audio = 2131231406;

    public static final int ic_card_feature = 2131231407;

    /**
     * Card icons use the unbroken run 2131231406 to 2131231416; the next value, 2131231418, skips
     * 2131231417.
     */
    public static final int ic_card_mot_alphamo = 2131231408;

    public static final int ic_card_mot_croise = 2131231409;

    public static final int ic_card_mot_fleche = 2131231410;

    public static final int ic_card_mot_mystere = 2131231411;

    public static final int ic_card_solitaire = 2131231412;

    public static final int ic_card_sudoko = 2131231413;

    public static final int ic_card_tv = 2131231414;

    public static final int ic_cartouche_shuffle = 2131231415;

    public static final int ic_chat_outlined = 2131231416;

    public static final int ic_check_black = 2131231418;

    public static final int ic_check_circular = 2131231419;

    public static final int ic_check_mark = 2131231420;

    public static final int ic_check_success_circular = 2131231421;

    public static final int ic_chevron_down = 2131231423;

    public static final int ic_chevron_left = 2131231424;

    public static final int ic_chevron_right = 2131231425;

    public static final int ic_chevron_up = 2131231429;

    public static final int ic_clear_black_24 = 2131231437;

    public static final int ic_clock_black_24dp = 2131231438;

    public static final int ic_close = 2131231439;

    public static final int ic_cross = 2131231448;

    public static final int ic_dot = 2131231452;

    public static final int ic_error_circular = 2131231455;

    public static final int ic_flame = 2131231456;

    public static final int ic_gallery_outlined = 2131231464;

    /**
     * Jumps 2131231497 - 2131231464 = 33 from the entry above, one of the larger breaks in the ic_
     * group.
     */
    public static final int ic_hidden = 2131231497;

    public static final int ic_info_circular = 2131231506;

    public static final int ic_info_outlined = 2131231507;

    public static final int ic_instructive = 2131231509;

    public static final int ic_jump_minus_10 = 2131231510;

    public static final int ic_jump_plus_10 = 2131231511;

    public static final int ic_keyboard_black_24dp = 2131231513;

    public static final int ic_loader = 2131231516;

    public static final int ic_logo_app = 2131231518;

    public static final int ic_logo_franceinfo = 2131231519;

    /**
     * Three ic_m3_ fields sit on 2131231523 to 2131231525. The next field, 2131231665, is 140
     * higher, so 2131231526 through 2131231664 have no name here.
     */
    public static final int ic_m3_chip_check = 2131231523;

    public static final int ic_m3_chip_checked_circle = 2131231524;

    public static final int ic_m3_chip_close = 2131231525;

    /**
     * Four ic_mtrl_ fields on 2131231665 to 2131231668; they come after the ic_m3_ ones because
     * the character 3 sorts before the letter t.
     */
    public static final int ic_mtrl_checked_circle = 2131231665;

    public static final int ic_mtrl_chip_checked_black = 2131231666;

    public static final int ic_mtrl_chip_checked_circle = 2131231667;

    public static final int ic_mtrl_chip_close_circle = 2131231668;

    public static final int ic_pause_white = 2131231675;

    public static final int ic_play_white = 2131231684;

    public static final int ic_plus = 2131231687;

    public static final int ic_radio_mask = 2131231692;

    public static final int ic_radio_mask_black = 2131231693;

    /**
     * Pause and play radio icons with _filled variants take 2131231694 to 2131231697; together
     * with the two mask fields above, 2131231692 to 2131231697 are all named.
     */
    public static final int ic_radio_pause = 2131231694;

    public static final int ic_radio_pause_filled = 2131231695;

    public static final int ic_radio_play = 2131231696;

    public static final int ic_radio_play_filled = 2131231697;

    public static final int ic_rounded_gallery_img = 2131231708;

    public static final int ic_rounder_audio = 2131231711;

    public static final int ic_rounder_gallery = 2131231712;

    public static final int ic_rounder_headphone = 2131231713;

    public static final int ic_rounder_play = 2131231714;

    public static final int ic_search_black_24 = 2131231716;

    public static final int ic_search_outlined = 2131231719;

    public static final int ic_seeless = 2131231722;

    public static final int ic_seemore = 2131231723;

    public static final int ic_stop_black = 2131231731;

    public static final int ic_timer_outlined = 2131231734;

    public static final int ic_timer_shuffle = 2131231735;

    public static final int ic_trash = 2131231736;

    /**
     * The ic_ group ends at 2131231757 and the icn_ group begins at 2131231761; the underscore
     * sorts before n, which is why every ic_ name precedes every icn_ name in this ordering.
     */
    public static final int ic_volume_mute = 2131231751;

    public static final int ic_volume_unmute = 2131231752;

    public static final int ic_warning = 2131231753;

    public static final int ic_warning_circular = 2131231754;

    public static final int ic_weather_outlined = 2131231756;

    public static final int ic_weather_setting = 2131231757;

    /**
     * icn_ values run 2131231761 to 2131231767 without a break, then skip 2131231768 and
     * 2131231771 before 2131231769, 2131231770 and 2131231772.
     */
    public static final int icn_badge_live = 2131231761;

    public static final int icn_cross = 2131231762;

    public static final int icn_edit = 2131231763;

    public static final int icn_filter = 2131231764;

    public static final int icn_headline_outlined = 2131231765;

    public static final int icn_image_outlined = 2131231766;

    public static final int icn_list = 2131231767;

    public static final int icn_partage = 2131231769;

    public static final int icn_partage_pressed = 2131231770;

    public static final int icn_playlist = 2131231772;

    public static final int icn_quotation_mark = 2131231774;

    public static final int icn_quote_live_poste = 2131231775;

    public static final int icn_timer_shuffle = 2131231776;

    public static final int icon_placeholder = 2131231779;

    public static final int img_card_example_1 = 2131231783;

    public static final int img_post_holder_card = 2131231787;

    public static final int indeterminate_static = 2131231788;

    public static final int info_circular_outlined = 2131231789;

    /**
     * Begins 11 m3_ fields on 2131231804 to 2131231814. The material_ fields that follow start at
     * 2131231816, leaving 2131231815 unnamed.
     */
    public static final int m3_avd_hide_password = 2131231804;

    public static final int m3_avd_show_password = 2131231805;

    public static final int m3_bottom_sheet_drag_handle = 2131231806;

    public static final int m3_password_eye = 2131231807;

    public static final int m3_popupmenu_background_overlay = 2131231808;

    public static final int m3_radiobutton_ripple = 2131231809;

    public static final int m3_selection_control_ripple = 2131231810;

    public static final int m3_tabs_background = 2131231811;

    public static final int m3_tabs_line_indicator = 2131231812;

    public static final int m3_tabs_rounded_line_indicator = 2131231813;

    public static final int m3_tabs_transparent_background = 2131231814;

    /**
     * Ten material_ fields take 2131231816 through 2131231825: 2131231825 - 2131231816 + 1 = 10.
     */
    public static final int material_cursor_drawable = 2131231816;

    public static final int material_ic_calendar_black_24dp = 2131231817;

    public static final int material_ic_clear_black_24dp = 2131231818;

    public static final int material_ic_edit_black_24dp = 2131231819;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231820;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231821;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231822;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231823;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231824;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231825;

    /**
     * Rises 2131231855 - 2131231825 = 30 from the field above. From here to 2131231901 every int
     * has a name: 37 mtrl_ fields, one navigation_ field and nine notification_ fields, 37 + 1 + 9
     * = 47 = 2131231901 - 2131231855 + 1.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231855;

    public static final int mtrl_checkbox_button = 2131231856;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231857;

    public static final int mtrl_checkbox_button_icon = 2131231858;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231859;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231860;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231861;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231862;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231863;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231864;

    /**
     * Checkbox names with transition pairs are all separate constants; checked_unchecked is
     * 2131231857 and unchecked_checked is 2131231865, so reversing a transition is not a fixed
     * offset.
     */
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231865;

    public static final int mtrl_dialog_background = 2131231866;

    public static final int mtrl_dropdown_arrow = 2131231867;

    public static final int mtrl_ic_arrow_drop_down = 2131231868;

    public static final int mtrl_ic_arrow_drop_up = 2131231869;

    public static final int mtrl_ic_cancel = 2131231870;

    public static final int mtrl_ic_check_mark = 2131231871;

    public static final int mtrl_ic_checkbox_checked = 2131231872;

    public static final int mtrl_ic_checkbox_unchecked = 2131231873;

    public static final int mtrl_ic_error = 2131231874;

    public static final int mtrl_ic_indeterminate = 2131231875;

    public static final int mtrl_navigation_bar_item_background = 2131231876;

    public static final int mtrl_popupmenu_background = 2131231877;

    public static final int mtrl_popupmenu_background_overlay = 2131231878;

    /**
     * Eleven switch thumb names cover 2131231879 to 2131231889 together with the first track
     * field; pressed and checked combinations each have their own value.
     */
    public static final int mtrl_switch_thumb = 2131231879;

    public static final int mtrl_switch_thumb_checked = 2131231880;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231881;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231882;

    public static final int mtrl_switch_thumb_pressed = 2131231883;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231884;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231885;

    public static final int mtrl_switch_thumb_unchecked = 2131231886;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231887;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231888;

    public static final int mtrl_switch_track = 2131231889;

    public static final int mtrl_switch_track_decoration = 2131231890;

    public static final int mtrl_tabs_default_indicator = 2131231891;

    public static final int navigation_empty_icon = 2131231892;

    public static final int notification_action_background = 2131231893;

    public static final int notification_bg = 2131231894;

    public static final int notification_bg_low = 2131231895;

    public static final int notification_bg_low_normal = 2131231896;

    public static final int notification_bg_low_pressed = 2131231897;

    public static final int notification_bg_normal = 2131231898;

    public static final int notification_bg_normal_pressed = 2131231899;

    public static final int notification_icon_background = 2131231900;

    public static final int notification_oversize_large_icon_bg = 2131231901;

    /**
     * Skips 2131231902: the field above is 2131231901 and this one is 2131231903, a difference of
     * 2.
     */
    public static final int notification_template_icon_bg = 2131231903;

    public static final int notification_template_icon_low_bg = 2131231904;

    public static final int notification_tile_bg = 2131231905;

    public static final int notify_panel_notification_icon_bg = 2131231906;

    public static final int placeholder_author_live = 2131231915;

    public static final int placeholder_signature_live = 2131231917;

    public static final int play_circular = 2131231918;

    public static final int preference_list_divider_material = 2131231921;

    /**
     * Jumps 2131232003 - 2131231921 = 82 from the field above, and the next three jumps are 23, 17
     * and 1.
     */
    public static final int shape_24_radius = 2131232003;

    public static final int shuffle_play_icn = 2131232026;

    public static final int test_level_drawable = 2131232043;

    public static final int tooltip_frame_dark = 2131232044;

    /**
     * Highest value, 2131232045, and last field. All 491 values are positive and nonzero, so
     * callers may keep 0 to mean no entry without clashing with any name here; the headroom to the
     * int maximum is 2147483647 - 2131232045 = 16251602, so adding offsets larger than that
     * overflows.
     */
    public static final int tooltip_frame_light = 2131232045;
}
