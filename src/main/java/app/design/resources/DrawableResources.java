/*
 * Maps 188 drawable names to fixed int values, one public static final field each, with no
 * methods. The names are in ASCII order and the values rise in that same order, so of any two
 * fields the one declared later holds the larger number. Every field is a compile-time constant,
 * so a class that reads one gets the literal copied in when it is compiled, and a changed value
 * here reaches that class only after it is recompiled.
 */
package app.design.resources;

/**
 * Holds only static int fields, and no field depends on another or on instance state, so a value
 * is read as, for example, DrawableResources.abc_vector_test. Because the values strictly ascend,
 * every one is distinct and any of them can share one switch as case labels.
 */
public final class DrawableResources {
    /**
     * From here through abc_vector_test the 79 values are consecutive: this one is 2131230825 and
     * each line adds one, ending at 2131230903.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230825;
    public static final int abc_action_bar_item_background_material = 2131230826;
    public static final int abc_btn_borderless_material = 2131230827;
    public static final int abc_btn_check_material = 2131230828;
    public static final int abc_btn_check_material_anim = 2131230829;
    /**
     * The _000 and _015 endings are literal parts of these names, and each such pair is two
     * separate fields with adjacent values.
     */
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
    /**
     * abc_ic_ICONS sit inside the consecutive opening run, so each is its offset above
     * abc_ab_share_pack_mtrl_alpha; abc_ic_ab_back_material, for example, is 21 above it.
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
    /**
     * Each dark/light pair in the abc_item_ and abc_list_ entries is two adjacent fields, with
     * _holo_dark one below its _holo_light twin, as here 2131230867 and 2131230868.
     */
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
    public static final int abc_vector_test = 2131230903;
    /**
     * Consecutive numbering stops here. avd_hide_password is 7 above abc_vector_test and
     * avd_show_password is 11 above that, so from here on only the ascending order holds.
     */
    public static final int avd_hide_password = 2131230910;
    public static final int avd_show_password = 2131230921;
    /**
     * The btn_checkbox_ and btn_radio_ fields form one consecutive block of eight, 2131230984 to
     * 2131230991, alternating plain _mtrl names with _to_ names.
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
     * The design_ fields run from 2131231074 to 2131231078, and design_ic_visibility and
     * design_ic_visibility_off are neighbours one apart.
     */
    public static final int design_fab_background = 2131231074;
    public static final int design_ic_visibility = 2131231075;
    public static final int design_ic_visibility_off = 2131231076;
    public static final int design_password_eye = 2131231077;
    public static final int design_snackbar_background = 2131231078;
    /**
     * The ic_ values are spread widely. ic_arrow_back_black_24 is 276 above
     * design_snackbar_background, and later ic_ fields keep rising in jumps.
     */
    public static final int ic_arrow_back_black_24 = 2131231354;
    /**
     * The six ic_call_ fields are consecutive, each base name followed by its _low variant.
     */
    public static final int ic_call_answer = 2131231398;
    public static final int ic_call_answer_low = 2131231399;
    public static final int ic_call_answer_video = 2131231400;
    public static final int ic_call_answer_video_low = 2131231401;
    public static final int ic_call_decline = 2131231402;
    public static final int ic_call_decline_low = 2131231403;
    public static final int ic_clear_black_24 = 2131231437;
    public static final int ic_clock_black_24dp = 2131231438;
    public static final int ic_keyboard_black_24dp = 2131231513;
    /**
     * The ic_m3_chip_ and ic_mtrl_ fields are separate sets with separate values, so choosing the
     * m3 name or the mtrl name changes the number passed on.
     */
    public static final int ic_m3_chip_check = 2131231523;
    public static final int ic_m3_chip_checked_circle = 2131231524;
    public static final int ic_m3_chip_close = 2131231525;
    public static final int ic_mtrl_checked_circle = 2131231665;
    public static final int ic_mtrl_chip_checked_black = 2131231666;
    public static final int ic_mtrl_chip_checked_circle = 2131231667;
    public static final int ic_mtrl_chip_close_circle = 2131231668;
    public static final int ic_search_black_24 = 2131231716;
    public static final int indeterminate_static = 2131231788;
    /**
     * The m3_ block is consecutive from 2131231804 to 2131231814. Its m3_avd_hide_password and
     * m3_avd_show_password differ from the unprefixed avd_ pair above.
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
     * The material_ fields start two above the last m3_ value, at 2131231816, and run
     * consecutively to 2131231825.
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
     * From mtrl_bottomsheet_drag_handle to notification_oversize_large_icon_bg, each value is one
     * above the line before: 47 lines from 2131231855 to 2131231901.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231855;
    public static final int mtrl_checkbox_button = 2131231856;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231857;
    public static final int mtrl_checkbox_button_icon = 2131231858;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231859;
    /**
     * Word order in these compound names matters. mtrl_checkbox_button_icon_checked_unchecked is
     * 2131231860 while mtrl_checkbox_button_icon_unchecked_checked is 2131231863.
     */
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231860;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231861;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231862;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231863;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231864;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231865;
    public static final int mtrl_dialog_background = 2131231866;
    public static final int mtrl_dropdown_arrow = 2131231867;
    /**
     * mtrl_ic_checkbox_checked and mtrl_ic_checkbox_unchecked are separate from the btn_checkbox_
     * and mtrl_checkbox_button_ fields; similar names here never share a value.
     */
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
    /**
     * mtrl_switch_thumb_checked_pressed (2131231881) and mtrl_switch_thumb_pressed_checked
     * (2131231884) are separate fields, so swapping the words in a name selects a different value.
     */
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
    /**
     * notification_bg is followed by _low, _low_normal, _low_pressed, _normal and _normal_pressed,
     * each one higher.
     */
    public static final int notification_bg = 2131231894;
    public static final int notification_bg_low = 2131231895;
    public static final int notification_bg_low_normal = 2131231896;
    public static final int notification_bg_low_pressed = 2131231897;
    public static final int notification_bg_normal = 2131231898;
    public static final int notification_bg_normal_pressed = 2131231899;
    public static final int notification_icon_background = 2131231900;
    public static final int notification_oversize_large_icon_bg = 2131231901;
    /**
     * notification_template_icon_bg sits two above notification_oversize_large_icon_bg, which ends
     * the long consecutive run; the next three follow it by one each.
     */
    public static final int notification_template_icon_bg = 2131231903;
    public static final int notification_template_icon_low_bg = 2131231904;
    public static final int notification_tile_bg = 2131231905;
    public static final int notify_panel_notification_icon_bg = 2131231906;
    /**
     * The last three values, 2131232043 to 2131232045, are consecutive and the highest here.
     */
    public static final int test_level_drawable = 2131232043;
    public static final int tooltip_frame_dark = 2131232044;
    public static final int tooltip_frame_light = 2131232045;
}
