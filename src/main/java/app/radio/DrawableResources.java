/*
 * Gives names to a fixed set of int identifiers, so calling code can pass a name such as chevron
 * instead of the raw hex number. There is no behaviour: every member is a public static final int,
 * and all but the last two are compile-time constants. Names are declared in alphabetical order
 * and their values rise with them, which keeps each value easy to find and any slip easy to spot.
 * The last two fields are assigned in the static block at the end, so they behave differently from
 * the rest at compile time.
 */
package app.radio;

/**
 * Final, so no subclass can add or hide names. No constructor is declared, so Java supplies an
 * implicit public one, but an instance carries no state and every field is reached through the
 * class name. All values in the class are distinct: the declared ones rise strictly from
 * 0x7f080069 to 0x7f08054e, and the two set in the static block land on values none of the others
 * use.
 */
public final class DrawableResources {

    /**
     * Every field with an initializer in its declaration is a constant variable, so javac copies
     * its value into each class that reads it. If a value here changes, any class compiled against
     * the old value keeps the old number until it is recompiled too. These constants may also be
     * used as switch case labels, which need constant expressions.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080069;
    public static final int abc_action_bar_item_background_material = 0x7f08006a;
    public static final int abc_btn_borderless_material = 0x7f08006b;
    public static final int abc_btn_check_material = 0x7f08006c;
    public static final int abc_btn_check_material_anim = 0x7f08006d;
    /**
     * The 000 and 015 suffixes mark two numbered frames of the same sequence, and they sit on
     * neighbouring values 0x7f08006e and 0x7f08006f. The radio pair below follows the same pattern
     * at 0x7f080074 and 0x7f080075.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006f;
    public static final int abc_btn_colored_material = 0x7f080070;
    public static final int abc_btn_default_mtrl_shape = 0x7f080071;
    public static final int abc_btn_radio_material = 0x7f080072;
    public static final int abc_btn_radio_material_anim = 0x7f080073;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080074;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080075;
    /**
     * This pair is numbered 00001 and 00012 rather than 000 and 015 like the check and radio pairs
     * above, so code that builds frame names by pattern must not assume one numbering scheme for
     * all three.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080076;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080077;
    public static final int abc_cab_background_internal_bg = 0x7f080078;
    public static final int abc_cab_background_top_material = 0x7f080079;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08007a;
    public static final int abc_control_background_material = 0x7f08007b;
    public static final int abc_dialog_material_background = 0x7f08007c;
    public static final int abc_edit_text_material = 0x7f08007d;
    public static final int abc_ic_ab_back_material = 0x7f08007e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007f;
    public static final int abc_ic_clear_material = 0x7f080080;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080081;
    public static final int abc_ic_go_search_api_material = 0x7f080082;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080083;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080084;
    public static final int abc_ic_menu_overflow_material = 0x7f080085;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080086;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080087;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080088;
    public static final int abc_ic_search_api_material = 0x7f080089;
    public static final int abc_ic_voice_search_api_material = 0x7f08008a;
    public static final int abc_item_background_holo_dark = 0x7f08008b;
    public static final int abc_item_background_holo_light = 0x7f08008c;
    public static final int abc_list_divider_material = 0x7f08008d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08008e;
    public static final int abc_list_focused_holo = 0x7f08008f;
    public static final int abc_list_longpressed_holo = 0x7f080090;
    public static final int abc_list_pressed_holo_dark = 0x7f080091;
    public static final int abc_list_pressed_holo_light = 0x7f080092;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080093;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080094;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080095;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080096;
    public static final int abc_list_selector_holo_dark = 0x7f080097;
    public static final int abc_list_selector_holo_light = 0x7f080098;
    /**
     * The two _mult names are neighbours in value (0x7f080099 and 0x7f08009a), just as they are in
     * alphabetical order.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080099;
    public static final int abc_popup_background_mtrl_mult = 0x7f08009a;
    public static final int abc_ratingbar_indicator_material = 0x7f08009b;
    public static final int abc_ratingbar_material = 0x7f08009c;
    public static final int abc_ratingbar_small_material = 0x7f08009d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08009e;
    /**
     * The 000 and 005 frames take consecutive values 0x7f08009f and 0x7f0800a0. The cast_ block
     * further down repeats these four scrubber names with a prefix and gets its own values,
     * 0x7f080113 to 0x7f080116, so the two sets never share a value.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800a0;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800a1;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a2;
    public static final int abc_seekbar_thumb_material = 0x7f0800a3;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800a4;
    public static final int abc_seekbar_track_material = 0x7f0800a5;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a6;
    public static final int abc_spinner_textfield_background_material = 0x7f0800a7;
    public static final int abc_star_black_48dp = 0x7f0800a8;
    public static final int abc_star_half_black_48dp = 0x7f0800a9;
    public static final int abc_switch_thumb_material = 0x7f0800aa;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800ab;
    public static final int abc_tab_indicator_material = 0x7f0800ac;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ad;
    public static final int abc_text_cursor_material = 0x7f0800ae;
    public static final int abc_text_select_handle_left_mtrl = 0x7f0800af;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f0800b0;
    public static final int abc_text_select_handle_right_mtrl = 0x7f0800b1;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b2;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b3;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b4;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b5;
    public static final int abc_textfield_search_material = 0x7f0800b6;
    /**
     * Last entry of the abc_ run. The values climb one at a time from 0x7f080069 here to
     * 0x7f0800b7, which is 78 names over 78 values.
     */
    public static final int abc_vector_test = 0x7f0800b7;
    /**
     * The avd_ run fills 0x7f0800bb through 0x7f0800ce with no break: 0xce − 0xbb = 19, so there
     * are 20 values for the 20 names. The next value after abc_vector_test is 0x7f0800bb, not
     * 0x7f0800b8.
     */
    public static final int avd_down_arrow_to_left_arrow = 0x7f0800bb;
    public static final int avd_down_arrow_to_right_arrow = 0x7f0800bc;
    public static final int avd_down_arrow_to_up_arrow = 0x7f0800bd;
    public static final int avd_hide_password = 0x7f0800be;
    public static final int avd_left_arrow_to_down_arrow = 0x7f0800bf;
    public static final int avd_left_arrow_to_right_arrow = 0x7f0800c0;
    public static final int avd_left_arrow_to_up_arrow = 0x7f0800c1;
    /**
     * The play, pause and stop names cover each ordered pair among the three states:
     * pause_to_play, pause_to_stop, play_to_pause, play_to_stop, stop_to_pause and stop_to_play,
     * all in this one run.
     */
    public static final int avd_pause_to_play = 0x7f0800c2;
    public static final int avd_pause_to_stop = 0x7f0800c3;
    public static final int avd_play_to_pause = 0x7f0800c4;
    public static final int avd_play_to_stop = 0x7f0800c5;
    public static final int avd_right_arrow_to_down_arrow = 0x7f0800c6;
    public static final int avd_right_arrow_to_left_arrow = 0x7f0800c7;
    public static final int avd_right_arrow_to_up_arrow = 0x7f0800c8;
    /**
     * Show and hide password have their own avd_ pair here. The m3_ block later declares a second
     * pair under the same base names, at 0x7f08043c and 0x7f08043d, so the prefix decides which
     * value a caller gets.
     */
    public static final int avd_show_password = 0x7f0800c9;
    public static final int avd_stop_to_pause = 0x7f0800ca;
    public static final int avd_stop_to_play = 0x7f0800cb;
    public static final int avd_up_arrow_to_down_arrow = 0x7f0800cc;
    public static final int avd_up_arrow_to_left_arrow = 0x7f0800cd;
    public static final int avd_up_arrow_to_right_arrow = 0x7f0800ce;
    /**
     * Eight consecutive values, 0x7f080108 to 0x7f08010f. For each of the two controls they hold a
     * resting checked or on state, a resting unchecked or off state, and one transition each way.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080108;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080109;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08010a;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08010b;
    public static final int btn_radio_off_mtrl = 0x7f08010c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08010d;
    public static final int btn_radio_on_mtrl = 0x7f08010e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08010f;
    /**
     * The cast_ run is unbroken from 0x7f080113 to 0x7f08014a: 0x14a − 0x113 = 55, so there are 56
     * values, one for each cast_ line.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 0x7f080113;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080114;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080115;
    public static final int cast_abc_scrubber_primary_mtrl_alpha = 0x7f080116;
    /**
     * A normal and a _large variant get adjacent values, 0x7f080117 and 0x7f080118. The
     * mini-controller pause, play and stop names below repeat that pairing.
     */
    public static final int cast_album_art_placeholder = 0x7f080117;
    public static final int cast_album_art_placeholder_large = 0x7f080118;
    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 0x7f080119;
    public static final int cast_expanded_controller_bg_gradient_light = 0x7f08011a;
    public static final int cast_expanded_controller_live_indicator_drawable = 0x7f08011b;
    public static final int cast_expanded_controller_seekbar_thumb = 0x7f08011c;
    public static final int cast_expanded_controller_seekbar_track = 0x7f08011d;
    /**
     * The expanded-controller icons (0x7f08011e to 0x7f080126) and the mini-controller icons
     * (0x7f080127 to 0x7f080132) share most of their suffixes. Their skip-back names differ,
     * skip_previous against skip_prev, so code that swaps one prefix for the other cannot reuse
     * the suffix unchanged.
     */
    public static final int cast_ic_expanded_controller_closed_caption = 0x7f08011e;
    public static final int cast_ic_expanded_controller_forward30 = 0x7f08011f;
    public static final int cast_ic_expanded_controller_mute = 0x7f080120;
    public static final int cast_ic_expanded_controller_pause = 0x7f080121;
    public static final int cast_ic_expanded_controller_play = 0x7f080122;
    public static final int cast_ic_expanded_controller_rewind30 = 0x7f080123;
    public static final int cast_ic_expanded_controller_skip_next = 0x7f080124;
    public static final int cast_ic_expanded_controller_skip_previous = 0x7f080125;
    public static final int cast_ic_expanded_controller_stop = 0x7f080126;
    public static final int cast_ic_mini_controller_closed_caption = 0x7f080127;
    public static final int cast_ic_mini_controller_forward30 = 0x7f080128;
    public static final int cast_ic_mini_controller_mute = 0x7f080129;
    public static final int cast_ic_mini_controller_pause = 0x7f08012a;
    public static final int cast_ic_mini_controller_pause_large = 0x7f08012b;
    public static final int cast_ic_mini_controller_play = 0x7f08012c;
    public static final int cast_ic_mini_controller_play_large = 0x7f08012d;
    public static final int cast_ic_mini_controller_rewind30 = 0x7f08012e;
    public static final int cast_ic_mini_controller_skip_next = 0x7f08012f;
    public static final int cast_ic_mini_controller_skip_prev = 0x7f080130;
    public static final int cast_ic_mini_controller_stop = 0x7f080131;
    public static final int cast_ic_mini_controller_stop_large = 0x7f080132;
    /**
     * Three numbered names, _0, _1 and _2, on consecutive values 0x7f080133 to 0x7f080135. They
     * are followed straight away by the connecting and disconnect variants.
     */
    public static final int cast_ic_notification_0 = 0x7f080133;
    public static final int cast_ic_notification_1 = 0x7f080134;
    public static final int cast_ic_notification_2 = 0x7f080135;
    public static final int cast_ic_notification_connecting = 0x7f080136;
    public static final int cast_ic_notification_disconnect = 0x7f080137;
    public static final int cast_ic_notification_forward = 0x7f080138;
    /**
     * Forward and rewind each come in three forms, plain, 10 and 30, and the plain form sorts
     * first. Forward takes 0x7f080138 to 0x7f08013a and rewind takes 0x7f08013e to 0x7f080140.
     */
    public static final int cast_ic_notification_forward10 = 0x7f080139;
    public static final int cast_ic_notification_forward30 = 0x7f08013a;
    public static final int cast_ic_notification_on = 0x7f08013b;
    public static final int cast_ic_notification_pause = 0x7f08013c;
    public static final int cast_ic_notification_play = 0x7f08013d;
    public static final int cast_ic_notification_rewind = 0x7f08013e;
    public static final int cast_ic_notification_rewind10 = 0x7f08013f;
    public static final int cast_ic_notification_rewind30 = 0x7f080140;
    public static final int cast_ic_notification_skip_next = 0x7f080141;
    public static final int cast_ic_notification_skip_prev = 0x7f080142;
    public static final int cast_ic_notification_small_icon = 0x7f080143;
    public static final int cast_ic_notification_stop_live_stream = 0x7f080144;
    public static final int cast_ic_stop_circle_filled_grey600 = 0x7f080145;
    public static final int cast_ic_stop_circle_filled_white = 0x7f080146;
    public static final int cast_mini_controller_gradient_light = 0x7f080147;
    public static final int cast_mini_controller_progress_drawable = 0x7f080148;
    public static final int cast_skip_ad_label_border = 0x7f080149;
    public static final int cast_tooltip_background = 0x7f08014a;
    /**
     * chevron takes 0x7f08014b, and common_full_open_on_phone on the next line takes 0x7f08014d.
     */
    public static final int chevron = 0x7f08014b;
    public static final int common_full_open_on_phone = 0x7f08014d;
    /**
     * The sign-in names fill 0x7f08014e to 0x7f08015f with no break: 0x15f − 0x14e = 17, so 18
     * values. They split into icon and text halves of nine each. Each half has dark and light sets
     * of base, focused, normal and normal_background, plus one shared disabled entry.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08014e;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08014f;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080150;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080151;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080152;
    public static final int common_google_signin_btn_icon_light = 0x7f080153;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080154;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080155;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080156;
    public static final int common_google_signin_btn_text_dark = 0x7f080157;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080158;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080159;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08015a;
    public static final int common_google_signin_btn_text_disabled = 0x7f08015b;
    public static final int common_google_signin_btn_text_light = 0x7f08015c;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08015d;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08015e;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08015f;
    /**
     * Five design_ values run on from 0x7f080162 to 0x7f080166. The value 0x7f080161 just before
     * them is the one given to default_audio_placeholder in the static block, which is where
     * "default" sorts between "common" and "design".
     */
    public static final int design_fab_background = 0x7f080162;
    public static final int design_ic_visibility = 0x7f080163;
    public static final int design_ic_visibility_off = 0x7f080164;
    /**
     * design_password_eye and the two visibility names sit together at 0x7f080163 to 0x7f080165.
     * m3_password_eye, declared further down, is a separate entry at 0x7f08043f.
     */
    public static final int design_password_eye = 0x7f080165;
    public static final int design_snackbar_background = 0x7f080166;
    /**
     * Seven eavd_vd_ values from 0x7f080185 to 0x7f08018b, one for each of down, left, right and
     * up arrow and for pause, play and stop. These are the same end shapes that the avd_
     * transition names move between.
     */
    public static final int eavd_vd_down_arrow = 0x7f080185;
    public static final int eavd_vd_left_arrow = 0x7f080186;
    public static final int eavd_vd_pause = 0x7f080187;
    public static final int eavd_vd_play = 0x7f080188;
    public static final int eavd_vd_right_arrow = 0x7f080189;
    public static final int eavd_vd_stop = 0x7f08018a;
    public static final int eavd_vd_up_arrow = 0x7f08018b;
    /**
     * fond takes 0x7f0801e3, and the ftv_login_ run begins at 0x7f0801e5.
     */
    public static final int fond = 0x7f0801e3;
    /**
     * The ftv_login_ run is unbroken from 0x7f0801e5 to 0x7f080201: 0x201 − 0x1e5 = 28, so 29
     * values for 29 names.
     */
    public static final int ftv_login_background_landing = 0x7f0801e5;
    public static final int ftv_login_black_disk = 0x7f0801e6;
    public static final int ftv_login_color_cursor = 0x7f0801e7;
    public static final int ftv_login_date_picker_divider = 0x7f0801e8;
    public static final int ftv_login_dialog_background = 0x7f0801e9;
    public static final int ftv_login_gray_validation = 0x7f0801ea;
    public static final int ftv_login_green_validation_outline = 0x7f0801eb;
    public static final int ftv_login_ic_alerte = 0x7f0801ec;
    public static final int ftv_login_ic_back = 0x7f0801ed;
    public static final int ftv_login_ic_information = 0x7f0801ee;
    public static final int ftv_login_ic_logo_app = 0x7f0801ef;
    /**
     * Four snackbar icons, action, alerte, information and validation, on 0x7f0801f0 to
     * 0x7f0801f3. Two of them share a base name with the general icons above: ftv_login_ic_alerte
     * and ftv_login_ic_information are separate values.
     */
    public static final int ftv_login_ic_snackbar_action = 0x7f0801f0;
    public static final int ftv_login_ic_snackbar_alerte = 0x7f0801f1;
    public static final int ftv_login_ic_snackbar_information = 0x7f0801f2;
    public static final int ftv_login_ic_snackbar_validation = 0x7f0801f3;
    public static final int ftv_login_loader_background = 0x7f0801f4;
    public static final int ftv_login_loader_background_light = 0x7f0801f5;
    public static final int ftv_login_red_cross = 0x7f0801f6;
    public static final int ftv_login_red_error_outline = 0x7f0801f7;
    /**
     * Eight round_background variants run in a row from 0x7f0801f8 to 0x7f0801ff. The plain name
     * comes first, and the two platypus_border entries stay together because they sort next to
     * each other.
     */
    public static final int ftv_login_round_background = 0x7f0801f8;
    public static final int ftv_login_round_background_action = 0x7f0801f9;
    public static final int ftv_login_round_background_blue_light = 0x7f0801fa;
    public static final int ftv_login_round_background_grey_light = 0x7f0801fb;
    public static final int ftv_login_round_background_orange_pale = 0x7f0801fc;
    public static final int ftv_login_round_background_platypus_border = 0x7f0801fd;
    public static final int ftv_login_round_background_platypus_border_white = 0x7f0801fe;
    public static final int ftv_login_round_background_white = 0x7f0801ff;
    public static final int ftv_login_toolbar_cross = 0x7f080200;
    public static final int ftv_login_top_shadow = 0x7f080201;
    /**
     * This name shares the ftv_ prefix but sits far from the login run in value, at 0x7f080274.
     * Order by name carries across prefixes: "radio" sorts after "login", and everything between
     * here and the login run sorts in between.
     */
    public static final int ftv_radio_button_text_color = 0x7f080274;
    /**
     * The two googleg_ values are adjacent, 0x7f080276 and 0x7f080277, and differ only in disabled
     * against standard colour.
     */
    public static final int googleg_disabled_color_18 = 0x7f080276;
    public static final int googleg_standard_color_18 = 0x7f080277;
    /**
     * The single ic_ names below rise in value but are not consecutive. ic_arrow_down_24dp and
     * ic_arrow_down_24x24, for example, are adjacent at 0x7f08027e and 0x7f08027f, while
     * ic_arrow_back_black_24 sits at 0x7f08027a.
     */
    public static final int ic_arrow_back_black_24 = 0x7f08027a;
    public static final int ic_arrow_down_24dp = 0x7f08027e;
    public static final int ic_arrow_down_24x24 = 0x7f08027f;
    public static final int ic_audiotrack_dark = 0x7f080290;
    public static final int ic_audiotrack_light = 0x7f080291;
    public static final int ic_baseline_visibility_off_24 = 0x7f080296;
    public static final int ic_baseline_visibility_on_24 = 0x7f080297;
    public static final int ic_browse_folder = 0x7f0802a0;
    /**
     * Six call icons on 0x7f0802a6 to 0x7f0802ab. Each of answer, answer_video and decline has a
     * plain form and a _low form, and the _low form always follows on the next value.
     */
    public static final int ic_call_answer = 0x7f0802a6;
    public static final int ic_call_answer_low = 0x7f0802a7;
    public static final int ic_call_answer_video = 0x7f0802a8;
    public static final int ic_call_answer_video_low = 0x7f0802a9;
    public static final int ic_call_decline = 0x7f0802aa;
    public static final int ic_call_decline_low = 0x7f0802ab;
    public static final int ic_checked_checkbox = 0x7f0802be;
    public static final int ic_clear_black_24 = 0x7f0802cd;
    public static final int ic_clock_black_24dp = 0x7f0802ce;
    public static final int ic_dialog_close_dark = 0x7f0802da;
    public static final int ic_dialog_close_light = 0x7f0802db;
    /**
     * Sixteen frames numbered 00 to 15 on consecutive values: 0x7f0802e9 + 15 = 0x7f0802f8.
     * Because of the two-digit zero padding, name order and frame order agree, so frame n is
     * 0x7f0802e9 + n. For example, frame 10 is 0x7f0802f3, matching the declaration.
     */
    public static final int ic_group_collapse_00 = 0x7f0802e9;
    public static final int ic_group_collapse_01 = 0x7f0802ea;
    public static final int ic_group_collapse_02 = 0x7f0802eb;
    public static final int ic_group_collapse_03 = 0x7f0802ec;
    public static final int ic_group_collapse_04 = 0x7f0802ed;
    public static final int ic_group_collapse_05 = 0x7f0802ee;
    public static final int ic_group_collapse_06 = 0x7f0802ef;
    public static final int ic_group_collapse_07 = 0x7f0802f0;
    public static final int ic_group_collapse_08 = 0x7f0802f1;
    public static final int ic_group_collapse_09 = 0x7f0802f2;
    public static final int ic_group_collapse_10 = 0x7f0802f3;
    public static final int ic_group_collapse_11 = 0x7f0802f4;
    public static final int ic_group_collapse_12 = 0x7f0802f5;
    public static final int ic_group_collapse_13 = 0x7f0802f6;
    public static final int ic_group_collapse_14 = 0x7f0802f7;
    public static final int ic_group_collapse_15 = 0x7f0802f8;
    /**
     * The expand frames go on straight after collapse frame 15, from 0x7f0802f9 to 0x7f080308, 16
     * values again. Frame n is 0x7f0802f9 + n. For example, frame 15 is 0x7f0802f9 + 15 =
     * 0x7f080308.
     */
    public static final int ic_group_expand_00 = 0x7f0802f9;
    public static final int ic_group_expand_01 = 0x7f0802fa;
    public static final int ic_group_expand_02 = 0x7f0802fb;
    public static final int ic_group_expand_03 = 0x7f0802fc;
    public static final int ic_group_expand_04 = 0x7f0802fd;
    public static final int ic_group_expand_05 = 0x7f0802fe;
    public static final int ic_group_expand_06 = 0x7f0802ff;
    public static final int ic_group_expand_07 = 0x7f080300;
    public static final int ic_group_expand_08 = 0x7f080301;
    public static final int ic_group_expand_09 = 0x7f080302;
    public static final int ic_group_expand_10 = 0x7f080303;
    public static final int ic_group_expand_11 = 0x7f080304;
    public static final int ic_group_expand_12 = 0x7f080305;
    public static final int ic_group_expand_13 = 0x7f080306;
    public static final int ic_group_expand_14 = 0x7f080307;
    public static final int ic_group_expand_15 = 0x7f080308;
    public static final int ic_keyboard_black_24dp = 0x7f080319;
    /**
     * The m3 chip icons (0x7f080323 to 0x7f080325) and the mtrl chip icons further down
     * (0x7f0803b2 to 0x7f0803b4) use similar names but are separate values under separate
     * prefixes.
     */
    public static final int ic_m3_chip_check = 0x7f080323;
    public static final int ic_m3_chip_checked_circle = 0x7f080324;
    public static final int ic_m3_chip_close = 0x7f080325;
    /**
     * Pause, play and stop each have a dark and a light value, and dark comes first: 0x7f080327 to
     * 0x7f08032c. The mr_media_ names later repeat this layout at 0x7f080467 to 0x7f08046c.
     */
    public static final int ic_media_pause_dark = 0x7f080327;
    public static final int ic_media_pause_light = 0x7f080328;
    public static final int ic_media_play_dark = 0x7f080329;
    public static final int ic_media_play_light = 0x7f08032a;
    public static final int ic_media_stop_dark = 0x7f08032b;
    public static final int ic_media_stop_light = 0x7f08032c;
    /**
     * Connected frames 00 to 30 come in dark/light pairs, so 31 frames take 62 consecutive values
     * from 0x7f080330 to 0x7f08036d (0x330 + 61 = 0x36d). Frame n dark is 0x7f080330 + 2n and
     * light is one more. For example, frame 12 dark = 0x330 + 24 = 0x348, which matches the
     * declaration.
     */
    public static final int ic_mr_button_connected_00_dark = 0x7f080330;
    public static final int ic_mr_button_connected_00_light = 0x7f080331;
    public static final int ic_mr_button_connected_01_dark = 0x7f080332;
    public static final int ic_mr_button_connected_01_light = 0x7f080333;
    public static final int ic_mr_button_connected_02_dark = 0x7f080334;
    public static final int ic_mr_button_connected_02_light = 0x7f080335;
    public static final int ic_mr_button_connected_03_dark = 0x7f080336;
    public static final int ic_mr_button_connected_03_light = 0x7f080337;
    public static final int ic_mr_button_connected_04_dark = 0x7f080338;
    public static final int ic_mr_button_connected_04_light = 0x7f080339;
    public static final int ic_mr_button_connected_05_dark = 0x7f08033a;
    public static final int ic_mr_button_connected_05_light = 0x7f08033b;
    public static final int ic_mr_button_connected_06_dark = 0x7f08033c;
    public static final int ic_mr_button_connected_06_light = 0x7f08033d;
    public static final int ic_mr_button_connected_07_dark = 0x7f08033e;
    public static final int ic_mr_button_connected_07_light = 0x7f08033f;
    public static final int ic_mr_button_connected_08_dark = 0x7f080340;
    public static final int ic_mr_button_connected_08_light = 0x7f080341;
    public static final int ic_mr_button_connected_09_dark = 0x7f080342;
    public static final int ic_mr_button_connected_09_light = 0x7f080343;
    public static final int ic_mr_button_connected_10_dark = 0x7f080344;
    public static final int ic_mr_button_connected_10_light = 0x7f080345;
    public static final int ic_mr_button_connected_11_dark = 0x7f080346;
    public static final int ic_mr_button_connected_11_light = 0x7f080347;
    public static final int ic_mr_button_connected_12_dark = 0x7f080348;
    public static final int ic_mr_button_connected_12_light = 0x7f080349;
    public static final int ic_mr_button_connected_13_dark = 0x7f08034a;
    public static final int ic_mr_button_connected_13_light = 0x7f08034b;
    public static final int ic_mr_button_connected_14_dark = 0x7f08034c;
    public static final int ic_mr_button_connected_14_light = 0x7f08034d;
    public static final int ic_mr_button_connected_15_dark = 0x7f08034e;
    public static final int ic_mr_button_connected_15_light = 0x7f08034f;
    public static final int ic_mr_button_connected_16_dark = 0x7f080350;
    public static final int ic_mr_button_connected_16_light = 0x7f080351;
    public static final int ic_mr_button_connected_17_dark = 0x7f080352;
    public static final int ic_mr_button_connected_17_light = 0x7f080353;
    public static final int ic_mr_button_connected_18_dark = 0x7f080354;
    public static final int ic_mr_button_connected_18_light = 0x7f080355;
    public static final int ic_mr_button_connected_19_dark = 0x7f080356;
    public static final int ic_mr_button_connected_19_light = 0x7f080357;
    public static final int ic_mr_button_connected_20_dark = 0x7f080358;
    public static final int ic_mr_button_connected_20_light = 0x7f080359;
    public static final int ic_mr_button_connected_21_dark = 0x7f08035a;
    public static final int ic_mr_button_connected_21_light = 0x7f08035b;
    public static final int ic_mr_button_connected_22_dark = 0x7f08035c;
    public static final int ic_mr_button_connected_22_light = 0x7f08035d;
    public static final int ic_mr_button_connected_23_dark = 0x7f08035e;
    public static final int ic_mr_button_connected_23_light = 0x7f08035f;
    public static final int ic_mr_button_connected_24_dark = 0x7f080360;
    public static final int ic_mr_button_connected_24_light = 0x7f080361;
    public static final int ic_mr_button_connected_25_dark = 0x7f080362;
    public static final int ic_mr_button_connected_25_light = 0x7f080363;
    public static final int ic_mr_button_connected_26_dark = 0x7f080364;
    public static final int ic_mr_button_connected_26_light = 0x7f080365;
    public static final int ic_mr_button_connected_27_dark = 0x7f080366;
    public static final int ic_mr_button_connected_27_light = 0x7f080367;
    public static final int ic_mr_button_connected_28_dark = 0x7f080368;
    public static final int ic_mr_button_connected_28_light = 0x7f080369;
    public static final int ic_mr_button_connected_29_dark = 0x7f08036a;
    public static final int ic_mr_button_connected_29_light = 0x7f08036b;
    public static final int ic_mr_button_connected_30_dark = 0x7f08036c;
    public static final int ic_mr_button_connected_30_light = 0x7f08036d;
    /**
     * Connecting frames use the same layout right after the connected block: frame n dark is
     * 0x7f08036e + 2n and light is one more. Frame 30 light = 0x36e + 60 + 1 = 0x3ab, the last
     * value of the run.
     */
    public static final int ic_mr_button_connecting_00_dark = 0x7f08036e;
    public static final int ic_mr_button_connecting_00_light = 0x7f08036f;
    public static final int ic_mr_button_connecting_01_dark = 0x7f080370;
    public static final int ic_mr_button_connecting_01_light = 0x7f080371;
    public static final int ic_mr_button_connecting_02_dark = 0x7f080372;
    public static final int ic_mr_button_connecting_02_light = 0x7f080373;
    public static final int ic_mr_button_connecting_03_dark = 0x7f080374;
    public static final int ic_mr_button_connecting_03_light = 0x7f080375;
    public static final int ic_mr_button_connecting_04_dark = 0x7f080376;
    public static final int ic_mr_button_connecting_04_light = 0x7f080377;
    public static final int ic_mr_button_connecting_05_dark = 0x7f080378;
    public static final int ic_mr_button_connecting_05_light = 0x7f080379;
    public static final int ic_mr_button_connecting_06_dark = 0x7f08037a;
    public static final int ic_mr_button_connecting_06_light = 0x7f08037b;
    public static final int ic_mr_button_connecting_07_dark = 0x7f08037c;
    public static final int ic_mr_button_connecting_07_light = 0x7f08037d;
    public static final int ic_mr_button_connecting_08_dark = 0x7f08037e;
    public static final int ic_mr_button_connecting_08_light = 0x7f08037f;
    public static final int ic_mr_button_connecting_09_dark = 0x7f080380;
    public static final int ic_mr_button_connecting_09_light = 0x7f080381;
    public static final int ic_mr_button_connecting_10_dark = 0x7f080382;
    public static final int ic_mr_button_connecting_10_light = 0x7f080383;
    public static final int ic_mr_button_connecting_11_dark = 0x7f080384;
    public static final int ic_mr_button_connecting_11_light = 0x7f080385;
    public static final int ic_mr_button_connecting_12_dark = 0x7f080386;
    public static final int ic_mr_button_connecting_12_light = 0x7f080387;
    public static final int ic_mr_button_connecting_13_dark = 0x7f080388;
    public static final int ic_mr_button_connecting_13_light = 0x7f080389;
    public static final int ic_mr_button_connecting_14_dark = 0x7f08038a;
    public static final int ic_mr_button_connecting_14_light = 0x7f08038b;
    public static final int ic_mr_button_connecting_15_dark = 0x7f08038c;
    public static final int ic_mr_button_connecting_15_light = 0x7f08038d;
    public static final int ic_mr_button_connecting_16_dark = 0x7f08038e;
    public static final int ic_mr_button_connecting_16_light = 0x7f08038f;
    public static final int ic_mr_button_connecting_17_dark = 0x7f080390;
    public static final int ic_mr_button_connecting_17_light = 0x7f080391;
    public static final int ic_mr_button_connecting_18_dark = 0x7f080392;
    public static final int ic_mr_button_connecting_18_light = 0x7f080393;
    public static final int ic_mr_button_connecting_19_dark = 0x7f080394;
    public static final int ic_mr_button_connecting_19_light = 0x7f080395;
    public static final int ic_mr_button_connecting_20_dark = 0x7f080396;
    public static final int ic_mr_button_connecting_20_light = 0x7f080397;
    public static final int ic_mr_button_connecting_21_dark = 0x7f080398;
    public static final int ic_mr_button_connecting_21_light = 0x7f080399;
    public static final int ic_mr_button_connecting_22_dark = 0x7f08039a;
    public static final int ic_mr_button_connecting_22_light = 0x7f08039b;
    public static final int ic_mr_button_connecting_23_dark = 0x7f08039c;
    public static final int ic_mr_button_connecting_23_light = 0x7f08039d;
    public static final int ic_mr_button_connecting_24_dark = 0x7f08039e;
    public static final int ic_mr_button_connecting_24_light = 0x7f08039f;
    public static final int ic_mr_button_connecting_25_dark = 0x7f0803a0;
    public static final int ic_mr_button_connecting_25_light = 0x7f0803a1;
    public static final int ic_mr_button_connecting_26_dark = 0x7f0803a2;
    public static final int ic_mr_button_connecting_26_light = 0x7f0803a3;
    public static final int ic_mr_button_connecting_27_dark = 0x7f0803a4;
    public static final int ic_mr_button_connecting_27_light = 0x7f0803a5;
    public static final int ic_mr_button_connecting_28_dark = 0x7f0803a6;
    public static final int ic_mr_button_connecting_28_light = 0x7f0803a7;
    public static final int ic_mr_button_connecting_29_dark = 0x7f0803a8;
    public static final int ic_mr_button_connecting_29_light = 0x7f0803a9;
    public static final int ic_mr_button_connecting_30_dark = 0x7f0803aa;
    public static final int ic_mr_button_connecting_30_light = 0x7f0803ab;
    /**
     * After the frame sequences come single-state button values: disabled and disconnected in
     * dark/light pairs, and then one grey entry at 0x7f0803b0.
     */
    public static final int ic_mr_button_disabled_dark = 0x7f0803ac;
    public static final int ic_mr_button_disabled_light = 0x7f0803ad;
    public static final int ic_mr_button_disconnected_dark = 0x7f0803ae;
    public static final int ic_mr_button_disconnected_light = 0x7f0803af;
    public static final int ic_mr_button_grey = 0x7f0803b0;
    /**
     * The mtrl checked and chip names take 0x7f0803b1 to 0x7f0803b4. The next value used in this
     * class is 0x7f0803b8, given to ic_notification_audio_player in the static block, which fits
     * its alphabetical place between "ic_mtrl" and "ic_rfplayer".
     */
    public static final int ic_mtrl_checked_circle = 0x7f0803b1;
    public static final int ic_mtrl_chip_checked_black = 0x7f0803b2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0803b3;
    public static final int ic_mtrl_chip_close_circle = 0x7f0803b4;
    public static final int ic_rfplayer_album_art_default = 0x7f0803d7;
    public static final int ic_search_black_24 = 0x7f0803e4;
    /**
     * ic_seeless and ic_seemore are adjacent in both name and value, 0x7f0803ea and 0x7f0803eb.
     */
    public static final int ic_seeless = 0x7f0803ea;
    public static final int ic_seemore = 0x7f0803eb;
    public static final int ic_unchecked_checkbox = 0x7f0803fd;
    /**
     * The volume entries span 0x7f0803ff to 0x7f080406. Alphabetical order puts mute and the
     * speaker and tv types before unmute, so ic_vol_mute and ic_vol_unmute are not neighbours in
     * value.
     */
    public static final int ic_vol_mute = 0x7f0803ff;
    public static final int ic_vol_type_speaker_dark = 0x7f080400;
    public static final int ic_vol_type_speaker_group_dark = 0x7f080401;
    public static final int ic_vol_type_speaker_group_light = 0x7f080402;
    public static final int ic_vol_type_speaker_light = 0x7f080403;
    public static final int ic_vol_type_tv_dark = 0x7f080404;
    public static final int ic_vol_type_tv_light = 0x7f080405;
    public static final int ic_vol_unmute = 0x7f080406;
    public static final int ic_warning = 0x7f080409;
    public static final int indeterminate_static = 0x7f08042c;
    /**
     * The m3_ values run unbroken from 0x7f08043c to 0x7f080446: 0x446 − 0x43c = 10, so 11 values
     * for 11 names.
     */
    public static final int m3_avd_hide_password = 0x7f08043c;
    public static final int m3_avd_show_password = 0x7f08043d;
    public static final int m3_bottom_sheet_drag_handle = 0x7f08043e;
    public static final int m3_password_eye = 0x7f08043f;
    public static final int m3_popupmenu_background_overlay = 0x7f080440;
    public static final int m3_radiobutton_ripple = 0x7f080441;
    public static final int m3_selection_control_ripple = 0x7f080442;
    /**
     * Four tab entries, background, line_indicator, rounded_line_indicator and
     * transparent_background, on 0x7f080443 to 0x7f080446. mtrl_tabs_default_indicator is a
     * separate value at 0x7f080493.
     */
    public static final int m3_tabs_background = 0x7f080443;
    public static final int m3_tabs_line_indicator = 0x7f080444;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080445;
    public static final int m3_tabs_transparent_background = 0x7f080446;
    /**
     * The material_ names take 0x7f080448 to 0x7f080451. The keyboard arrows come as left, next,
     * previous and right, in alphabetical order rather than by direction.
     */
    public static final int material_cursor_drawable = 0x7f080448;
    public static final int material_ic_calendar_black_24dp = 0x7f080449;
    public static final int material_ic_clear_black_24dp = 0x7f08044a;
    public static final int material_ic_edit_black_24dp = 0x7f08044b;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08044c;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08044d;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08044e;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08044f;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080450;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080451;
    /**
     * The mr_ run is unbroken from 0x7f080453 to 0x7f08046e: 0x46e − 0x453 = 27, so 28 values for
     * 28 names. Most come in dark/light pairs with dark first.
     */
    public static final int mr_button_connected_dark = 0x7f080453;
    public static final int mr_button_connected_light = 0x7f080454;
    public static final int mr_button_connecting_dark = 0x7f080455;
    public static final int mr_button_connecting_light = 0x7f080456;
    /**
     * Dark, dark_static, light and light_static take 0x7f080457 to 0x7f08045a. Alphabetical order
     * places each _static form right after its base form.
     */
    public static final int mr_button_dark = 0x7f080457;
    public static final int mr_button_dark_static = 0x7f080458;
    public static final int mr_button_light = 0x7f080459;
    public static final int mr_button_light_static = 0x7f08045a;
    public static final int mr_cast_checkbox = 0x7f08045b;
    public static final int mr_cast_group_seekbar_track = 0x7f08045c;
    public static final int mr_cast_mute_button = 0x7f08045d;
    public static final int mr_cast_route_seekbar_track = 0x7f08045e;
    public static final int mr_cast_stop = 0x7f08045f;
    public static final int mr_cast_thumb = 0x7f080460;
    public static final int mr_dialog_close_dark = 0x7f080461;
    public static final int mr_dialog_close_light = 0x7f080462;
    public static final int mr_dialog_material_background_dark = 0x7f080463;
    public static final int mr_dialog_material_background_light = 0x7f080464;
    /**
     * The collapse and expand values here are single entries, 0x7f080465 and 0x7f080466. They are
     * separate from the 16-frame ic_group_ sequences above.
     */
    public static final int mr_group_collapse = 0x7f080465;
    public static final int mr_group_expand = 0x7f080466;
    public static final int mr_media_pause_dark = 0x7f080467;
    public static final int mr_media_pause_light = 0x7f080468;
    public static final int mr_media_play_dark = 0x7f080469;
    public static final int mr_media_play_light = 0x7f08046a;
    public static final int mr_media_stop_dark = 0x7f08046b;
    public static final int mr_media_stop_light = 0x7f08046c;
    public static final int mr_vol_type_audiotrack_dark = 0x7f08046d;
    public static final int mr_vol_type_audiotrack_light = 0x7f08046e;
    /**
     * The mtrl_ run is unbroken from 0x7f08046f to 0x7f080493: 0x493 − 0x46f = 36, so 37 values
     * for 37 names.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08046f;
    /**
     * Checkbox transition names combine a from-state and a to-state among checked, unchecked and
     * indeterminate. Because they are sorted by full name, a transition and its reverse are not
     * always next to each other. For example, icon_checked_unchecked is 0x7f080474, while
     * icon_unchecked_checked is 0x7f080477.
     */
    public static final int mtrl_checkbox_button = 0x7f080470;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080471;
    public static final int mtrl_checkbox_button_icon = 0x7f080472;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080473;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080474;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080475;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080476;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080477;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080478;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080479;
    public static final int mtrl_dialog_background = 0x7f08047a;
    public static final int mtrl_dropdown_arrow = 0x7f08047b;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08047c;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08047d;
    public static final int mtrl_ic_cancel = 0x7f08047e;
    public static final int mtrl_ic_check_mark = 0x7f08047f;
    public static final int mtrl_ic_checkbox_checked = 0x7f080480;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080481;
    public static final int mtrl_ic_error = 0x7f080482;
    public static final int mtrl_ic_indeterminate = 0x7f080483;
    public static final int mtrl_navigation_bar_item_background = 0x7f080484;
    public static final int mtrl_popupmenu_background = 0x7f080485;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080486;
    /**
     * The switch thumb has ten values, 0x7f080487 to 0x7f080490. The names pair checked, unchecked
     * and pressed in both orders, so checked_pressed (0x7f080489) and pressed_checked (0x7f08048c)
     * are two different values.
     */
    public static final int mtrl_switch_thumb = 0x7f080487;
    public static final int mtrl_switch_thumb_checked = 0x7f080488;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080489;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08048a;
    public static final int mtrl_switch_thumb_pressed = 0x7f08048b;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08048c;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08048d;
    public static final int mtrl_switch_thumb_unchecked = 0x7f08048e;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08048f;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080490;
    public static final int mtrl_switch_track = 0x7f080491;
    public static final int mtrl_switch_track_decoration = 0x7f080492;
    public static final int mtrl_tabs_default_indicator = 0x7f080493;
    /**
     * navigation_empty_icon takes 0x7f080494, right after the last mtrl_ value, and the
     * notification_ entries begin on the next value.
     */
    public static final int navigation_empty_icon = 0x7f080494;
    /**
     * The notification names run from 0x7f080495 to 0x7f08049d and then from 0x7f08049f to
     * 0x7f0804a2. Oversize_large_icon_bg is followed by template_icon_bg at 0x7f08049f, not
     * 0x7f08049e.
     */
    public static final int notification_action_background = 0x7f080495;
    public static final int notification_bg = 0x7f080496;
    public static final int notification_bg_low = 0x7f080497;
    /**
     * The low and normal backgrounds each have a base value plus pressed variants. The low group
     * has both a _normal and a _pressed entry, while the normal group has only _normal_pressed.
     */
    public static final int notification_bg_low_normal = 0x7f080498;
    public static final int notification_bg_low_pressed = 0x7f080499;
    public static final int notification_bg_normal = 0x7f08049a;
    public static final int notification_bg_normal_pressed = 0x7f08049b;
    public static final int notification_icon_background = 0x7f08049c;
    public static final int notification_oversize_large_icon_bg = 0x7f08049d;
    public static final int notification_template_icon_bg = 0x7f08049f;
    public static final int notification_template_icon_low_bg = 0x7f0804a0;
    public static final int notification_tile_bg = 0x7f0804a1;
    public static final int notify_panel_notification_icon_bg = 0x7f0804a2;
    /**
     * Four pcb_ values, 0x7f0804a5 to 0x7f0804a8: two indeterminate progress entries (circle,
     * oval) followed by two matching button backgrounds.
     */
    public static final int pcb_avd_circle_indeterminate_progress_bar = 0x7f0804a5;
    public static final int pcb_avd_oval_indeterminate_progress_bar = 0x7f0804a6;
    public static final int pcb_background_progress_circle_button = 0x7f0804a7;
    public static final int pcb_background_progress_oval_button = 0x7f0804a8;
    public static final int preference_list_divider_material = 0x7f0804b1;
    /**
     * The pv_vd_notif_ names fill 0x7f0804b3 to 0x7f0804bc, ten values. The 15-second backward and
     * 30-second forward entries each have a _disabled variant on the next value.
     */
    public static final int pv_vd_notif_15_sec_backward = 0x7f0804b3;
    public static final int pv_vd_notif_15_sec_backward_disabled = 0x7f0804b4;
    public static final int pv_vd_notif_30_sec_forward = 0x7f0804b5;
    public static final int pv_vd_notif_30_sec_forward_disabled = 0x7f0804b6;
    public static final int pv_vd_notif_default = 0x7f0804b7;
    public static final int pv_vd_notif_next = 0x7f0804b8;
    public static final int pv_vd_notif_pause = 0x7f0804b9;
    public static final int pv_vd_notif_play = 0x7f0804ba;
    public static final int pv_vd_notif_previous = 0x7f0804bb;
    public static final int pv_vd_notif_stop = 0x7f0804bc;
    /**
     * The quantum_ run is unbroken from 0x7f0804bd to 0x7f0804e5: 0x4e5 − 0x4bd = 40, so 41 values
     * for 41 names. The suffixes combine a colour (grey600 or white) with a size number (24, 36 or
     * 48).
     */
    public static final int quantum_ic_art_track_grey600_48 = 0x7f0804bd;
    public static final int quantum_ic_bigtop_updates_white_24 = 0x7f0804be;
    public static final int quantum_ic_cast_connected_white_24 = 0x7f0804bf;
    public static final int quantum_ic_cast_white_36 = 0x7f0804c0;
    public static final int quantum_ic_clear_white_24 = 0x7f0804c1;
    public static final int quantum_ic_closed_caption_grey600_36 = 0x7f0804c2;
    public static final int quantum_ic_closed_caption_white_36 = 0x7f0804c3;
    public static final int quantum_ic_forward_10_white_24 = 0x7f0804c4;
    public static final int quantum_ic_forward_30_grey600_36 = 0x7f0804c5;
    public static final int quantum_ic_forward_30_white_24 = 0x7f0804c6;
    public static final int quantum_ic_forward_30_white_36 = 0x7f0804c7;
    public static final int quantum_ic_keyboard_arrow_down_white_36 = 0x7f0804c8;
    public static final int quantum_ic_pause_circle_filled_grey600_36 = 0x7f0804c9;
    public static final int quantum_ic_pause_circle_filled_white_36 = 0x7f0804ca;
    public static final int quantum_ic_pause_grey600_36 = 0x7f0804cb;
    public static final int quantum_ic_pause_grey600_48 = 0x7f0804cc;
    /**
     * Several actions, such as pause, play_arrow and stop, come in more than one colour and size,
     * each as its own value. The caller has to pick the exact name for the colour and size it
     * wants, because nothing here maps between them.
     */
    public static final int quantum_ic_pause_white_24 = 0x7f0804cd;
    public static final int quantum_ic_play_arrow_grey600_36 = 0x7f0804ce;
    public static final int quantum_ic_play_arrow_grey600_48 = 0x7f0804cf;
    public static final int quantum_ic_play_arrow_white_24 = 0x7f0804d0;
    public static final int quantum_ic_play_circle_filled_grey600_36 = 0x7f0804d1;
    public static final int quantum_ic_play_circle_filled_white_36 = 0x7f0804d2;
    public static final int quantum_ic_refresh_white_24 = 0x7f0804d3;
    public static final int quantum_ic_replay_10_white_24 = 0x7f0804d4;
    public static final int quantum_ic_replay_30_grey600_36 = 0x7f0804d5;
    public static final int quantum_ic_replay_30_white_24 = 0x7f0804d6;
    public static final int quantum_ic_replay_30_white_36 = 0x7f0804d7;
    public static final int quantum_ic_replay_white_24 = 0x7f0804d8;
    public static final int quantum_ic_skip_next_grey600_36 = 0x7f0804d9;
    public static final int quantum_ic_skip_next_white_24 = 0x7f0804da;
    public static final int quantum_ic_skip_next_white_36 = 0x7f0804db;
    public static final int quantum_ic_skip_previous_grey600_36 = 0x7f0804dc;
    public static final int quantum_ic_skip_previous_white_24 = 0x7f0804dd;
    public static final int quantum_ic_skip_previous_white_36 = 0x7f0804de;
    public static final int quantum_ic_stop_grey600_36 = 0x7f0804df;
    public static final int quantum_ic_stop_grey600_48 = 0x7f0804e0;
    public static final int quantum_ic_stop_white_24 = 0x7f0804e1;
    public static final int quantum_ic_volume_off_grey600_36 = 0x7f0804e2;
    public static final int quantum_ic_volume_off_white_36 = 0x7f0804e3;
    public static final int quantum_ic_volume_up_grey600_36 = 0x7f0804e4;
    public static final int quantum_ic_volume_up_white_36 = 0x7f0804e5;
    /**
     * The values jump from 0x7f0804e5 to 0x7f08052b here, following the alphabetical step from
     * "quantum" to "test".
     */
    public static final int test_level_drawable = 0x7f08052b;
    public static final int tooltip_frame_dark = 0x7f08052c;
    public static final int tooltip_frame_light = 0x7f08052d;
    /**
     * Highest value among the declared initializers, 0x7f08054e. Any new name that sorts after
     * "vd_" would keep the ascending order only by taking a larger value.
     */
    public static final int vd_auto_empty_placeholder = 0x7f08054e;
    /**
     * A blank final: there is no initializer, so Java requires the static block below to assign it
     * exactly once. Leaving it unassigned, or assigning it twice, is a compile error. Because it
     * is not a constant variable, readers fetch it at run time rather than having it copied in,
     * and it cannot be used as a switch case label.
     */
    public static final int default_audio_placeholder;
    /**
     * Same rules as the field above: assigned once in the static block, read at run time, and not
     * usable as a case label.
     */
    public static final int ic_notification_audio_player;

    // Assigned in the static initializer, so these two are not compile-time constants.
    static {
        // Any read of this field, unlike a read of the constants above, triggers class
        // initialization, so this block has run before the value is seen. The value 0x7f080161
        // matches the alphabetical slot of "default_audio_placeholder": just after
        // common_google_signin_btn_text_light_normal_background at 0x7f08015f, and just before
        // design_fab_background at 0x7f080162.
        default_audio_placeholder = 0x7f080161;
        // The value 0x7f0803b8 also matches its alphabetical slot. It is above
        // ic_mtrl_chip_close_circle at 0x7f0803b4 and below ic_rfplayer_album_art_default at
        // 0x7f0803d7, where "ic_notification" sorts. No other field in the class uses this value.
        ic_notification_audio_player = 0x7f0803b8;
    }
}
