/*
 * Holds a fixed table of named int identifiers that other code reads through static fields; no
 * value changes once the class has been initialized. Most fields get their number on the
 * declaration and so are compile-time constants. The rest are blank finals that the static block
 * at the bottom assigns once, when the class is initialized. The two kinds behave differently for
 * callers: a constant is copied into the code that reads it, while a blank final is read from this
 * class at run time. In this listing the values rise as the names go in alphabetical order, with
 * gaps between some neighbours.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler supplies
 * a default public one, but every member is static and an instance adds nothing.
 */
public final class DrawableResources {
    /**
     * Initialized with a literal on its declaration, so this field is a constant variable. Any
     * class that reads it has the number compiled into its own code, and a changed value reaches
     * that class only after that class is recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230825;
    public static final int abc_action_bar_item_background_material = 2131230826;
    public static final int abc_btn_borderless_material = 2131230827;
    public static final int abc_btn_check_material = 2131230828;
    /**
     * The _anim entries here and below sit on the number right after the entry they are named for,
     * for example 2131230828 and then 2131230829.
     */
    public static final int abc_btn_check_material_anim = 2131230829;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230830;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230831;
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
     * Closes a gapless run that starts at abc_ab_share_pack_mtrl_alpha: 2131230903 - 2131230825 +
     * 1 = 79, which equals the 79 names in the run, so no number between its ends is unused.
     */
    public static final int abc_vector_test = 2131230903;
    /**
     * The value skips 2131230904 through 2131230909; no field in this class, declared here or
     * assigned in the static block, holds those numbers.
     */
    public static final int avd_hide_password = 2131230910;
    public static final int avd_show_password = 2131230921;
    public static final int bg_border = 2131230930;
    /**
     * Blank final that gets its value, 2131230940, from the static block. It is therefore not a
     * constant variable and cannot be a switch case label or an annotation element value. Reading
     * it makes the JVM initialize this class first if that has not happened yet.
     */
    public static final int bg_countdown;
    public static final int bg_default_card_shuffle = 2131230943;
    /**
     * Another blank final, assigned 2131230945 in the static block. It lies between
     * bg_default_card_shuffle (2131230943) and btn_checkbox_checked_mtrl (2131230984), so the
     * rising order holds across both kinds of field.
     */
    public static final int bg_fallback_card_shuffle;
    /**
     * Eight consecutive values, 2131230984 to 2131230991. The names alternate between a still
     * state and a transition from that state to the other one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230984;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230985;
    public static final int btn_checkbox_unchecked_mtrl = 2131230986;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230987;
    public static final int btn_radio_off_mtrl = 2131230988;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230989;
    public static final int btn_radio_on_mtrl = 2131230990;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230991;
    /**
     * chevron at 2131231051 and circle at 2131231052 lead straight into the common_ group, so
     * 2131231051 through 2131231071 are all in use: 21 numbers for 21 names.
     */
    public static final int chevron = 2131231051;
    public static final int circle = 2131231052;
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
    public static final int common_google_signin_btn_text_light_normal_background = 2131231071;
    /**
     * 2131231072 and 2131231073 are held by no field. The five design_ entries from here take
     * 2131231074 through 2131231078 without a break.
     */
    public static final int design_fab_background = 2131231074;
    public static final int design_ic_visibility = 2131231075;
    public static final int design_ic_visibility_off = 2131231076;
    public static final int design_password_eye = 2131231077;
    public static final int design_snackbar_background = 2131231078;
    /**
     * Blank final, set to 2131231199 in the static block. With fallback_thumbnail_article at
     * 2131231200 it comes before fond at 2131231203 in the rising order.
     */
    public static final int fallback_image_live_post;
    public static final int fallback_thumbnail_article;
    /**
     * 2131231204 goes unused. The ftv_login_ group that follows takes 2131231205 through
     * 2131231233 without a break: 29 numbers for 29 names.
     */
    public static final int fond = 2131231203;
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
    public static final int ftv_login_top_shadow = 2131231233;
    /**
     * Jumps from 2131231233 to 2131231348. No field here holds any of the 114 numbers in between
     * (1348 - 1233 - 1).
     */
    public static final int ftv_radio_button_text_color = 2131231348;
    public static final int googleg_disabled_color_18 = 2131231350;
    public static final int googleg_standard_color_18 = 2131231351;
    /**
     * The ic_ names mix both kinds of field. ic_arrow_up_circular carries its value here, while
     * its neighbour ic_arrow_up is a blank final, yet the numbers still rise in name order across
     * both: 2131231373, then 2131231374.
     */
    public static final int ic_arrow_back_black_24 = 2131231354;
    public static final int ic_arrow_down_24dp = 2131231358;
    public static final int ic_arrow_down_24x24 = 2131231359;
    /**
     * Its value, 2131231364, exists only once the static block has run. Where a compile-time
     * constant is required, such as a switch label, only fields initialized on their declaration
     * qualify.
     */
    public static final int ic_arrow_left_white;
    public static final int ic_arrow_right_circular;
    public static final int ic_arrow_up;
    public static final int ic_arrow_up_circular = 2131231374;
    public static final int ic_avatar;
    public static final int ic_back_left = 2131231380;
    public static final int ic_baseline_visibility_off_24 = 2131231382;
    public static final int ic_baseline_visibility_on_24 = 2131231383;
    public static final int ic_bell_outlined;
    public static final int ic_bookmark_status_off;
    public static final int ic_bookmark_status_on;
    public static final int ic_bottom_sheet_indicator;
    public static final int ic_call_answer = 2131231398;
    public static final int ic_call_answer_low = 2131231399;
    public static final int ic_call_answer_video = 2131231400;
    public static final int ic_call_answer_video_low = 2131231401;
    public static final int ic_call_decline = 2131231402;
    public static final int ic_call_decline_low = 2131231403;
    public static final int ic_camera_outlined;
    /**
     * The ic_card_ blank finals from ic_card_audio to ic_card_tv get the consecutive values
     * 2131231406 through 2131231414 in the static block. ic_cartouche_shuffle continues with
     * 2131231415 on its own declaration.
     */
    public static final int ic_card_audio;
    public static final int ic_card_feature;
    public static final int ic_card_mot_alphamo;
    public static final int ic_card_mot_croise;
    public static final int ic_card_mot_fleche;
    public static final int ic_card_mot_mystere;
    public static final int ic_card_solitaire;
    public static final int ic_card_sudoko;
    public static final int ic_card_tv;
    public static final int ic_cartouche_shuffle = 2131231415;
    public static final int ic_chat_outlined;
    public static final int ic_check_black;
    public static final int ic_check_circular;
    /**
     * Keeps its value here, while its neighbours ic_check_circular (2131231419) and
     * ic_check_success_circular (2131231421) are assigned in the static block. Moving a field from
     * one kind to the other changes whether readers compile the number into their own code.
     */
    public static final int ic_check_mark = 2131231420;
    public static final int ic_check_success_circular;
    public static final int ic_chevron_down;
    public static final int ic_chevron_left = 2131231424;
    public static final int ic_chevron_right;
    public static final int ic_chevron_up;
    public static final int ic_clear_black_24 = 2131231437;
    public static final int ic_clock_black_24dp = 2131231438;
    public static final int ic_close;
    public static final int ic_cross;
    public static final int ic_dot;
    public static final int ic_error_circular;
    public static final int ic_flame = 2131231456;
    public static final int ic_gallery_outlined;
    public static final int ic_hidden;
    public static final int ic_info_circular;
    public static final int ic_info_outlined;
    public static final int ic_instructive;
    public static final int ic_jump_minus_10;
    public static final int ic_jump_plus_10;
    public static final int ic_keyboard_black_24dp = 2131231513;
    public static final int ic_loader;
    public static final int ic_logo_app = 2131231518;
    public static final int ic_logo_franceinfo = 2131231519;
    public static final int ic_m3_chip_check = 2131231523;
    public static final int ic_m3_chip_checked_circle = 2131231524;
    public static final int ic_m3_chip_close = 2131231525;
    /**
     * After ic_m3_chip_close at 2131231525 the next number in the class is 2131231665. None of the
     * 139 values in between is held by any field.
     */
    public static final int ic_mtrl_checked_circle = 2131231665;
    public static final int ic_mtrl_chip_checked_black = 2131231666;
    public static final int ic_mtrl_chip_checked_circle = 2131231667;
    public static final int ic_mtrl_chip_close_circle = 2131231668;
    public static final int ic_pause_white;
    public static final int ic_play_white;
    public static final int ic_plus;
    public static final int ic_radio_mask;
    public static final int ic_radio_mask_black;
    /**
     * Blank and constant fields alternate through this stretch: ic_radio_pause 2131231694 (static
     * block), ic_radio_pause_filled 2131231695 (here), ic_radio_play 2131231696 (static block),
     * ic_radio_play_filled 2131231697 (here).
     */
    public static final int ic_radio_pause;
    public static final int ic_radio_pause_filled = 2131231695;
    public static final int ic_radio_play;
    public static final int ic_radio_play_filled = 2131231697;
    public static final int ic_rounded_gallery_img = 2131231708;
    public static final int ic_rounder_audio = 2131231711;
    public static final int ic_rounder_gallery;
    public static final int ic_rounder_headphone;
    public static final int ic_rounder_play;
    public static final int ic_search_black_24 = 2131231716;
    public static final int ic_search_outlined;
    public static final int ic_seeless = 2131231722;
    public static final int ic_seemore = 2131231723;
    public static final int ic_stop_black;
    public static final int ic_timer_outlined;
    public static final int ic_timer_shuffle = 2131231735;
    public static final int ic_trash;
    public static final int ic_volume_mute;
    public static final int ic_volume_unmute;
    public static final int ic_warning = 2131231753;
    public static final int ic_warning_circular;
    public static final int ic_weather_outlined = 2131231756;
    public static final int ic_weather_setting;
    /**
     * icn_badge_live and icn_playlist are the only icn_ fields initialized on their declaration.
     * Each other icn_ field is a blank final set in the static block.
     */
    public static final int icn_badge_live = 2131231761;
    public static final int icn_cross;
    public static final int icn_edit;
    public static final int icn_filter;
    public static final int icn_headline_outlined;
    public static final int icn_image_outlined;
    public static final int icn_list;
    public static final int icn_partage;
    public static final int icn_partage_pressed;
    public static final int icn_playlist = 2131231772;
    public static final int icn_quotation_mark;
    public static final int icn_quote_live_poste;
    public static final int icn_timer_shuffle;
    public static final int icon_placeholder;
    public static final int img_card_example_1;
    public static final int img_post_holder_card;
    /**
     * From here to notify_panel_notification_icon_bg every field is initialized on its
     * declaration. The m3_, material_, mtrl_ and notification_ entries can therefore all serve as
     * switch labels or annotation values.
     */
    public static final int indeterminate_static = 2131231788;
    public static final int info_circular_outlined = 2131231789;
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
     * 2131231815 goes unused. material_cursor_drawable picks up at 2131231816, and the material_
     * group runs without a break to 2131231825.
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
     * The mtrl_ run starts at 2131231855, after 29 unused numbers. It climbs one by one to
     * 2131231892 at navigation_empty_icon: 1892 - 1855 + 1 = 38 names in a row.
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
     * 2131231902 is skipped. notification_oversize_large_icon_bg holds 2131231901 and this entry
     * holds 2131231903, the only break in the notification_ group.
     */
    public static final int notification_template_icon_bg = 2131231903;
    public static final int notification_template_icon_low_bg = 2131231904;
    public static final int notification_tile_bg = 2131231905;
    public static final int notify_panel_notification_icon_bg = 2131231906;
    /**
     * The last blank finals in the declarations. The static block sets them to 2131231915,
     * 2131231917 and 2131231918 for placeholder_author_live, placeholder_signature_live and
     * play_circular; 2131231916 is held by no field.
     */
    public static final int placeholder_author_live;
    public static final int placeholder_signature_live;
    public static final int play_circular;
    public static final int preference_list_divider_material = 2131231921;
    public static final int shape_24_radius = 2131232003;
    /**
     * Blank final, assigned 2131232026 in the static block, between shape_24_radius at 2131232003
     * and test_level_drawable at 2131232043.
     */
    public static final int shuffle_play_icn;
    /**
     * The listing ends with three consecutive constants, 2131232043 to 2131232045, the highest
     * values in the class.
     */
    public static final int test_level_drawable = 2131232043;
    public static final int tooltip_frame_dark = 2131232044;
    public static final int tooltip_frame_light = 2131232045;

    static {
        // Runs once, when the class is first initialized, and assigns each blank final declared
        // above. The compiler rejects the class if one of them is left unassigned or is assigned
        // twice. So a field added without an initializer needs a line here, and a field given an
        // initializer on its declaration must lose its line here.
        bg_countdown = 2131230940;
        bg_fallback_card_shuffle = 2131230945;
        fallback_image_live_post = 2131231199;
        fallback_thumbnail_article = 2131231200;
        ic_arrow_left_white = 2131231364;
        ic_arrow_right_circular = 2131231371;
        ic_arrow_up = 2131231373;
        ic_avatar = 2131231379;
        ic_bell_outlined = 2131231386;
        ic_bookmark_status_off = 2131231387;
        ic_bookmark_status_on = 2131231388;
        ic_bottom_sheet_indicator = 2131231391;
        ic_camera_outlined = 2131231404;
        ic_card_audio = 2131231406;
        ic_card_feature = 2131231407;
        ic_card_mot_alphamo = 2131231408;
        ic_card_mot_croise = 2131231409;
        ic_card_mot_fleche = 2131231410;
        ic_card_mot_mystere = 2131231411;
        ic_card_solitaire = 2131231412;
        ic_card_sudoko = 2131231413;
        ic_card_tv = 2131231414;
        ic_chat_outlined = 2131231416;
        ic_check_black = 2131231418;
        ic_check_circular = 2131231419;
        ic_check_success_circular = 2131231421;
        ic_chevron_down = 2131231423;
        ic_chevron_right = 2131231425;
        ic_chevron_up = 2131231429;
        // A switch cannot use ic_close as a case label, because the field only receives 2131231439
        // here at run time. An equality test in an if statement against the field works.
        ic_close = 2131231439;
        ic_cross = 2131231448;
        ic_dot = 2131231452;
        ic_error_circular = 2131231455;
        ic_gallery_outlined = 2131231464;
        ic_hidden = 2131231497;
        ic_info_circular = 2131231506;
        ic_info_outlined = 2131231507;
        ic_instructive = 2131231509;
        ic_jump_minus_10 = 2131231510;
        ic_jump_plus_10 = 2131231511;
        ic_loader = 2131231516;
        // ic_pause_white gets 2131231675 and ic_play_white 2131231684. The numbers between them
        // belong to no field.
        ic_pause_white = 2131231675;
        ic_play_white = 2131231684;
        ic_plus = 2131231687;
        ic_radio_mask = 2131231692;
        ic_radio_mask_black = 2131231693;
        ic_radio_pause = 2131231694;
        ic_radio_play = 2131231696;
        ic_rounder_gallery = 2131231712;
        ic_rounder_headphone = 2131231713;
        ic_rounder_play = 2131231714;
        ic_search_outlined = 2131231719;
        ic_stop_black = 2131231731;
        ic_timer_outlined = 2131231734;
        ic_trash = 2131231736;
        ic_volume_mute = 2131231751;
        ic_volume_unmute = 2131231752;
        ic_warning_circular = 2131231754;
        ic_weather_setting = 2131231757;
        // The assignments keep the declaration order of the fields, so the values assigned here
        // keep rising from top to bottom as well.
        icn_cross = 2131231762;
        icn_edit = 2131231763;
        icn_filter = 2131231764;
        icn_headline_outlined = 2131231765;
        icn_image_outlined = 2131231766;
        icn_list = 2131231767;
        icn_partage = 2131231769;
        icn_partage_pressed = 2131231770;
        icn_quotation_mark = 2131231774;
        icn_quote_live_poste = 2131231775;
        icn_timer_shuffle = 2131231776;
        icon_placeholder = 2131231779;
        img_card_example_1 = 2131231783;
        img_post_holder_card = 2131231787;
        placeholder_author_live = 2131231915;
        placeholder_signature_live = 2131231917;
        play_circular = 2131231918;
        // The final assignment, 2131232026. Until this block finishes, no caller can observe any
        // blank final of this class.
        shuffle_play_icn = 2131232026;
    }
}
