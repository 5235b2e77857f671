/*
 * Holds a fixed table of named int constants, grouped by name prefix, whose hexadecimal values
 * rise as the names advance in character order, with jumps between groups. Most fields get their
 * value where they are declared and are compile-time constants. The rest are blank finals that
 * receive their values in the static initializer at the end. Other classes inline the first kind
 * as literals and can use them as switch case labels. The second kind is read at run time and
 * first makes the class initialise, which runs the static block once.
 */
package app.res;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance carries
 * no state because every declared field is static. Being final, the class cannot be extended.
 * Reading an in-place field such as abc_switch_padding from another class is replaced by its
 * literal at compile time and does not initialise Dimen. Reading a blank final such as
 * card_icon_size does initialise Dimen, so the static block runs before the value is returned.
 */
public final class Dimen {
    /**
     * The abc_ group spans 0x7f070007 to 0x7f070057 across 81 fields. Since 0x57 minus 0x07 is
     * 0x50, or 80, no number is skipped inside the group. All of these are set in place, so their
     * values are copied into any class compiled against them. If one of these numbers changes,
     * classes compiled earlier keep the old literal until they are recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material=0x7f070007;
    public static final int abc_action_bar_content_inset_with_nav=0x7f070008;
    public static final int abc_action_bar_default_height_material=0x7f070009;
    public static final int abc_action_bar_default_padding_end_material=0x7f07000a;
    public static final int abc_action_bar_default_padding_start_material=0x7f07000b;
    public static final int abc_action_bar_elevation_material=0x7f07000c;
    public static final int abc_action_bar_icon_vertical_padding_material=0x7f07000d;
    public static final int abc_action_bar_overflow_padding_end_material=0x7f07000e;
    public static final int abc_action_bar_overflow_padding_start_material=0x7f07000f;
    public static final int abc_action_bar_stacked_max_height=0x7f070010;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f070011;
    public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f070012;
    public static final int abc_action_bar_subtitle_top_margin_material=0x7f070013;
    public static final int abc_action_button_min_height_material=0x7f070014;
    public static final int abc_action_button_min_width_material=0x7f070015;
    public static final int abc_action_button_min_width_overflow_material=0x7f070016;
    public static final int abc_alert_dialog_button_bar_height=0x7f070017;
    public static final int abc_alert_dialog_button_dimen=0x7f070018;
    public static final int abc_button_inset_horizontal_material=0x7f070019;
    public static final int abc_button_inset_vertical_material=0x7f07001a;
    public static final int abc_button_padding_horizontal_material=0x7f07001b;
    public static final int abc_button_padding_vertical_material=0x7f07001c;
    public static final int abc_cascading_menus_min_smallest_width=0x7f07001d;
    /**
     * Names sort by character code, which puts abc_config_prefDialogWidth at 0x7f07001e just
     * before abc_control_corner_material at 0x7f07001f. The comparison is settled at the fourth
     * letter of the second word, f before t. The capital D later in the name plays no part in the
     * ordering.
     */
    public static final int abc_config_prefDialogWidth=0x7f07001e;
    public static final int abc_control_corner_material=0x7f07001f;
    public static final int abc_control_inset_material=0x7f070020;
    public static final int abc_control_padding_material=0x7f070021;
    public static final int abc_dialog_corner_radius_material=0x7f070022;
    public static final int abc_dialog_fixed_height_major=0x7f070023;
    public static final int abc_dialog_fixed_height_minor=0x7f070024;
    public static final int abc_dialog_fixed_width_major=0x7f070025;
    public static final int abc_dialog_fixed_width_minor=0x7f070026;
    public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f070027;
    public static final int abc_dialog_list_padding_top_no_title=0x7f070028;
    public static final int abc_dialog_min_width_major=0x7f070029;
    public static final int abc_dialog_min_width_minor=0x7f07002a;
    public static final int abc_dialog_padding_material=0x7f07002b;
    public static final int abc_dialog_padding_top_material=0x7f07002c;
    public static final int abc_dialog_title_divider_material=0x7f07002d;
    /**
     * Although these two names end in alpha, each field holds an int such as 0x7f07002e, taken
     * from the same series as the sizes around it. It is not a fraction between zero and one, so
     * arithmetic on the field itself yields no opacity.
     */
    public static final int abc_disabled_alpha_material_dark=0x7f07002e;
    public static final int abc_disabled_alpha_material_light=0x7f07002f;
    public static final int abc_dropdownitem_icon_width=0x7f070030;
    public static final int abc_dropdownitem_text_padding_left=0x7f070031;
    public static final int abc_dropdownitem_text_padding_right=0x7f070032;
    public static final int abc_edit_text_inset_bottom_material=0x7f070033;
    public static final int abc_edit_text_inset_horizontal_material=0x7f070034;
    public static final int abc_edit_text_inset_top_material=0x7f070035;
    public static final int abc_floating_window_z=0x7f070036;
    public static final int abc_list_item_height_large_material=0x7f070037;
    public static final int abc_list_item_height_material=0x7f070038;
    public static final int abc_list_item_height_small_material=0x7f070039;
    public static final int abc_list_item_padding_horizontal_material=0x7f07003a;
    public static final int abc_panel_menu_list_width=0x7f07003b;
    public static final int abc_progress_bar_height_material=0x7f07003c;
    public static final int abc_search_view_preferred_height=0x7f07003d;
    public static final int abc_search_view_preferred_width=0x7f07003e;
    public static final int abc_seekbar_track_background_height_material=0x7f07003f;
    public static final int abc_seekbar_track_progress_height_material=0x7f070040;
    public static final int abc_select_dialog_padding_start_material=0x7f070041;
    /**
     * The words big, medium and small sort by their first letters, giving 0x7f070042, 0x7f070043
     * and 0x7f070044 in that order. Because the values follow spelling, comparing these three
     * fields says nothing about the sizes their names mention.
     */
    public static final int abc_star_big=0x7f070042;
    public static final int abc_star_medium=0x7f070043;
    public static final int abc_star_small=0x7f070044;
    public static final int abc_switch_padding=0x7f070045;
    public static final int abc_text_size_body_1_material=0x7f070046;
    public static final int abc_text_size_body_2_material=0x7f070047;
    public static final int abc_text_size_button_material=0x7f070048;
    public static final int abc_text_size_caption_material=0x7f070049;
    /**
     * The four display_ text sizes take 0x7f07004a through 0x7f07004d. The digit in each name
     * tracks the order of the values, but the digit is not the value:
     * abc_text_size_display_1_material holds 0x7f07004a, not 1.
     */
    public static final int abc_text_size_display_1_material=0x7f07004a;
    public static final int abc_text_size_display_2_material=0x7f07004b;
    public static final int abc_text_size_display_3_material=0x7f07004c;
    public static final int abc_text_size_display_4_material=0x7f07004d;
    public static final int abc_text_size_headline_material=0x7f07004e;
    public static final int abc_text_size_large_material=0x7f07004f;
    public static final int abc_text_size_medium_material=0x7f070050;
    public static final int abc_text_size_menu_header_material=0x7f070051;
    public static final int abc_text_size_menu_material=0x7f070052;
    public static final int abc_text_size_small_material=0x7f070053;
    public static final int abc_text_size_subhead_material=0x7f070054;
    public static final int abc_text_size_subtitle_material_toolbar=0x7f070055;
    public static final int abc_text_size_title_material=0x7f070056;
    public static final int abc_text_size_title_material_toolbar=0x7f070057;
    /**
     * appcompat_dialog_background_inset takes 0x7f070066, while the field before it holds
     * 0x7f070057. The fourteen values 0x7f070058 through 0x7f070065 are therefore assigned nowhere
     * in this class, neither here nor in the static block. A new value has to be checked against
     * both places, because they draw on one series.
     */
    public static final int appcompat_dialog_background_inset=0x7f070066;
    /**
     * The body_ fields run from 0x7f07006f to 0x7f070076 in two sets of four: line heights come
     * first, since line_height sorts before text_size. The digits are not the stored values;
     * body_line_height_14 holds 0x7f07006f and body_line_height_16 holds 0x7f070070. The suffix
     * small comes last in each set because a letter's code is higher than any digit's. Eight
     * values, 0x7f070067 through 0x7f07006e, lie unassigned between this group and
     * appcompat_dialog_background_inset.
     */
    public static final int body_line_height_14=0x7f07006f;
    public static final int body_line_height_16=0x7f070070;
    public static final int body_line_height_18=0x7f070071;
    public static final int body_line_height_small=0x7f070072;
    public static final int body_text_size_14=0x7f070073;
    public static final int body_text_size_16=0x7f070074;
    public static final int body_text_size_18=0x7f070075;
    public static final int body_text_size_small=0x7f070076;
    /**
     * browser_actions_context_menu_max_width holds 0x7f070085 and follows body_text_size_small at
     * 0x7f070076. Since 0x85 minus 0x76 is 0xF, fourteen values between them are assigned nowhere
     * in this class. max_width sorts before min_padding because a precedes i, giving 0x7f070085
     * then 0x7f070086.
     */
    public static final int browser_actions_context_menu_max_width=0x7f070085;
    public static final int browser_actions_context_menu_min_padding=0x7f070086;
    /**
     * btn_remove_icon holds 0x7f07008d, six steps past 0x7f070086. The next field in value order
     * is card_back_icon_offset, set to 0x7f070093 in the static block, so five values between
     * them, 0x7f07008e through 0x7f070092, are not assigned here.
     */
    public static final int btn_remove_icon=0x7f07008d;
    /**
     * The card_ group mixes both kinds of field. Eight of its fields are blank finals that take
     * values between 0x7f070093 and 0x7f07009e from the static block. card_icon_padding and
     * card_square_size are set in place at points inside that same range. Java requires each blank
     * static final to be assigned exactly once in a static initializer. Removing or repeating one
     * of those assignments stops compilation rather than leaving the field at zero.
     */
    public static final int card_back_icon_offset;
    public static final int card_back_icon_size;
    public static final int card_feature_height;
    public static final int card_feature_width;
    /**
     * card_feature_width gets 0x7f070096 and card_feature_width_text gets 0x7f070097 in the static
     * block. A name that is a prefix of a longer one sorts first, so the pair keeps the same order
     * among the declarations and among the assignments.
     */
    public static final int card_feature_width_text;
    /**
     * Set in place to 0x7f07009a, this field sits between card_feature_width_text at 0x7f070097
     * and card_icon_size at 0x7f07009b, both assigned in the static block, and 0x7f070098 and
     * 0x7f070099 are skipped. As a compile-time constant, card_icon_padding can appear as a case
     * label. card_icon_size cannot, even though both are declared public static final int.
     */
    public static final int card_icon_padding=0x7f07009a;
    public static final int card_icon_size;
    public static final int card_list_icon_type_size;
    /**
     * card_square_size is set in place to 0x7f07009d. Its neighbours card_list_icon_type_size at
     * 0x7f07009c and card_text_padding at 0x7f07009e both come from the static block, so one
     * in-place value is wedged between two run-time assignments.
     */
    public static final int card_square_size=0x7f07009d;
    public static final int card_text_padding;
    /**
     * cardview_compat_inset_shadow at 0x7f07009f follows directly from card_text_padding at
     * 0x7f07009e, so the series does not restart where the two kinds of field meet. Names starting
     * card_ sort before cardview because the underscore's code, 0x5F, is below that of the letter
     * v.
     */
    public static final int cardview_compat_inset_shadow=0x7f07009f;
    public static final int cardview_default_elevation=0x7f0700a0;
    public static final int cardview_default_radius=0x7f0700a1;
    /**
     * chapo_text_size holds 0x7f0700c8 and follows cardview_default_radius at 0x7f0700a1. Since
     * 0xC8 minus 0xA1 is 0x27, or 39, thirty-eight values between the two are assigned nowhere in
     * this class.
     */
    public static final int chapo_text_size=0x7f0700c8;
    /**
     * clock_face_margin_start at 0x7f0700d2 sits nine values past chapo_text_size. The compat_
     * group after it starts at 0x7f0700e2, which leaves fifteen values between, 0x7f0700d3 through
     * 0x7f0700e1, assigned nowhere in this class.
     */
    public static final int clock_face_margin_start=0x7f0700d2;
    /**
     * The seven compat_ fields run from 0x7f0700e2 to 0x7f0700e8 one step apart. In this group,
     * button insets and paddings sort before control_corner, and control_corner sorts before the
     * two notification sizes.
     */
    public static final int compat_button_inset_horizontal_material=0x7f0700e2;
    public static final int compat_button_inset_vertical_material=0x7f0700e3;
    public static final int compat_button_padding_horizontal_material=0x7f0700e4;
    public static final int compat_button_padding_vertical_material=0x7f0700e5;
    public static final int compat_control_corner_material=0x7f0700e6;
    public static final int compat_notification_large_icon_max_height=0x7f0700e7;
    public static final int compat_notification_large_icon_max_width=0x7f0700e8;
    /**
     * These four contextual_message_ fields are blank finals that take 0x7f070110 through
     * 0x7f070113 from the static block. The field declared before them holds 0x7f0700e8; 0x110
     * minus 0xE8 is 0x28, so thirty-nine values lie between. Reading any one of the four from
     * another class initialises Dimen, which runs the whole static block, not just their four
     * assignments.
     */
    public static final int contextual_message_icon_padding_bottom;
    public static final int contextual_message_icon_padding_end;
    public static final int contextual_message_icon_size;
    public static final int contextual_message_title_padding_bottom;
    /**
     * def_drawer_elevation holds 0x7f070116, skipping 0x7f070114 and 0x7f070115 after the
     * contextual_message_ values. Together with the design_ fields that follow, it covers
     * 0x7f070116 to 0x7f070146. That range is 0x30, or 48, steps across 49 fields, so no value
     * inside it is skipped. def sorts before design because f precedes s.
     */
    public static final int def_drawer_elevation=0x7f070116;
    public static final int design_appbar_elevation=0x7f070117;
    public static final int design_bottom_navigation_active_item_max_width=0x7f070118;
    public static final int design_bottom_navigation_active_item_min_width=0x7f070119;
    public static final int design_bottom_navigation_active_text_size=0x7f07011a;
    public static final int design_bottom_navigation_elevation=0x7f07011b;
    public static final int design_bottom_navigation_height=0x7f07011c;
    public static final int design_bottom_navigation_icon_size=0x7f07011d;
    public static final int design_bottom_navigation_item_max_width=0x7f07011e;
    public static final int design_bottom_navigation_item_min_width=0x7f07011f;
    public static final int design_bottom_navigation_label_padding=0x7f070120;
    public static final int design_bottom_navigation_margin=0x7f070121;
    public static final int design_bottom_navigation_shadow_height=0x7f070122;
    public static final int design_bottom_navigation_text_size=0x7f070123;
    public static final int design_bottom_sheet_elevation=0x7f070124;
    public static final int design_bottom_sheet_modal_elevation=0x7f070125;
    public static final int design_bottom_sheet_peek_height_min=0x7f070126;
    public static final int design_fab_border_width=0x7f070127;
    public static final int design_fab_elevation=0x7f070128;
    public static final int design_fab_image_size=0x7f070129;
    public static final int design_fab_size_mini=0x7f07012a;
    public static final int design_fab_size_normal=0x7f07012b;
    public static final int design_fab_translation_z_hovered_focused=0x7f07012c;
    public static final int design_fab_translation_z_pressed=0x7f07012d;
    public static final int design_navigation_elevation=0x7f07012e;
    public static final int design_navigation_icon_padding=0x7f07012f;
    public static final int design_navigation_icon_size=0x7f070130;
    public static final int design_navigation_item_horizontal_padding=0x7f070131;
    public static final int design_navigation_item_icon_padding=0x7f070132;
    public static final int design_navigation_item_vertical_padding=0x7f070133;
    public static final int design_navigation_max_width=0x7f070134;
    public static final int design_navigation_padding_bottom=0x7f070135;
    public static final int design_navigation_separator_vertical_padding=0x7f070136;
    public static final int design_snackbar_action_inline_max_width=0x7f070137;
    /**
     * The name ends in alpha, yet the field holds the int 0x7f070138 from the same series as the
     * sizes and elevations beside it.
     */
    public static final int design_snackbar_action_text_color_alpha=0x7f070138;
    public static final int design_snackbar_background_corner_radius=0x7f070139;
    public static final int design_snackbar_elevation=0x7f07013a;
    public static final int design_snackbar_extra_spacing_horizontal=0x7f07013b;
    public static final int design_snackbar_max_width=0x7f07013c;
    public static final int design_snackbar_min_width=0x7f07013d;
    public static final int design_snackbar_padding_horizontal=0x7f07013e;
    public static final int design_snackbar_padding_vertical=0x7f07013f;
    /**
     * design_snackbar_padding_vertical at 0x7f07013f precedes
     * design_snackbar_padding_vertical_2lines at 0x7f070140 because a name that is a prefix of
     * another sorts first. The 2lines suffix is just part of the name; each is a single int like
     * every other field here.
     */
    public static final int design_snackbar_padding_vertical_2lines=0x7f070140;
    public static final int design_snackbar_text_size=0x7f070141;
    public static final int design_tab_max_width=0x7f070142;
    public static final int design_tab_scrollable_min_width=0x7f070143;
    public static final int design_tab_text_size=0x7f070144;
    public static final int design_tab_text_size_2line=0x7f070145;
    public static final int design_textinput_caption_translate_y=0x7f070146;
    /**
     * disabled_alpha_material_dark holds 0x7f070181 and follows
     * design_textinput_caption_translate_y at 0x7f070146. Since 0x181 minus 0x146 is 0x3B, or 59,
     * fifty-eight values between them are assigned nowhere in this class.
     */
    public static final int disabled_alpha_material_dark=0x7f070181;
    public static final int disabled_alpha_material_light=0x7f070182;
    /**
     * The three fastscroll_ fields hold 0x7f0701b2 through 0x7f0701b4, forty-seven values past
     * disabled_alpha_material_light at 0x7f070182. The ftv_login_ block then starts at 0x7f0701b7,
     * which leaves 0x7f0701b5 and 0x7f0701b6 assigned nowhere in this class.
     */
    public static final int fastscroll_default_thickness=0x7f0701b2;
    public static final int fastscroll_margin=0x7f0701b3;
    public static final int fastscroll_minimum_range=0x7f0701b4;
    /**
     * The ftv_login_ block covers 0x7f0701b7 to 0x7f0701d8. That is 0x21, or 33, steps across 34
     * fields, so nothing inside is skipped. ftv_login_TextInputInsidePadding comes first because
     * capital T, code 0x54, is below every lower-case letter. It therefore precedes
     * ftv_login_box_corner_radius, even though b comes before t when case is ignored.
     */
    public static final int ftv_login_TextInputInsidePadding=0x7f0701b7;
    public static final int ftv_login_box_corner_radius=0x7f0701b8;
    public static final int ftv_login_date_picker_height=0x7f0701b9;
    public static final int ftv_login_date_picker_scale=0x7f0701ba;
    public static final int ftv_login_dialog_date_picker_size=0x7f0701bb;
    public static final int ftv_login_height_background_ok_button=0x7f0701bc;
    public static final int ftv_login_height_background_snackbar=0x7f0701bd;
    public static final int ftv_login_horizontal_padding=0x7f0701be;
    public static final int ftv_login_horizontal_padding_in_settings_fragment=0x7f0701bf;
    public static final int ftv_login_horizontal_padding_ok_button=0x7f0701c0;
    public static final int ftv_login_indication_transition_y=0x7f0701c1;
    public static final int ftv_login_indicator_content_margin=0x7f0701c2;
    public static final int ftv_login_landing_description_horizontal_margin=0x7f0701c3;
    public static final int ftv_login_landing_description_text_size=0x7f0701c4;
    public static final int ftv_login_loader_dot_ratio=0x7f0701c5;
    public static final int ftv_login_margin_16dp=0x7f0701c6;
    public static final int ftv_login_ok_button_min_height=0x7f0701c7;
    public static final int ftv_login_okbutton_loader=0x7f0701c8;
    public static final int ftv_login_radius_ok_button=0x7f0701c9;
    public static final int ftv_login_radius_ok_button_low=0x7f0701ca;
    public static final int ftv_login_size_loader=0x7f0701cb;
    public static final int ftv_login_small_text_size=0x7f0701cc;
    public static final int ftv_login_snackbar_margin_card=0x7f0701cd;
    /**
     * The three space_between_two_field entries take 0x7f0701ce, 0x7f0701cf and 0x7f0701d0, the
     * bare name first because it is a prefix of the other two. Each stores a positive identifier:
     * the half and minus endings change neither the sign nor the scale of the stored int.
     */
    public static final int ftv_login_space_between_two_field=0x7f0701ce;
    public static final int ftv_login_space_between_two_field_half=0x7f0701cf;
    public static final int ftv_login_space_between_two_field_minus=0x7f0701d0;
    /**
     * ftv_login_standard_text_size holds 0x7f0701d1 and its minus variant holds 0x7f0701d2. The
     * stored ints differ by one, and that difference bears no relation to any size the names
     * mention.
     */
    public static final int ftv_login_standard_text_size=0x7f0701d1;
    public static final int ftv_login_standard_text_size_minus=0x7f0701d2;
    public static final int ftv_login_stroke_width_ok_button=0x7f0701d3;
    public static final int ftv_login_title_margin=0x7f0701d4;
    public static final int ftv_login_title_text_size=0x7f0701d5;
    public static final int ftv_login_vertical_margin=0x7f0701d6;
    public static final int ftv_login_vertical_padding_ok_button=0x7f0701d7;
    public static final int ftv_login_yes_no_button_horizontal_padding=0x7f0701d8;
    /**
     * The h_ fields hold 0x7f0702ab through 0x7f0702b1, one step per digit of the name. The field
     * before them holds 0x7f0701d8; 0x2AB minus 0x1D8 is 0xD3, or 211. That leaves 210 values
     * between them, the widest jump between neighbouring values in this class.
     */
    public static final int h_0=0x7f0702ab;
    public static final int h_1=0x7f0702ac;
    public static final int h_2=0x7f0702ad;
    public static final int h_3=0x7f0702ae;
    public static final int h_4=0x7f0702af;
    public static final int h_5=0x7f0702b0;
    public static final int h_6=0x7f0702b1;
    /**
     * The highlight_ and hint_ fields continue straight from the h_ values, taking 0x7f0702b2 to
     * 0x7f0702b8. Their names end in alpha, but like every field here each holds an int
     * identifier, not a fraction.
     */
    public static final int highlight_alpha_material_colored=0x7f0702b2;
    public static final int highlight_alpha_material_dark=0x7f0702b3;
    public static final int highlight_alpha_material_light=0x7f0702b4;
    public static final int hint_alpha_material_dark=0x7f0702b5;
    public static final int hint_alpha_material_light=0x7f0702b6;
    public static final int hint_pressed_alpha_material_dark=0x7f0702b7;
    public static final int hint_pressed_alpha_material_light=0x7f0702b8;
    /**
     * item_touch_helper_max_drag_scroll_per_frame holds 0x7f07030a, which is 0x52, or 82, past
     * hint_pressed_alpha_material_light at 0x7f0702b8. Eighty-one values in between are therefore
     * assigned nowhere in this class. The three item_touch_helper_ fields run consecutively to
     * 0x7f07030c, and the label_ group starts seven values later.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f07030a;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f07030b;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f07030c;
    /**
     * The label_ sizes sort by letter, large, medium, small, xlarge, and take 0x7f070314 through
     * 0x7f070317. Because x follows s, label_xlarge holds the highest of the four numbers;
     * ordering by value here is ordering by spelling.
     */
    public static final int label_large=0x7f070314;
    public static final int label_medium=0x7f070315;
    public static final int label_small=0x7f070316;
    public static final int label_xlarge=0x7f070317;
    /**
     * line_height_headline_big_title at 0x7f070321 comes nine values after label_xlarge. Further
     * down, line_height_headline_title_4 holds 0x7f070328 and line_height_headline_title_6 holds
     * 0x7f070329, one step apart. The digit in a name therefore does not predict where its value
     * falls.
     */
    public static final int line_height_headline_big_title=0x7f070321;
    public static final int line_height_headline_card_title_1=0x7f070322;
    public static final int line_height_headline_card_title_2=0x7f070323;
    public static final int line_height_headline_card_title_3=0x7f070324;
    public static final int line_height_headline_title_1=0x7f070325;
    public static final int line_height_headline_title_2=0x7f070326;
    public static final int line_height_headline_title_3=0x7f070327;
    public static final int line_height_headline_title_4=0x7f070328;
    public static final int line_height_headline_title_6=0x7f070329;
    /**
     * The m3_ block runs from 0x7f070351 to 0x7f0704d4. That is 0x183, or 387, steps across 388
     * fields, so within it the values advance by one per field. Thirty-nine values lie between its
     * start and line_height_headline_title_6 at 0x7f070329.
     */
    public static final int m3_alert_dialog_action_bottom_padding=0x7f070351;
    public static final int m3_alert_dialog_action_top_padding=0x7f070352;
    public static final int m3_alert_dialog_corner_size=0x7f070353;
    public static final int m3_alert_dialog_elevation=0x7f070354;
    public static final int m3_alert_dialog_icon_margin=0x7f070355;
    public static final int m3_alert_dialog_icon_size=0x7f070356;
    public static final int m3_alert_dialog_title_bottom_margin=0x7f070357;
    public static final int m3_appbar_expanded_title_margin_bottom=0x7f070358;
    public static final int m3_appbar_expanded_title_margin_horizontal=0x7f070359;
    public static final int m3_appbar_scrim_height_trigger=0x7f07035a;
    public static final int m3_appbar_scrim_height_trigger_large=0x7f07035b;
    public static final int m3_appbar_scrim_height_trigger_medium=0x7f07035c;
    public static final int m3_appbar_size_compact=0x7f07035d;
    public static final int m3_appbar_size_large=0x7f07035e;
    public static final int m3_appbar_size_medium=0x7f07035f;
    public static final int m3_back_progress_bottom_container_max_scale_x_distance=0x7f070360;
    public static final int m3_back_progress_bottom_container_max_scale_y_distance=0x7f070361;
    public static final int m3_back_progress_main_container_max_translation_y=0x7f070362;
    public static final int m3_back_progress_main_container_min_edge_gap=0x7f070363;
    public static final int m3_back_progress_side_container_max_scale_x_distance_grow=0x7f070364;
    public static final int m3_back_progress_side_container_max_scale_x_distance_shrink=0x7f070365;
    public static final int m3_back_progress_side_container_max_scale_y_distance=0x7f070366;
    public static final int m3_badge_horizontal_offset=0x7f070367;
    public static final int m3_badge_offset=0x7f070368;
    public static final int m3_badge_size=0x7f070369;
    public static final int m3_badge_vertical_offset=0x7f07036a;
    public static final int m3_badge_with_text_horizontal_offset=0x7f07036b;
    public static final int m3_badge_with_text_offset=0x7f07036c;
    public static final int m3_badge_with_text_size=0x7f07036d;
    public static final int m3_badge_with_text_vertical_offset=0x7f07036e;
    public static final int m3_badge_with_text_vertical_padding=0x7f07036f;
    public static final int m3_bottom_nav_item_active_indicator_height=0x7f070370;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal=0x7f070371;
    public static final int m3_bottom_nav_item_active_indicator_width=0x7f070372;
    public static final int m3_bottom_nav_item_padding_bottom=0x7f070373;
    public static final int m3_bottom_nav_item_padding_top=0x7f070374;
    public static final int m3_bottom_nav_min_height=0x7f070375;
    public static final int m3_bottom_sheet_drag_handle_bottom_padding=0x7f070376;
    public static final int m3_bottom_sheet_elevation=0x7f070377;
    public static final int m3_bottom_sheet_modal_elevation=0x7f070378;
    public static final int m3_bottomappbar_fab_cradle_margin=0x7f070379;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius=0x7f07037a;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset=0x7f07037b;
    public static final int m3_bottomappbar_fab_end_margin=0x7f07037c;
    public static final int m3_bottomappbar_height=0x7f07037d;
    public static final int m3_bottomappbar_horizontal_padding=0x7f07037e;
    public static final int m3_btn_dialog_btn_min_width=0x7f07037f;
    public static final int m3_btn_dialog_btn_spacing=0x7f070380;
    public static final int m3_btn_disabled_elevation=0x7f070381;
    public static final int m3_btn_disabled_translation_z=0x7f070382;
    public static final int m3_btn_elevated_btn_elevation=0x7f070383;
    public static final int m3_btn_elevation=0x7f070384;
    public static final int m3_btn_icon_btn_padding_left=0x7f070385;
    public static final int m3_btn_icon_btn_padding_right=0x7f070386;
    public static final int m3_btn_icon_only_default_padding=0x7f070387;
    public static final int m3_btn_icon_only_default_size=0x7f070388;
    public static final int m3_btn_icon_only_icon_padding=0x7f070389;
    public static final int m3_btn_icon_only_min_width=0x7f07038a;
    public static final int m3_btn_inset=0x7f07038b;
    public static final int m3_btn_max_width=0x7f07038c;
    public static final int m3_btn_padding_bottom=0x7f07038d;
    public static final int m3_btn_padding_left=0x7f07038e;
    public static final int m3_btn_padding_right=0x7f07038f;
    public static final int m3_btn_padding_top=0x7f070390;
    public static final int m3_btn_stroke_size=0x7f070391;
    public static final int m3_btn_text_btn_icon_padding_left=0x7f070392;
    public static final int m3_btn_text_btn_icon_padding_right=0x7f070393;
    public static final int m3_btn_text_btn_padding_left=0x7f070394;
    public static final int m3_btn_text_btn_padding_right=0x7f070395;
    public static final int m3_btn_translation_z_base=0x7f070396;
    public static final int m3_btn_translation_z_hovered=0x7f070397;
    public static final int m3_card_disabled_z=0x7f070398;
    public static final int m3_card_dragged_z=0x7f070399;
    public static final int m3_card_elevated_disabled_z=0x7f07039a;
    public static final int m3_card_elevated_dragged_z=0x7f07039b;
    public static final int m3_card_elevated_elevation=0x7f07039c;
    public static final int m3_card_elevated_hovered_z=0x7f07039d;
    public static final int m3_card_elevation=0x7f07039e;
    public static final int m3_card_hovered_z=0x7f07039f;
    public static final int m3_card_stroke_width=0x7f0703a0;
    public static final int m3_carousel_debug_keyline_width=0x7f0703a1;
    public static final int m3_carousel_extra_small_item_size=0x7f0703a2;
    public static final int m3_carousel_gone_size=0x7f0703a3;
    public static final int m3_carousel_small_item_default_corner_size=0x7f0703a4;
    public static final int m3_carousel_small_item_size_max=0x7f0703a5;
    public static final int m3_carousel_small_item_size_min=0x7f0703a6;
    public static final int m3_chip_checked_hovered_translation_z=0x7f0703a7;
    public static final int m3_chip_corner_size=0x7f0703a8;
    public static final int m3_chip_disabled_translation_z=0x7f0703a9;
    public static final int m3_chip_dragged_translation_z=0x7f0703aa;
    public static final int m3_chip_elevated_elevation=0x7f0703ab;
    public static final int m3_chip_hovered_translation_z=0x7f0703ac;
    public static final int m3_chip_icon_size=0x7f0703ad;
    public static final int m3_comp_assist_chip_container_height=0x7f0703ae;
    public static final int m3_comp_assist_chip_elevated_container_elevation=0x7f0703af;
    public static final int m3_comp_assist_chip_flat_container_elevation=0x7f0703b0;
    public static final int m3_comp_assist_chip_flat_outline_width=0x7f0703b1;
    public static final int m3_comp_assist_chip_with_icon_icon_size=0x7f0703b2;
    public static final int m3_comp_badge_large_size=0x7f0703b3;
    public static final int m3_comp_badge_size=0x7f0703b4;
    public static final int m3_comp_bottom_app_bar_container_elevation=0x7f0703b5;
    public static final int m3_comp_bottom_app_bar_container_height=0x7f0703b6;
    /**
     * Fields whose names end in opacity, such as this one at 0x7f0703b7, hold an int identifier in
     * the same series as the heights and elevations nearby. The field itself carries no fractional
     * value.
     */
    public static final int m3_comp_checkbox_selected_disabled_container_opacity=0x7f0703b7;
    public static final int m3_comp_date_picker_modal_date_today_container_outline_width=0x7f0703b8;
    public static final int m3_comp_date_picker_modal_header_container_height=0x7f0703b9;
    public static final int m3_comp_date_picker_modal_range_selection_header_container_height=0x7f0703ba;
    public static final int m3_comp_divider_thickness=0x7f0703bb;
    public static final int m3_comp_elevated_button_container_elevation=0x7f0703bc;
    public static final int m3_comp_elevated_button_disabled_container_elevation=0x7f0703bd;
    public static final int m3_comp_elevated_card_container_elevation=0x7f0703be;
    public static final int m3_comp_elevated_card_icon_size=0x7f0703bf;
    public static final int m3_comp_extended_fab_primary_container_elevation=0x7f0703c0;
    public static final int m3_comp_extended_fab_primary_container_height=0x7f0703c1;
    public static final int m3_comp_extended_fab_primary_focus_container_elevation=0x7f0703c2;
    public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity=0x7f0703c3;
    public static final int m3_comp_extended_fab_primary_hover_container_elevation=0x7f0703c4;
    public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity=0x7f0703c5;
    public static final int m3_comp_extended_fab_primary_icon_size=0x7f0703c6;
    public static final int m3_comp_extended_fab_primary_pressed_container_elevation=0x7f0703c7;
    public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity=0x7f0703c8;
    public static final int m3_comp_fab_primary_container_elevation=0x7f0703c9;
    public static final int m3_comp_fab_primary_container_height=0x7f0703ca;
    public static final int m3_comp_fab_primary_focus_state_layer_opacity=0x7f0703cb;
    public static final int m3_comp_fab_primary_hover_container_elevation=0x7f0703cc;
    public static final int m3_comp_fab_primary_hover_state_layer_opacity=0x7f0703cd;
    public static final int m3_comp_fab_primary_icon_size=0x7f0703ce;
    public static final int m3_comp_fab_primary_large_container_height=0x7f0703cf;
    public static final int m3_comp_fab_primary_large_icon_size=0x7f0703d0;
    public static final int m3_comp_fab_primary_pressed_container_elevation=0x7f0703d1;
    public static final int m3_comp_fab_primary_pressed_state_layer_opacity=0x7f0703d2;
    public static final int m3_comp_fab_primary_small_container_height=0x7f0703d3;
    public static final int m3_comp_fab_primary_small_icon_size=0x7f0703d4;
    public static final int m3_comp_filled_autocomplete_menu_container_elevation=0x7f0703d5;
    public static final int m3_comp_filled_button_container_elevation=0x7f0703d6;
    public static final int m3_comp_filled_button_with_icon_icon_size=0x7f0703d7;
    public static final int m3_comp_filled_card_container_elevation=0x7f0703d8;
    public static final int m3_comp_filled_card_dragged_state_layer_opacity=0x7f0703d9;
    public static final int m3_comp_filled_card_focus_state_layer_opacity=0x7f0703da;
    public static final int m3_comp_filled_card_hover_state_layer_opacity=0x7f0703db;
    public static final int m3_comp_filled_card_icon_size=0x7f0703dc;
    public static final int m3_comp_filled_card_pressed_state_layer_opacity=0x7f0703dd;
    public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity=0x7f0703de;
    public static final int m3_comp_filter_chip_container_height=0x7f0703df;
    public static final int m3_comp_filter_chip_elevated_container_elevation=0x7f0703e0;
    public static final int m3_comp_filter_chip_flat_container_elevation=0x7f0703e1;
    public static final int m3_comp_filter_chip_flat_unselected_outline_width=0x7f0703e2;
    public static final int m3_comp_filter_chip_with_icon_icon_size=0x7f0703e3;
    public static final int m3_comp_input_chip_container_elevation=0x7f0703e4;
    public static final int m3_comp_input_chip_container_height=0x7f0703e5;
    public static final int m3_comp_input_chip_unselected_outline_width=0x7f0703e6;
    public static final int m3_comp_input_chip_with_avatar_avatar_size=0x7f0703e7;
    public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size=0x7f0703e8;
    public static final int m3_comp_menu_container_elevation=0x7f0703e9;
    public static final int m3_comp_navigation_bar_active_indicator_height=0x7f0703ea;
    public static final int m3_comp_navigation_bar_active_indicator_width=0x7f0703eb;
    public static final int m3_comp_navigation_bar_container_elevation=0x7f0703ec;
    public static final int m3_comp_navigation_bar_container_height=0x7f0703ed;
    public static final int m3_comp_navigation_bar_focus_state_layer_opacity=0x7f0703ee;
    public static final int m3_comp_navigation_bar_hover_state_layer_opacity=0x7f0703ef;
    public static final int m3_comp_navigation_bar_icon_size=0x7f0703f0;
    public static final int m3_comp_navigation_bar_pressed_state_layer_opacity=0x7f0703f1;
    public static final int m3_comp_navigation_drawer_container_width=0x7f0703f2;
    public static final int m3_comp_navigation_drawer_focus_state_layer_opacity=0x7f0703f3;
    public static final int m3_comp_navigation_drawer_hover_state_layer_opacity=0x7f0703f4;
    public static final int m3_comp_navigation_drawer_icon_size=0x7f0703f5;
    public static final int m3_comp_navigation_drawer_modal_container_elevation=0x7f0703f6;
    public static final int m3_comp_navigation_drawer_pressed_state_layer_opacity=0x7f0703f7;
    public static final int m3_comp_navigation_drawer_standard_container_elevation=0x7f0703f8;
    public static final int m3_comp_navigation_rail_active_indicator_height=0x7f0703f9;
    public static final int m3_comp_navigation_rail_active_indicator_width=0x7f0703fa;
    public static final int m3_comp_navigation_rail_container_elevation=0x7f0703fb;
    public static final int m3_comp_navigation_rail_container_width=0x7f0703fc;
    public static final int m3_comp_navigation_rail_focus_state_layer_opacity=0x7f0703fd;
    public static final int m3_comp_navigation_rail_hover_state_layer_opacity=0x7f0703fe;
    public static final int m3_comp_navigation_rail_icon_size=0x7f0703ff;
    public static final int m3_comp_navigation_rail_pressed_state_layer_opacity=0x7f070400;
    public static final int m3_comp_outlined_autocomplete_menu_container_elevation=0x7f070401;
    public static final int m3_comp_outlined_button_disabled_outline_opacity=0x7f070402;
    public static final int m3_comp_outlined_button_outline_width=0x7f070403;
    public static final int m3_comp_outlined_card_container_elevation=0x7f070404;
    public static final int m3_comp_outlined_card_disabled_outline_opacity=0x7f070405;
    public static final int m3_comp_outlined_card_icon_size=0x7f070406;
    public static final int m3_comp_outlined_card_outline_width=0x7f070407;
    public static final int m3_comp_outlined_icon_button_unselected_outline_width=0x7f070408;
    public static final int m3_comp_outlined_text_field_disabled_input_text_opacity=0x7f070409;
    public static final int m3_comp_outlined_text_field_disabled_label_text_opacity=0x7f07040a;
    public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity=0x7f07040b;
    public static final int m3_comp_outlined_text_field_focus_outline_width=0x7f07040c;
    public static final int m3_comp_outlined_text_field_outline_width=0x7f07040d;
    public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity=0x7f07040e;
    public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity=0x7f07040f;
    public static final int m3_comp_primary_navigation_tab_active_indicator_height=0x7f070410;
    public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity=0x7f070411;
    public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity=0x7f070412;
    public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity=0x7f070413;
    public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity=0x7f070414;
    public static final int m3_comp_primary_navigation_tab_with_icon_icon_size=0x7f070415;
    public static final int m3_comp_progress_indicator_active_indicator_track_space=0x7f070416;
    public static final int m3_comp_progress_indicator_stop_indicator_size=0x7f070417;
    public static final int m3_comp_progress_indicator_track_thickness=0x7f070418;
    public static final int m3_comp_radio_button_disabled_selected_icon_opacity=0x7f070419;
    public static final int m3_comp_radio_button_disabled_unselected_icon_opacity=0x7f07041a;
    public static final int m3_comp_radio_button_selected_focus_state_layer_opacity=0x7f07041b;
    public static final int m3_comp_radio_button_selected_hover_state_layer_opacity=0x7f07041c;
    public static final int m3_comp_radio_button_selected_pressed_state_layer_opacity=0x7f07041d;
    public static final int m3_comp_radio_button_unselected_focus_state_layer_opacity=0x7f07041e;
    public static final int m3_comp_radio_button_unselected_hover_state_layer_opacity=0x7f07041f;
    public static final int m3_comp_radio_button_unselected_pressed_state_layer_opacity=0x7f070420;
    public static final int m3_comp_scrim_container_opacity=0x7f070421;
    public static final int m3_comp_search_bar_avatar_size=0x7f070422;
    public static final int m3_comp_search_bar_container_elevation=0x7f070423;
    public static final int m3_comp_search_bar_container_height=0x7f070424;
    public static final int m3_comp_search_bar_hover_state_layer_opacity=0x7f070425;
    public static final int m3_comp_search_bar_pressed_state_layer_opacity=0x7f070426;
    public static final int m3_comp_search_view_container_elevation=0x7f070427;
    public static final int m3_comp_search_view_docked_header_container_height=0x7f070428;
    public static final int m3_comp_search_view_full_screen_header_container_height=0x7f070429;
    public static final int m3_comp_secondary_navigation_tab_active_indicator_height=0x7f07042a;
    public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity=0x7f07042b;
    public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity=0x7f07042c;
    public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity=0x7f07042d;
    public static final int m3_comp_sheet_bottom_docked_drag_handle_height=0x7f07042e;
    public static final int m3_comp_sheet_bottom_docked_drag_handle_width=0x7f07042f;
    public static final int m3_comp_sheet_bottom_docked_modal_container_elevation=0x7f070430;
    public static final int m3_comp_sheet_bottom_docked_standard_container_elevation=0x7f070431;
    public static final int m3_comp_sheet_side_docked_container_width=0x7f070432;
    public static final int m3_comp_sheet_side_docked_modal_container_elevation=0x7f070433;
    public static final int m3_comp_sheet_side_docked_standard_container_elevation=0x7f070434;
    public static final int m3_comp_slider_active_handle_height=0x7f070435;
    public static final int m3_comp_slider_active_handle_leading_space=0x7f070436;
    public static final int m3_comp_slider_active_handle_width=0x7f070437;
    public static final int m3_comp_slider_disabled_active_track_opacity=0x7f070438;
    public static final int m3_comp_slider_disabled_handle_opacity=0x7f070439;
    public static final int m3_comp_slider_disabled_inactive_track_opacity=0x7f07043a;
    public static final int m3_comp_slider_inactive_track_height=0x7f07043b;
    public static final int m3_comp_slider_stop_indicator_size=0x7f07043c;
    public static final int m3_comp_snackbar_container_elevation=0x7f07043d;
    public static final int m3_comp_suggestion_chip_container_height=0x7f07043e;
    public static final int m3_comp_suggestion_chip_elevated_container_elevation=0x7f07043f;
    public static final int m3_comp_suggestion_chip_flat_container_elevation=0x7f070440;
    public static final int m3_comp_suggestion_chip_flat_outline_width=0x7f070441;
    public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size=0x7f070442;
    public static final int m3_comp_switch_disabled_selected_handle_opacity=0x7f070443;
    public static final int m3_comp_switch_disabled_selected_icon_opacity=0x7f070444;
    public static final int m3_comp_switch_disabled_track_opacity=0x7f070445;
    public static final int m3_comp_switch_disabled_unselected_handle_opacity=0x7f070446;
    public static final int m3_comp_switch_disabled_unselected_icon_opacity=0x7f070447;
    public static final int m3_comp_switch_selected_focus_state_layer_opacity=0x7f070448;
    public static final int m3_comp_switch_selected_hover_state_layer_opacity=0x7f070449;
    public static final int m3_comp_switch_selected_pressed_state_layer_opacity=0x7f07044a;
    public static final int m3_comp_switch_track_height=0x7f07044b;
    public static final int m3_comp_switch_track_width=0x7f07044c;
    public static final int m3_comp_switch_unselected_focus_state_layer_opacity=0x7f07044d;
    public static final int m3_comp_switch_unselected_hover_state_layer_opacity=0x7f07044e;
    public static final int m3_comp_switch_unselected_pressed_state_layer_opacity=0x7f07044f;
    public static final int m3_comp_text_button_focus_state_layer_opacity=0x7f070450;
    public static final int m3_comp_text_button_hover_state_layer_opacity=0x7f070451;
    public static final int m3_comp_text_button_pressed_state_layer_opacity=0x7f070452;
    public static final int m3_comp_time_input_time_input_field_focus_outline_width=0x7f070453;
    public static final int m3_comp_time_picker_container_elevation=0x7f070454;
    public static final int m3_comp_time_picker_period_selector_focus_state_layer_opacity=0x7f070455;
    public static final int m3_comp_time_picker_period_selector_hover_state_layer_opacity=0x7f070456;
    public static final int m3_comp_time_picker_period_selector_outline_width=0x7f070457;
    public static final int m3_comp_time_picker_period_selector_pressed_state_layer_opacity=0x7f070458;
    public static final int m3_comp_time_picker_time_selector_focus_state_layer_opacity=0x7f070459;
    public static final int m3_comp_time_picker_time_selector_hover_state_layer_opacity=0x7f07045a;
    public static final int m3_comp_time_picker_time_selector_pressed_state_layer_opacity=0x7f07045b;
    public static final int m3_comp_top_app_bar_large_container_height=0x7f07045c;
    public static final int m3_comp_top_app_bar_medium_container_height=0x7f07045d;
    public static final int m3_comp_top_app_bar_small_container_elevation=0x7f07045e;
    public static final int m3_comp_top_app_bar_small_container_height=0x7f07045f;
    public static final int m3_comp_top_app_bar_small_on_scroll_container_elevation=0x7f070460;
    public static final int m3_datepicker_elevation=0x7f070461;
    public static final int m3_divider_heavy_thickness=0x7f070462;
    public static final int m3_extended_fab_bottom_padding=0x7f070463;
    public static final int m3_extended_fab_end_padding=0x7f070464;
    public static final int m3_extended_fab_icon_padding=0x7f070465;
    public static final int m3_extended_fab_min_height=0x7f070466;
    public static final int m3_extended_fab_start_padding=0x7f070467;
    public static final int m3_extended_fab_top_padding=0x7f070468;
    public static final int m3_fab_border_width=0x7f070469;
    public static final int m3_fab_corner_size=0x7f07046a;
    public static final int m3_fab_translation_z_hovered_focused=0x7f07046b;
    public static final int m3_fab_translation_z_pressed=0x7f07046c;
    public static final int m3_large_fab_max_image_size=0x7f07046d;
    public static final int m3_large_fab_size=0x7f07046e;
    public static final int m3_large_text_vertical_offset_adjustment=0x7f07046f;
    public static final int m3_menu_elevation=0x7f070470;
    public static final int m3_nav_badge_with_text_vertical_offset=0x7f070471;
    public static final int m3_navigation_drawer_layout_corner_size=0x7f070472;
    public static final int m3_navigation_item_active_indicator_label_padding=0x7f070473;
    public static final int m3_navigation_item_horizontal_padding=0x7f070474;
    public static final int m3_navigation_item_icon_padding=0x7f070475;
    public static final int m3_navigation_item_shape_inset_bottom=0x7f070476;
    public static final int m3_navigation_item_shape_inset_end=0x7f070477;
    public static final int m3_navigation_item_shape_inset_start=0x7f070478;
    public static final int m3_navigation_item_shape_inset_top=0x7f070479;
    public static final int m3_navigation_item_vertical_padding=0x7f07047a;
    public static final int m3_navigation_menu_divider_horizontal_padding=0x7f07047b;
    public static final int m3_navigation_menu_headline_horizontal_padding=0x7f07047c;
    public static final int m3_navigation_rail_default_width=0x7f07047d;
    public static final int m3_navigation_rail_elevation=0x7f07047e;
    public static final int m3_navigation_rail_icon_size=0x7f07047f;
    public static final int m3_navigation_rail_item_active_indicator_height=0x7f070480;
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal=0x7f070481;
    public static final int m3_navigation_rail_item_active_indicator_width=0x7f070482;
    public static final int m3_navigation_rail_item_min_height=0x7f070483;
    public static final int m3_navigation_rail_item_padding_bottom=0x7f070484;
    public static final int m3_navigation_rail_item_padding_bottom_with_large_font=0x7f070485;
    public static final int m3_navigation_rail_item_padding_top=0x7f070486;
    public static final int m3_navigation_rail_item_padding_top_with_large_font=0x7f070487;
    public static final int m3_navigation_rail_label_padding_horizontal=0x7f070488;
    public static final int m3_ripple_default_alpha=0x7f070489;
    public static final int m3_ripple_focused_alpha=0x7f07048a;
    public static final int m3_ripple_hovered_alpha=0x7f07048b;
    public static final int m3_ripple_pressed_alpha=0x7f07048c;
    public static final int m3_ripple_selectable_pressed_alpha=0x7f07048d;
    public static final int m3_searchbar_elevation=0x7f07048e;
    public static final int m3_searchbar_height=0x7f07048f;
    public static final int m3_searchbar_margin_horizontal=0x7f070490;
    public static final int m3_searchbar_margin_vertical=0x7f070491;
    public static final int m3_searchbar_outlined_stroke_width=0x7f070492;
    public static final int m3_searchbar_padding_start=0x7f070493;
    public static final int m3_searchbar_text_margin_start_no_navigation_icon=0x7f070494;
    public static final int m3_searchbar_text_size=0x7f070495;
    public static final int m3_searchview_divider_size=0x7f070496;
    public static final int m3_searchview_elevation=0x7f070497;
    public static final int m3_searchview_height=0x7f070498;
    public static final int m3_side_sheet_margin_detached=0x7f070499;
    public static final int m3_side_sheet_modal_elevation=0x7f07049a;
    public static final int m3_side_sheet_standard_elevation=0x7f07049b;
    public static final int m3_side_sheet_width=0x7f07049c;
    public static final int m3_simple_item_color_hovered_alpha=0x7f07049d;
    public static final int m3_simple_item_color_selected_alpha=0x7f07049e;
    public static final int m3_slider_thumb_elevation=0x7f07049f;
    public static final int m3_small_fab_max_image_size=0x7f0704a0;
    public static final int m3_small_fab_size=0x7f0704a1;
    public static final int m3_snackbar_action_text_color_alpha=0x7f0704a2;
    public static final int m3_snackbar_margin=0x7f0704a3;
    /**
     * The six m3_sys_elevation_level fields take 0x7f0704a4 to 0x7f0704a9 in digit order. level0
     * holds 0x7f0704a4, not zero, so the digit only fixes the position within the run.
     */
    public static final int m3_sys_elevation_level0=0x7f0704a4;
    public static final int m3_sys_elevation_level1=0x7f0704a5;
    public static final int m3_sys_elevation_level2=0x7f0704a6;
    public static final int m3_sys_elevation_level3=0x7f0704a7;
    public static final int m3_sys_elevation_level4=0x7f0704a8;
    public static final int m3_sys_elevation_level5=0x7f0704a9;
    /**
     * The m3_sys_motion_easing_ fields form a run of 36 values from 0x7f0704aa to 0x7f0704cd,
     * since 0xCD minus 0xAA is 0x23, or 35. Names sort word by word, so emphasized, legacy, linear
     * and standard come in that order. Within each name family, the four suffixes x1, x2, y1, y2
     * take four consecutive values.
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1=0x7f0704aa;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2=0x7f0704ab;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1=0x7f0704ac;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2=0x7f0704ad;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1=0x7f0704ae;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2=0x7f0704af;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1=0x7f0704b0;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2=0x7f0704b1;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1=0x7f0704b2;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2=0x7f0704b3;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1=0x7f0704b4;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2=0x7f0704b5;
    /**
     * legacy_control sits between legacy_accelerate_control and legacy_decelerate_control because
     * the word after legacy_ is compared letter by letter: a, then c, then d. That places
     * 0x7f0704b6 after 0x7f0704b5 and before 0x7f0704ba.
     */
    public static final int m3_sys_motion_easing_legacy_control_x1=0x7f0704b6;
    public static final int m3_sys_motion_easing_legacy_control_x2=0x7f0704b7;
    public static final int m3_sys_motion_easing_legacy_control_y1=0x7f0704b8;
    public static final int m3_sys_motion_easing_legacy_control_y2=0x7f0704b9;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1=0x7f0704ba;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2=0x7f0704bb;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1=0x7f0704bc;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2=0x7f0704bd;
    public static final int m3_sys_motion_easing_linear_control_x1=0x7f0704be;
    public static final int m3_sys_motion_easing_linear_control_x2=0x7f0704bf;
    public static final int m3_sys_motion_easing_linear_control_y1=0x7f0704c0;
    public static final int m3_sys_motion_easing_linear_control_y2=0x7f0704c1;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x1=0x7f0704c2;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x2=0x7f0704c3;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y1=0x7f0704c4;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y2=0x7f0704c5;
    public static final int m3_sys_motion_easing_standard_control_x1=0x7f0704c6;
    public static final int m3_sys_motion_easing_standard_control_x2=0x7f0704c7;
    public static final int m3_sys_motion_easing_standard_control_y1=0x7f0704c8;
    public static final int m3_sys_motion_easing_standard_control_y2=0x7f0704c9;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x1=0x7f0704ca;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x2=0x7f0704cb;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y1=0x7f0704cc;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y2=0x7f0704cd;
    /**
     * The four state-layer opacities hold 0x7f0704ce to 0x7f0704d1, in the alphabetical order
     * dragged, focus, hover, pressed.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity=0x7f0704ce;
    public static final int m3_sys_state_focus_state_layer_opacity=0x7f0704cf;
    public static final int m3_sys_state_hover_state_layer_opacity=0x7f0704d0;
    public static final int m3_sys_state_pressed_state_layer_opacity=0x7f0704d1;
    public static final int m3_timepicker_display_stroke_width=0x7f0704d2;
    public static final int m3_timepicker_window_elevation=0x7f0704d3;
    /**
     * m3_toolbar_text_size_title at 0x7f0704d4 is the last m3_ value. The material_ group begins
     * at 0x7f0704df, so the ten values 0x7f0704d5 through 0x7f0704de are assigned nowhere in this
     * class.
     */
    public static final int m3_toolbar_text_size_title=0x7f0704d4;
    /**
     * The material_ group covers 0x7f0704df to 0x7f070503, which is 36 steps over 37 fields. Names
     * carrying digits, such as font_1_3 and font_2_0, sort by the digits as characters, so 1_3
     * precedes 2_0.
     */
    public static final int material_bottom_sheet_max_width=0x7f0704df;
    public static final int material_clock_display_height=0x7f0704e0;
    public static final int material_clock_display_padding=0x7f0704e1;
    public static final int material_clock_display_width=0x7f0704e2;
    public static final int material_clock_face_margin_bottom=0x7f0704e3;
    public static final int material_clock_face_margin_top=0x7f0704e4;
    public static final int material_clock_hand_center_dot_radius=0x7f0704e5;
    public static final int material_clock_hand_padding=0x7f0704e6;
    public static final int material_clock_hand_stroke_width=0x7f0704e7;
    public static final int material_clock_number_text_size=0x7f0704e8;
    public static final int material_clock_period_toggle_height=0x7f0704e9;
    public static final int material_clock_period_toggle_horizontal_gap=0x7f0704ea;
    public static final int material_clock_period_toggle_vertical_gap=0x7f0704eb;
    public static final int material_clock_period_toggle_width=0x7f0704ec;
    public static final int material_clock_size=0x7f0704ed;
    public static final int material_cursor_inset=0x7f0704ee;
    public static final int material_cursor_width=0x7f0704ef;
    public static final int material_divider_thickness=0x7f0704f0;
    public static final int material_emphasis_disabled=0x7f0704f1;
    public static final int material_emphasis_disabled_background=0x7f0704f2;
    public static final int material_emphasis_high_type=0x7f0704f3;
    public static final int material_emphasis_medium=0x7f0704f4;
    /**
     * material_filled_edittext_font_1_3_padding_bottom holds 0x7f0704f5 and the 2_0 top variant
     * holds 0x7f0704f8. The digits in these names are text, not numbers the fields store.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom=0x7f0704f5;
    public static final int material_filled_edittext_font_1_3_padding_top=0x7f0704f6;
    public static final int material_filled_edittext_font_2_0_padding_bottom=0x7f0704f7;
    public static final int material_filled_edittext_font_2_0_padding_top=0x7f0704f8;
    public static final int material_font_1_3_box_collapsed_padding_top=0x7f0704f9;
    public static final int material_font_2_0_box_collapsed_padding_top=0x7f0704fa;
    public static final int material_helper_text_default_padding_top=0x7f0704fb;
    public static final int material_helper_text_font_1_3_padding_horizontal=0x7f0704fc;
    public static final int material_helper_text_font_1_3_padding_top=0x7f0704fd;
    public static final int material_input_text_to_prefix_suffix_padding=0x7f0704fe;
    public static final int material_textinput_default_width=0x7f0704ff;
    public static final int material_textinput_max_width=0x7f070500;
    public static final int material_textinput_min_width=0x7f070501;
    public static final int material_time_picker_minimum_screen_height=0x7f070502;
    public static final int material_time_picker_minimum_screen_width=0x7f070503;
    /**
     * message_live_height is set in place to 0x7f07050c. The five message_live_ fields after it
     * are blank finals that get 0x7f07050d through 0x7f070511 in the static block. Eight values
     * lie between 0x7f070503 and 0x7f07050c. In a switch on these values, only message_live_height
     * can appear as a case label, because the other five are not constant variables.
     */
    public static final int message_live_height=0x7f07050c;
    public static final int message_live_height_img;
    public static final int message_live_icon_size;
    public static final int message_live_text_width;
    public static final int message_live_width;
    public static final int message_live_width_img;
    /**
     * The mtrl_ block spans 0x7f070525 to 0x7f0705ea, which is 0xC5, or 197, steps across 198
     * fields. It starts nineteen values after message_live_width_img at 0x7f070511, so 0x7f070512
     * through 0x7f070524 are assigned nowhere in this class.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom=0x7f070525;
    public static final int mtrl_alert_dialog_background_inset_end=0x7f070526;
    public static final int mtrl_alert_dialog_background_inset_start=0x7f070527;
    public static final int mtrl_alert_dialog_background_inset_top=0x7f070528;
    public static final int mtrl_alert_dialog_picker_background_inset=0x7f070529;
    public static final int mtrl_badge_horizontal_edge_offset=0x7f07052a;
    public static final int mtrl_badge_long_text_horizontal_padding=0x7f07052b;
    public static final int mtrl_badge_size=0x7f07052c;
    public static final int mtrl_badge_text_horizontal_edge_offset=0x7f07052d;
    public static final int mtrl_badge_text_size=0x7f07052e;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset=0x7f07052f;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset=0x7f070530;
    public static final int mtrl_badge_with_text_size=0x7f070531;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode at 0x7f070532 precedes
     * mtrl_bottomappbar_fab_bottom_margin at 0x7f070533. After fab, the capital O, code 0x4F, is
     * compared with the underscore, code 0x5F, and the lower code sorts first.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode=0x7f070532;
    public static final int mtrl_bottomappbar_fab_bottom_margin=0x7f070533;
    public static final int mtrl_bottomappbar_fab_cradle_margin=0x7f070534;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f070535;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f070536;
    public static final int mtrl_bottomappbar_height=0x7f070537;
    public static final int mtrl_btn_corner_radius=0x7f070538;
    public static final int mtrl_btn_dialog_btn_min_width=0x7f070539;
    public static final int mtrl_btn_disabled_elevation=0x7f07053a;
    public static final int mtrl_btn_disabled_z=0x7f07053b;
    public static final int mtrl_btn_elevation=0x7f07053c;
    public static final int mtrl_btn_focused_z=0x7f07053d;
    public static final int mtrl_btn_hovered_z=0x7f07053e;
    public static final int mtrl_btn_icon_btn_padding_left=0x7f07053f;
    public static final int mtrl_btn_icon_padding=0x7f070540;
    public static final int mtrl_btn_inset=0x7f070541;
    /**
     * Despite its name, this field holds the int identifier 0x7f070542, not a spacing factor. Code
     * that needs the spacing cannot compute it from this number.
     */
    public static final int mtrl_btn_letter_spacing=0x7f070542;
    public static final int mtrl_btn_max_width=0x7f070543;
    public static final int mtrl_btn_padding_bottom=0x7f070544;
    public static final int mtrl_btn_padding_left=0x7f070545;
    public static final int mtrl_btn_padding_right=0x7f070546;
    public static final int mtrl_btn_padding_top=0x7f070547;
    public static final int mtrl_btn_pressed_z=0x7f070548;
    public static final int mtrl_btn_snackbar_margin_horizontal=0x7f070549;
    public static final int mtrl_btn_stroke_size=0x7f07054a;
    public static final int mtrl_btn_text_btn_icon_padding=0x7f07054b;
    public static final int mtrl_btn_text_btn_padding_left=0x7f07054c;
    public static final int mtrl_btn_text_btn_padding_right=0x7f07054d;
    public static final int mtrl_btn_text_size=0x7f07054e;
    public static final int mtrl_btn_z=0x7f07054f;
    public static final int mtrl_calendar_action_confirm_button_min_width=0x7f070550;
    public static final int mtrl_calendar_action_height=0x7f070551;
    public static final int mtrl_calendar_action_padding=0x7f070552;
    public static final int mtrl_calendar_bottom_padding=0x7f070553;
    public static final int mtrl_calendar_content_padding=0x7f070554;
    public static final int mtrl_calendar_day_corner=0x7f070555;
    public static final int mtrl_calendar_day_height=0x7f070556;
    public static final int mtrl_calendar_day_horizontal_padding=0x7f070557;
    public static final int mtrl_calendar_day_today_stroke=0x7f070558;
    public static final int mtrl_calendar_day_vertical_padding=0x7f070559;
    public static final int mtrl_calendar_day_width=0x7f07055a;
    public static final int mtrl_calendar_days_of_week_height=0x7f07055b;
    public static final int mtrl_calendar_dialog_background_inset=0x7f07055c;
    public static final int mtrl_calendar_header_content_padding=0x7f07055d;
    public static final int mtrl_calendar_header_content_padding_fullscreen=0x7f07055e;
    public static final int mtrl_calendar_header_divider_thickness=0x7f07055f;
    public static final int mtrl_calendar_header_height=0x7f070560;
    public static final int mtrl_calendar_header_height_fullscreen=0x7f070561;
    public static final int mtrl_calendar_header_selection_line_height=0x7f070562;
    public static final int mtrl_calendar_header_text_padding=0x7f070563;
    public static final int mtrl_calendar_header_toggle_margin_bottom=0x7f070564;
    public static final int mtrl_calendar_header_toggle_margin_top=0x7f070565;
    public static final int mtrl_calendar_landscape_header_width=0x7f070566;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f070567;
    public static final int mtrl_calendar_month_horizontal_padding=0x7f070568;
    public static final int mtrl_calendar_month_vertical_padding=0x7f070569;
    public static final int mtrl_calendar_navigation_bottom_padding=0x7f07056a;
    public static final int mtrl_calendar_navigation_height=0x7f07056b;
    public static final int mtrl_calendar_navigation_top_padding=0x7f07056c;
    public static final int mtrl_calendar_pre_l_text_clip_padding=0x7f07056d;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f07056e;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom=0x7f07056f;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f070570;
    public static final int mtrl_calendar_selection_text_baseline_to_top=0x7f070571;
    public static final int mtrl_calendar_text_input_padding_top=0x7f070572;
    public static final int mtrl_calendar_title_baseline_to_top=0x7f070573;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f070574;
    public static final int mtrl_calendar_year_corner=0x7f070575;
    public static final int mtrl_calendar_year_height=0x7f070576;
    public static final int mtrl_calendar_year_horizontal_padding=0x7f070577;
    public static final int mtrl_calendar_year_vertical_padding=0x7f070578;
    public static final int mtrl_calendar_year_width=0x7f070579;
    public static final int mtrl_card_checked_icon_margin=0x7f07057a;
    public static final int mtrl_card_checked_icon_size=0x7f07057b;
    public static final int mtrl_card_corner_radius=0x7f07057c;
    public static final int mtrl_card_dragged_z=0x7f07057d;
    public static final int mtrl_card_elevation=0x7f07057e;
    public static final int mtrl_card_spacing=0x7f07057f;
    public static final int mtrl_chip_pressed_translation_z=0x7f070580;
    public static final int mtrl_chip_text_size=0x7f070581;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation=0x7f070582;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f070583;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f070584;
    public static final int mtrl_extended_fab_bottom_padding=0x7f070585;
    public static final int mtrl_extended_fab_disabled_elevation=0x7f070586;
    public static final int mtrl_extended_fab_disabled_translation_z=0x7f070587;
    public static final int mtrl_extended_fab_elevation=0x7f070588;
    public static final int mtrl_extended_fab_end_padding=0x7f070589;
    public static final int mtrl_extended_fab_end_padding_icon=0x7f07058a;
    public static final int mtrl_extended_fab_icon_size=0x7f07058b;
    public static final int mtrl_extended_fab_icon_text_spacing=0x7f07058c;
    public static final int mtrl_extended_fab_min_height=0x7f07058d;
    public static final int mtrl_extended_fab_min_width=0x7f07058e;
    public static final int mtrl_extended_fab_start_padding=0x7f07058f;
    public static final int mtrl_extended_fab_start_padding_icon=0x7f070590;
    public static final int mtrl_extended_fab_top_padding=0x7f070591;
    public static final int mtrl_extended_fab_translation_z_base=0x7f070592;
    public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f070593;
    public static final int mtrl_extended_fab_translation_z_pressed=0x7f070594;
    public static final int mtrl_fab_elevation=0x7f070595;
    public static final int mtrl_fab_min_touch_target=0x7f070596;
    public static final int mtrl_fab_translation_z_hovered_focused=0x7f070597;
    public static final int mtrl_fab_translation_z_pressed=0x7f070598;
    /**
     * The high_ripple alphas take 0x7f070599 to 0x7f07059c and the low_ripple alphas 0x7f07059d to
     * 0x7f0705a0, because h sorts before l. Inside each set, default, focused, hovered and pressed
     * follow alphabetically.
     */
    public static final int mtrl_high_ripple_default_alpha=0x7f070599;
    public static final int mtrl_high_ripple_focused_alpha=0x7f07059a;
    public static final int mtrl_high_ripple_hovered_alpha=0x7f07059b;
    public static final int mtrl_high_ripple_pressed_alpha=0x7f07059c;
    public static final int mtrl_low_ripple_default_alpha=0x7f07059d;
    public static final int mtrl_low_ripple_focused_alpha=0x7f07059e;
    public static final int mtrl_low_ripple_hovered_alpha=0x7f07059f;
    public static final int mtrl_low_ripple_pressed_alpha=0x7f0705a0;
    public static final int mtrl_min_touch_target_size=0x7f0705a1;
    public static final int mtrl_navigation_bar_item_default_icon_size=0x7f0705a2;
    public static final int mtrl_navigation_bar_item_default_margin=0x7f0705a3;
    public static final int mtrl_navigation_elevation=0x7f0705a4;
    public static final int mtrl_navigation_item_horizontal_padding=0x7f0705a5;
    public static final int mtrl_navigation_item_icon_padding=0x7f0705a6;
    public static final int mtrl_navigation_item_icon_size=0x7f0705a7;
    public static final int mtrl_navigation_item_shape_horizontal_margin=0x7f0705a8;
    public static final int mtrl_navigation_item_shape_vertical_margin=0x7f0705a9;
    public static final int mtrl_navigation_rail_active_text_size=0x7f0705aa;
    /**
     * mtrl_navigation_rail_compact_width at 0x7f0705ab sorts before
     * mtrl_navigation_rail_default_width at 0x7f0705ac because c precedes d. The two stored values
     * say nothing about which width is larger.
     */
    public static final int mtrl_navigation_rail_compact_width=0x7f0705ab;
    public static final int mtrl_navigation_rail_default_width=0x7f0705ac;
    public static final int mtrl_navigation_rail_elevation=0x7f0705ad;
    public static final int mtrl_navigation_rail_icon_margin=0x7f0705ae;
    public static final int mtrl_navigation_rail_icon_size=0x7f0705af;
    public static final int mtrl_navigation_rail_margin=0x7f0705b0;
    public static final int mtrl_navigation_rail_text_bottom_margin=0x7f0705b1;
    public static final int mtrl_navigation_rail_text_size=0x7f0705b2;
    public static final int mtrl_progress_circular_inset=0x7f0705b3;
    public static final int mtrl_progress_circular_inset_extra_small=0x7f0705b4;
    public static final int mtrl_progress_circular_inset_medium=0x7f0705b5;
    public static final int mtrl_progress_circular_inset_small=0x7f0705b6;
    public static final int mtrl_progress_circular_radius=0x7f0705b7;
    public static final int mtrl_progress_circular_size=0x7f0705b8;
    public static final int mtrl_progress_circular_size_extra_small=0x7f0705b9;
    public static final int mtrl_progress_circular_size_medium=0x7f0705ba;
    public static final int mtrl_progress_circular_size_small=0x7f0705bb;
    public static final int mtrl_progress_circular_track_thickness_extra_small=0x7f0705bc;
    public static final int mtrl_progress_circular_track_thickness_medium=0x7f0705bd;
    public static final int mtrl_progress_circular_track_thickness_small=0x7f0705be;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius=0x7f0705bf;
    public static final int mtrl_progress_track_thickness=0x7f0705c0;
    public static final int mtrl_shape_corner_size_large_component=0x7f0705c1;
    public static final int mtrl_shape_corner_size_medium_component=0x7f0705c2;
    public static final int mtrl_shape_corner_size_small_component=0x7f0705c3;
    public static final int mtrl_slider_halo_radius=0x7f0705c4;
    public static final int mtrl_slider_label_padding=0x7f0705c5;
    public static final int mtrl_slider_label_radius=0x7f0705c6;
    public static final int mtrl_slider_label_square_side=0x7f0705c7;
    public static final int mtrl_slider_thumb_elevation=0x7f0705c8;
    public static final int mtrl_slider_thumb_radius=0x7f0705c9;
    public static final int mtrl_slider_tick_min_spacing=0x7f0705ca;
    public static final int mtrl_slider_tick_radius=0x7f0705cb;
    public static final int mtrl_slider_track_height=0x7f0705cc;
    public static final int mtrl_slider_track_side_padding=0x7f0705cd;
    public static final int mtrl_slider_widget_height=0x7f0705ce;
    public static final int mtrl_snackbar_action_text_color_alpha=0x7f0705cf;
    public static final int mtrl_snackbar_background_corner_radius=0x7f0705d0;
    public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f0705d1;
    public static final int mtrl_snackbar_margin=0x7f0705d2;
    public static final int mtrl_snackbar_message_margin_horizontal=0x7f0705d3;
    public static final int mtrl_snackbar_padding_horizontal=0x7f0705d4;
    public static final int mtrl_switch_text_padding=0x7f0705d5;
    public static final int mtrl_switch_thumb_elevation=0x7f0705d6;
    public static final int mtrl_switch_thumb_icon_size=0x7f0705d7;
    public static final int mtrl_switch_thumb_size=0x7f0705d8;
    public static final int mtrl_switch_track_height=0x7f0705d9;
    public static final int mtrl_switch_track_width=0x7f0705da;
    public static final int mtrl_textinput_box_corner_radius_medium=0x7f0705db;
    public static final int mtrl_textinput_box_corner_radius_small=0x7f0705dc;
    public static final int mtrl_textinput_box_label_cutout_padding=0x7f0705dd;
    public static final int mtrl_textinput_box_stroke_width_default=0x7f0705de;
    public static final int mtrl_textinput_box_stroke_width_focused=0x7f0705df;
    public static final int mtrl_textinput_counter_margin_start=0x7f0705e0;
    public static final int mtrl_textinput_end_icon_margin_start=0x7f0705e1;
    public static final int mtrl_textinput_outline_box_expanded_padding=0x7f0705e2;
    public static final int mtrl_textinput_start_icon_margin_end=0x7f0705e3;
    public static final int mtrl_toolbar_default_height=0x7f0705e4;
    /**
     * The tooltip names use inner capitals; minHeight at 0x7f0705e7 precedes minWidth at
     * 0x7f0705e8 because H, 0x48, is below W, 0x57. arrowSize and cornerSize come first because a
     * and c precede m.
     */
    public static final int mtrl_tooltip_arrowSize=0x7f0705e5;
    public static final int mtrl_tooltip_cornerSize=0x7f0705e6;
    public static final int mtrl_tooltip_minHeight=0x7f0705e7;
    public static final int mtrl_tooltip_minWidth=0x7f0705e8;
    public static final int mtrl_tooltip_padding=0x7f0705e9;
    /**
     * mtrl_transition_shared_axis_slide_distance at 0x7f0705ea closes the mtrl_ block. The
     * notification_ group starts at 0x7f0705ff; 0x5FF minus 0x5EA is 0x15, or 21, so twenty values
     * between them are assigned nowhere in this class.
     */
    public static final int mtrl_transition_shared_axis_slide_distance=0x7f0705ea;
    /**
     * The notification_ fields run from 0x7f0705ff to 0x7f070610 with two breaks. After
     * big_circle_margin at 0x7f070601 the next value is 0x7f070604, and after content_margin_start
     * at 0x7f070604 it is 0x7f070606. The values 0x7f070602, 0x7f070603 and 0x7f070605 are not
     * held by any field declared in this class.
     */
    public static final int notification_action_icon_size=0x7f0705ff;
    public static final int notification_action_text_size=0x7f070600;
    public static final int notification_big_circle_margin=0x7f070601;
    public static final int notification_content_margin_start=0x7f070604;
    public static final int notification_large_icon_height=0x7f070606;
    public static final int notification_large_icon_width=0x7f070607;
    public static final int notification_main_column_padding_top=0x7f070608;
    public static final int notification_media_narrow_margin=0x7f070609;
    public static final int notification_right_icon_size=0x7f07060a;
    public static final int notification_right_side_padding_top=0x7f07060b;
    public static final int notification_small_icon_background_padding=0x7f07060c;
    public static final int notification_small_icon_size_as_large=0x7f07060d;
    public static final int notification_subtext_size=0x7f07060e;
    public static final int notification_top_pad=0x7f07060f;
    public static final int notification_top_pad_large_text=0x7f070610;
    /**
     * The others_ fields continue straight on from notification_top_pad_large_text at 0x7f070610,
     * taking 0x7f070611 through 0x7f07061a. Within each pair, the line_height entry sorts ahead of
     * the text_size entry, so line heights always hold the lower of the two values.
     */
    public static final int others_blockquote_note_line_height=0x7f070611;
    public static final int others_blockquote_note_text_size=0x7f070612;
    public static final int others_caption_line_height=0x7f070613;
    public static final int others_caption_text_size=0x7f070614;
    public static final int others_metadata_line_height_1=0x7f070615;
    public static final int others_metadata_line_height_2=0x7f070616;
    public static final int others_metadata_text_size_1=0x7f070617;
    public static final int others_metadata_text_size_2=0x7f070618;
    public static final int others_subhead_line_height=0x7f070619;
    public static final int others_subhead_text_size=0x7f07061a;
    /**
     * padding_icon_text is a blank final that gets 0x7f07061c in the static block. The in-place
     * values on either side are 0x7f07061a and 0x7f07061d, so a single run-time assignment sits
     * inside a run of compile-time ones, and 0x7f07061b is assigned nowhere in this class.
     */
    public static final int padding_icon_text;
    /**
     * The five preference_ fields take 0x7f07061d through 0x7f070621. Those ending in minWidth
     * hold identifiers, not widths, like the rest.
     */
    public static final int preference_dropdown_padding_start=0x7f07061d;
    public static final int preference_icon_minWidth=0x7f07061e;
    public static final int preference_seekbar_padding_horizontal=0x7f07061f;
    public static final int preference_seekbar_padding_vertical=0x7f070620;
    public static final int preference_seekbar_value_minWidth=0x7f070621;
    /**
     * The radius_ values start at 0x7f07063c, twenty-six values after 0x7f070621. radius_24dp at
     * 0x7f07063d precedes radius_4dp at 0x7f07063e because the character 2 precedes 4. Comparing
     * these fields therefore does not rank the sizes their names mention.
     */
    public static final int radius_0dp=0x7f07063c;
    public static final int radius_24dp=0x7f07063d;
    public static final int radius_4dp=0x7f07063e;
    public static final int radius_8dp=0x7f07063f;
    /**
     * remove_btn_padding and remove_btn_size are blank finals set to 0x7f070642 and 0x7f070643 in
     * the static block. They follow radius_8dp at 0x7f07063f, so 0x7f070640 and 0x7f070641 are
     * assigned nowhere in this class.
     */
    public static final int remove_btn_padding;
    public static final int remove_btn_size;
    /**
     * tooltip_corner_radius holds 0x7f070661; 0x661 minus 0x643 is 0x1E, or 30, so twenty-nine
     * values lie between it and remove_btn_size. The eight tooltip_ fields run consecutively to
     * 0x7f070668, with y_offset_non_touch before y_offset_touch because n precedes t.
     */
    public static final int tooltip_corner_radius=0x7f070661;
    public static final int tooltip_horizontal_padding=0x7f070662;
    public static final int tooltip_margin=0x7f070663;
    public static final int tooltip_precise_anchor_extra_offset=0x7f070664;
    public static final int tooltip_precise_anchor_threshold=0x7f070665;
    public static final int tooltip_vertical_padding=0x7f070666;
    public static final int tooltip_y_offset_non_touch=0x7f070667;
    public static final int tooltip_y_offset_touch=0x7f070668;
    /**
     * The value_ group fills 0x7f070675 to 0x7f07068a without a break, twelve values after the
     * last tooltip_ field. Only value_0dp, value_10dp, value_1dp and value_2dp are set in place;
     * the other eighteen come from the static block. value_10dp sorts before value_1dp because 0,
     * at 0x30, is below d, at 0x64.
     */
    public static final int value_0dp=0x7f070675;
    public static final int value_10dp=0x7f070676;
    public static final int value_12dp;
    public static final int value_16dp;
    /**
     * value_1dp is set in place to 0x7f070679, between value_16dp at 0x7f070678 and value_20dp at
     * 0x7f07067a, both assigned in the static block. Code that switches over these values can name
     * value_1dp in a case label but not its two neighbours.
     */
    public static final int value_1dp=0x7f070679;
    public static final int value_20dp;
    public static final int value_24dp;
    public static final int value_28dp;
    /**
     * value_2dp is set in place to 0x7f07067d. It comes after value_28dp at 0x7f07067c and before
     * value_32dp at 0x7f07067e, because the d after the 2 has a higher code than any digit.
     */
    public static final int value_2dp=0x7f07067d;
    public static final int value_32dp;
    public static final int value_36dp;
    public static final int value_40dp;
    public static final int value_44dp;
    public static final int value_48dp;
    /**
     * value_4dp comes after value_40dp, value_44dp and value_48dp because, at the character after
     * the 4, each digit has a lower code than d. It therefore receives 0x7f070683 directly after
     * value_48dp's 0x7f070682.
     */
    public static final int value_4dp;
    public static final int value_56dp;
    public static final int value_64dp;
    public static final int value_72dp;
    public static final int value_80dp;
    public static final int value_88dp;
    /**
     * By the same character comparison, value_8dp follows value_80dp and value_88dp and takes
     * 0x7f070689. value_96dp, after it, is the last field declared.
     */
    public static final int value_8dp;
    public static final int value_96dp;

    static {
        // The static block runs once, when Dimen is first initialised, for example on the first
        // read of card_back_icon_offset from another class. The JVM makes other threads that touch
        // the class during initialisation wait until it finishes. The assignments follow the order
        // in which the blank finals are declared. Reads of the in-place constants from other
        // classes never reach this code, since the compiler has already replaced them with
        // literals.
        card_back_icon_offset=0x7f070093;
        card_back_icon_size=0x7f070094;
        card_feature_height=0x7f070095;
        card_feature_width=0x7f070096;
        // The card_ assignments climb from 0x7f070093 to 0x7f070097 and then jump to 0x7f07009b.
        // 0x7f07009a belongs to card_icon_padding, which is set in place, while 0x7f070098 and
        // 0x7f070099 are held by no field in this class.
        card_feature_width_text=0x7f070097;
        card_icon_size=0x7f07009b;
        card_list_icon_type_size=0x7f07009c;
        card_text_padding=0x7f07009e;
        // These four assignments give the contextual_message_ fields 0x7f070110 to 0x7f070113.
        // They are the only values this class places between 0x7f0700e8 and 0x7f070116.
        contextual_message_icon_padding_bottom=0x7f070110;
        contextual_message_icon_padding_end=0x7f070111;
        contextual_message_icon_size=0x7f070112;
        contextual_message_title_padding_bottom=0x7f070113;
        // The message_live_ assignments start at 0x7f07050d because message_live_height already
        // holds 0x7f07050c from its declaration. The five values here continue that run in
        // declaration order up to 0x7f070511.
        message_live_height_img=0x7f07050d;
        message_live_icon_size=0x7f07050e;
        message_live_text_width=0x7f07050f;
        message_live_width=0x7f070510;
        message_live_width_img=0x7f070511;
        // This lone assignment fills 0x7f07061c, between the in-place others_subhead_text_size at
        // 0x7f07061a and preference_dropdown_padding_start at 0x7f07061d.
        padding_icon_text=0x7f07061c;
        // remove_btn_padding and remove_btn_size take consecutive values, padding first because p
        // precedes s.
        remove_btn_padding=0x7f070642;
        remove_btn_size=0x7f070643;
        // A case label written as Dimen.value_12dp is rejected by the compiler because this field
        // is not a constant variable, while Dimen.value_10dp, set in place, is accepted. Moving a
        // field between the two styles therefore changes which switch statements and annotation
        // values compile. Changing a value assigned here takes effect for callers without
        // recompiling them, unlike the in-place fields.
        value_12dp=0x7f070677;
        value_16dp=0x7f070678;
        value_20dp=0x7f07067a;
        value_24dp=0x7f07067b;
        value_28dp=0x7f07067c;
        value_32dp=0x7f07067e;
        value_36dp=0x7f07067f;
        value_40dp=0x7f070680;
        value_44dp=0x7f070681;
        value_48dp=0x7f070682;
        // value_4dp gets 0x7f070683, one step after value_48dp's 0x7f070682, keeping the value
        // order aligned with the character order of the names.
        value_4dp=0x7f070683;
        value_56dp=0x7f070684;
        value_64dp=0x7f070685;
        value_72dp=0x7f070686;
        value_80dp=0x7f070687;
        value_88dp=0x7f070688;
        // value_8dp gets 0x7f070689, and value_96dp after it gets 0x7f07068a, the highest value
        // anywhere in this class.
        value_8dp=0x7f070689;
        value_96dp=0x7f07068a;
    }
}
