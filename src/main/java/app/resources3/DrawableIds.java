/*
 * Holds a flat table of named int constants, one per drawable, which other code reads by name
 * instead of writing the number itself. No method touches them: every member is a public static
 * final int, so the fields are the whole interface, with no state to set up and no order of calls
 * to keep. Names run in ascending character order, and the values rise with them. All values share
 * the upper bits 0x7f08 and fall into several runs of consecutive numbers separated by unused
 * values.
 */
package app.resources3;

/**
 * Resource lookup ids for drawables.
 */
public final class DrawableIds {
    /**
     * Each field is a compile-time constant, so code that reads
     * DrawableIds.abc_ab_share_pack_mtrl_alpha gets the number 0x7f080069 written into its own
     * class file. A changed value here reaches that code only once it is recompiled. In decimal
     * this first value is 2130706432 + 524288 + 105 = 2131230825, which is the form a log or
     * debugger shows.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080069;
    /**
     * In this first run the value climbs by exactly one per field: 0x7f0800b7 minus 0x7f080069 is
     * 78 steps, which matches the 79 names from abc_ab_share_pack_mtrl_alpha to abc_vector_test.
     */
    public final static int abc_action_bar_item_background_material = 0x7f08006a;
    public final static int abc_btn_borderless_material = 0x7f08006b;
    public final static int abc_btn_check_material = 0x7f08006c;
    public final static int abc_btn_check_material_anim = 0x7f08006d;
    /**
     * Names that differ only in a numeric suffix, such as _000 and _015 here, are separate
     * constants with separate values. Nothing in the class computes one from the other, so code
     * that wants a particular one must name it.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08006e;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08006f;
    public final static int abc_btn_colored_material = 0x7f080070;
    public final static int abc_btn_default_mtrl_shape = 0x7f080071;
    public final static int abc_btn_radio_material = 0x7f080072;
    public final static int abc_btn_radio_material_anim = 0x7f080073;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080074;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080075;
    /**
     * The suffixes _00001 and _00012 belong to the names only. The two values still differ by
     * exactly one (0x7f080076, 0x7f080077), like every neighbouring pair in this run.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080076;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080077;
    public final static int abc_cab_background_internal_bg = 0x7f080078;
    public final static int abc_cab_background_top_material = 0x7f080079;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f08007a;
    public final static int abc_control_background_material = 0x7f08007b;
    public final static int abc_dialog_material_background = 0x7f08007c;
    public final static int abc_edit_text_material = 0x7f08007d;
    public final static int abc_ic_ab_back_material = 0x7f08007e;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08007f;
    public final static int abc_ic_clear_material = 0x7f080080;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080081;
    public final static int abc_ic_go_search_api_material = 0x7f080082;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080083;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f080084;
    public final static int abc_ic_menu_overflow_material = 0x7f080085;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080086;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080087;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080088;
    public final static int abc_ic_search_api_material = 0x7f080089;
    public final static int abc_ic_voice_search_api_material = 0x7f08008a;
    public final static int abc_item_background_holo_dark = 0x7f08008b;
    public final static int abc_item_background_holo_light = 0x7f08008c;
    public final static int abc_list_divider_material = 0x7f08008d;
    public final static int abc_list_divider_mtrl_alpha = 0x7f08008e;
    public final static int abc_list_focused_holo = 0x7f08008f;
    public final static int abc_list_longpressed_holo = 0x7f080090;
    public final static int abc_list_pressed_holo_dark = 0x7f080091;
    public final static int abc_list_pressed_holo_light = 0x7f080092;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f080093;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f080094;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f080095;
    public final static int abc_list_selector_disabled_holo_light = 0x7f080096;
    /**
     * Dark and light variants are distinct ids one apart. Choosing between them is left to the
     * caller, since no field or method here maps one to the other.
     */
    public final static int abc_list_selector_holo_dark = 0x7f080097;
    public final static int abc_list_selector_holo_light = 0x7f080098;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080099;
    public final static int abc_popup_background_mtrl_mult = 0x7f08009a;
    public final static int abc_ratingbar_indicator_material = 0x7f08009b;
    public final static int abc_ratingbar_material = 0x7f08009c;
    public final static int abc_ratingbar_small_material = 0x7f08009d;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f08009e;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009f;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800a0;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f0800a1;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f0800a2;
    public final static int abc_seekbar_thumb_material = 0x7f0800a3;
    public final static int abc_seekbar_tick_mark_material = 0x7f0800a4;
    public final static int abc_seekbar_track_material = 0x7f0800a5;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f0800a6;
    public final static int abc_spinner_textfield_background_material = 0x7f0800a7;
    public final static int abc_star_black_48dp = 0x7f0800a8;
    public final static int abc_star_half_black_48dp = 0x7f0800a9;
    public final static int abc_switch_thumb_material = 0x7f0800aa;
    public final static int abc_switch_track_mtrl_alpha = 0x7f0800ab;
    public final static int abc_tab_indicator_material = 0x7f0800ac;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f0800ad;
    public final static int abc_text_cursor_material = 0x7f0800ae;
    public final static int abc_text_select_handle_left_mtrl = 0x7f0800af;
    public final static int abc_text_select_handle_middle_mtrl = 0x7f0800b0;
    public final static int abc_text_select_handle_right_mtrl = 0x7f0800b1;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f0800b2;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f0800b3;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b4;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f0800b5;
    public final static int abc_textfield_search_material = 0x7f0800b6;
    /**
     * This ends the first contiguous run. The next field jumps from 0x7f0800b7 to 0x7f0800be, a
     * gap of 7, so no field here holds any of the six values 0x7f0800b8 to 0x7f0800bd.
     */
    public final static int abc_vector_test = 0x7f0800b7;
    /**
     * Neighbouring names need not hold neighbouring values: avd_hide_password and
     * avd_show_password are 0xc9 - 0xbe = 11 apart. Adding an offset to one id gives another only
     * inside a run whose values are visibly consecutive.
     */
    public final static int avd_hide_password = 0x7f0800be;
    public final static int avd_show_password = 0x7f0800c9;
    /**
     * Eight consecutive values, 0x7f080108 to 0x7f08010f, cover the checkbox and radio entries in
     * the same order as their names.
     */
    public final static int btn_checkbox_checked_mtrl = 0x7f080108;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080109;
    public final static int btn_checkbox_unchecked_mtrl = 0x7f08010a;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08010b;
    public final static int btn_radio_off_mtrl = 0x7f08010c;
    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f08010d;
    public final static int btn_radio_on_mtrl = 0x7f08010e;
    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f08010f;
    /**
     * This run has 19 fields from 0x7f08014d to 0x7f08015f. Since 0x15f minus 0x14d is 0x12, or 18
     * steps, no value inside it is skipped.
     */
    public final static int common_full_open_on_phone = 0x7f08014d;
    public final static int common_google_signin_btn_icon_dark = 0x7f08014e;
    public final static int common_google_signin_btn_icon_dark_focused = 0x7f08014f;
    public final static int common_google_signin_btn_icon_dark_normal = 0x7f080150;
    public final static int common_google_signin_btn_icon_dark_normal_background = 0x7f080151;
    public final static int common_google_signin_btn_icon_disabled = 0x7f080152;
    public final static int common_google_signin_btn_icon_light = 0x7f080153;
    public final static int common_google_signin_btn_icon_light_focused = 0x7f080154;
    public final static int common_google_signin_btn_icon_light_normal = 0x7f080155;
    public final static int common_google_signin_btn_icon_light_normal_background = 0x7f080156;
    public final static int common_google_signin_btn_text_dark = 0x7f080157;
    public final static int common_google_signin_btn_text_dark_focused = 0x7f080158;
    public final static int common_google_signin_btn_text_dark_normal = 0x7f080159;
    public final static int common_google_signin_btn_text_dark_normal_background = 0x7f08015a;
    public final static int common_google_signin_btn_text_disabled = 0x7f08015b;
    public final static int common_google_signin_btn_text_light = 0x7f08015c;
    public final static int common_google_signin_btn_text_light_focused = 0x7f08015d;
    public final static int common_google_signin_btn_text_light_normal = 0x7f08015e;
    public final static int common_google_signin_btn_text_light_normal_background = 0x7f08015f;
    /**
     * These five values follow 0x7f08015f after skipping two, running from 0x7f080162 through
     * 0x7f080166.
     */
    public final static int design_fab_background = 0x7f080162;
    public final static int design_ic_visibility = 0x7f080163;
    public final static int design_ic_visibility_off = 0x7f080164;
    public final static int design_password_eye = 0x7f080165;
    public final static int design_snackbar_background = 0x7f080166;
    /**
     * This is the largest jump in the table: from 0x7f080166 to 0x7f080276 is 0x110, or 272.
     */
    public final static int googleg_disabled_color_18 = 0x7f080276;
    public final static int googleg_standard_color_18 = 0x7f080277;
    /**
     * ic_clock_black_24dp and ic_keyboard_black_24dp stand alone at 0x7f0802ce and 0x7f080319,
     * which are 0x4b (75) apart. Neither has a neighbour in the table one value away.
     */
    public final static int ic_clock_black_24dp = 0x7f0802ce;
    public final static int ic_keyboard_black_24dp = 0x7f080319;
    public final static int ic_m3_chip_check = 0x7f080323;
    public final static int ic_m3_chip_checked_circle = 0x7f080324;
    public final static int ic_m3_chip_close = 0x7f080325;
    /**
     * Four consecutive values, 0x7f0803b1 to 0x7f0803b4, start 0x8c (140) above the previous
     * field's 0x7f080325.
     */
    public final static int ic_mtrl_checked_circle = 0x7f0803b1;
    public final static int ic_mtrl_chip_checked_black = 0x7f0803b2;
    public final static int ic_mtrl_chip_checked_circle = 0x7f0803b3;
    public final static int ic_mtrl_chip_close_circle = 0x7f0803b4;
    /**
     * Seven consecutive values run from 0x7f080440 to 0x7f080446.
     */
    public final static int m3_popupmenu_background_overlay = 0x7f080440;
    public final static int m3_radiobutton_ripple = 0x7f080441;
    public final static int m3_selection_control_ripple = 0x7f080442;
    public final static int m3_tabs_background = 0x7f080443;
    public final static int m3_tabs_line_indicator = 0x7f080444;
    public final static int m3_tabs_rounded_line_indicator = 0x7f080445;
    public final static int m3_tabs_transparent_background = 0x7f080446;
    /**
     * The table resumes at 0x7f080448, so no field holds 0x7f080447. From here ten fields take
     * 0x7f080448 through 0x7f080451 without a skip.
     */
    public final static int material_cursor_drawable = 0x7f080448;
    public final static int material_ic_calendar_black_24dp = 0x7f080449;
    public final static int material_ic_clear_black_24dp = 0x7f08044a;
    public final static int material_ic_edit_black_24dp = 0x7f08044b;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08044c;
    public final static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08044d;
    public final static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08044e;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08044f;
    public final static int material_ic_menu_arrow_down_black_24dp = 0x7f080450;
    public final static int material_ic_menu_arrow_up_black_24dp = 0x7f080451;
    /**
     * Values 0x7f08047a to 0x7f08047e run by one. The next field, mtrl_ic_error, sits four higher
     * at 0x7f080482, so 0x7f08047f to 0x7f080481 have no name here.
     */
    public final static int mtrl_dialog_background = 0x7f08047a;
    public final static int mtrl_dropdown_arrow = 0x7f08047b;
    public final static int mtrl_ic_arrow_drop_down = 0x7f08047c;
    public final static int mtrl_ic_arrow_drop_up = 0x7f08047d;
    public final static int mtrl_ic_cancel = 0x7f08047e;
    public final static int mtrl_ic_error = 0x7f080482;
    /**
     * Three consecutive values end at 0x7f080486, and then mtrl_tabs_default_indicator jumps 13
     * higher, to 0x7f080493.
     */
    public final static int mtrl_navigation_bar_item_background = 0x7f080484;
    public final static int mtrl_popupmenu_background = 0x7f080485;
    public final static int mtrl_popupmenu_background_overlay = 0x7f080486;
    public final static int mtrl_tabs_default_indicator = 0x7f080493;
    /**
     * Nine fields from 0x7f080494 to 0x7f08049c advance by one each, carrying straight on from the
     * 0x7f080493 just above.
     */
    public final static int navigation_empty_icon = 0x7f080494;
    public final static int notification_action_background = 0x7f080495;
    public final static int notification_bg = 0x7f080496;
    public final static int notification_bg_low = 0x7f080497;
    public final static int notification_bg_low_normal = 0x7f080498;
    public final static int notification_bg_low_pressed = 0x7f080499;
    public final static int notification_bg_normal = 0x7f08049a;
    public final static int notification_bg_normal_pressed = 0x7f08049b;
    public final static int notification_icon_background = 0x7f08049c;
    /**
     * This skips 0x7f08049d and 0x7f08049e, after which four consecutive values end at 0x7f0804a2.
     */
    public final static int notification_template_icon_bg = 0x7f08049f;
    public final static int notification_template_icon_low_bg = 0x7f0804a0;
    public final static int notification_tile_bg = 0x7f0804a1;
    public final static int notify_panel_notification_icon_bg = 0x7f0804a2;
    /**
     * Three values start at 0x7f08052b, after a jump of 0x89 (137) from 0x7f0804a2.
     */
    public final static int test_level_drawable = 0x7f08052b;
    public final static int tooltip_frame_dark = 0x7f08052c;
    public final static int tooltip_frame_light = 0x7f08052d;
    /**
     * The final run is the longest after the first: 30 fields from 0x7f080530 to 0x7f08054d, a
     * span of 0x1d (29) steps, one per field.
     */
    public final static int ua_ic_close = 0x7f080530;
    public final static int ua_ic_close_white = 0x7f080531;
    public final static int ua_ic_image_placeholder = 0x7f080532;
    public final static int ua_ic_notification_button_accept = 0x7f080533;
    public final static int ua_ic_notification_button_add = 0x7f080534;
    public final static int ua_ic_notification_button_book = 0x7f080535;
    public final static int ua_ic_notification_button_cart = 0x7f080536;
    public final static int ua_ic_notification_button_copy = 0x7f080537;
    public final static int ua_ic_notification_button_decline = 0x7f080538;
    public final static int ua_ic_notification_button_download = 0x7f080539;
    public final static int ua_ic_notification_button_event = 0x7f08053a;
    public final static int ua_ic_notification_button_follow = 0x7f08053b;
    public final static int ua_ic_notification_button_happy = 0x7f08053c;
    public final static int ua_ic_notification_button_info = 0x7f08053d;
    public final static int ua_ic_notification_button_open_browser = 0x7f08053e;
    public final static int ua_ic_notification_button_remind = 0x7f08053f;
    public final static int ua_ic_notification_button_sad = 0x7f080540;
    public final static int ua_ic_notification_button_save = 0x7f080541;
    public final static int ua_ic_notification_button_search = 0x7f080542;
    public final static int ua_ic_notification_button_send = 0x7f080543;
    public final static int ua_ic_notification_button_share = 0x7f080544;
    public final static int ua_ic_notification_button_thumbs_down = 0x7f080545;
    public final static int ua_ic_notification_button_thumbs_up = 0x7f080546;
    public final static int ua_ic_notification_button_unfollow = 0x7f080547;
    public final static int ua_ic_urbanairship_notification = 0x7f080548;
    public final static int ua_layout_ic_arrow_back = 0x7f080549;
    public final static int ua_layout_ic_arrow_forward = 0x7f08054a;
    public final static int ua_layout_ic_check = 0x7f08054b;
    public final static int ua_layout_ic_close = 0x7f08054c;
    /**
     * This is the highest value in the class. The range from 0x7f080069 up to 0x7f08054d covers
     * 0x4e4 + 1 = 1253 values, and 197 of them have a field here.
     */
    public final static int ua_layout_imagebutton_ripple = 0x7f08054d;
}
