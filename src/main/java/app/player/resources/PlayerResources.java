/*
 * Defines 204 named int constants for the player, one per field. Their values run from 2131165657
 * to 2131165860 with no gaps or repeats, rising in declaration order. Most fields get their value
 * in the declaration, so they are compile-time constants. The rest are blank finals that the
 * static block fills in, which keeps them out of compile-time constant folding. Callers read both
 * kinds the same way at source level, as PlayerResources.name. There are no methods, and no field
 * changes after class initialization, so the class only serves reads.
 */
package app.player.resources;

/**
 * Declared final, so no subclass can add or shadow constants. Every member is a static final int,
 * so readers need no instance. Each value equals 2131165657 plus the field's zero-based position
 * in declaration order, so a position and its value convert by simple addition or subtraction.
 */
public final class PlayerResources {
    /**
     * First value of the run, 2131165657. Because the sequence has no gaps or repeats, no two
     * fields hold the same number, and a value taken from this class matches exactly one name.
     */
    public static final int ftv_player_accessibility_item_button = 2131165657;
    public static final int ftv_player_accessibility_item_drawable_padding = 2131165658;
    public static final int ftv_player_accessibility_item_padding_left = 2131165659;
    public static final int ftv_player_accessibility_item_padding_top_bt = 2131165660;
    public static final int ftv_player_accessibility_item_text = 2131165661;
    /**
     * Blank final: the static block assigns 2131165662, one above the 2131165661 declared just
     * before, so the run stays unbroken. Unlike the inline fields, this is not a constant
     * variable: other classes read it at run time, the first such read triggers initialization of
     * this class, and it cannot serve as a switch case label.
     */
    public static final int ftv_player_accessibility_padding_bottom;
    public static final int ftv_player_accessibility_padding_left;
    public static final int ftv_player_accessibility_settings = 2131165664;
    public static final int ftv_player_accessibility_settings_padding = 2131165665;
    public static final int ftv_player_accessibility_title;
    public static final int ftv_player_accessibility_title_marginleft;
    /**
     * Inline again: 2131165668 follows 2131165667, which the static block gives the title margin
     * left field, so inline and blank fields share one sequence.
     */
    public static final int ftv_player_accessibility_title_margintop = 2131165668;
    public static final int ftv_player_ads_counter_bg_radius = 2131165669;
    public static final int ftv_player_ads_counter_min_width = 2131165670;
    public static final int ftv_player_ads_counter_more = 2131165671;
    public static final int ftv_player_ads_counter_text = 2131165672;
    public static final int ftv_player_ads_counter_text_padding_bottom = 2131165673;
    public static final int ftv_player_ads_counter_text_padding_top = 2131165674;
    public static final int ftv_player_ads_top_background_height = 2131165675;
    public static final int ftv_player_all_recommendations_title_text_size = 2131165676;
    /**
     * The static block supplies 2131165677, between 2131165676 above and the inline 2131165679 on
     * the outside controls width field. The next field takes 2131165678, so both gaps are filled.
     */
    public static final int ftv_player_back_arrow_padding_right;
    public static final int ftv_player_backward_forward_text;
    public static final int ftv_player_backward_outside_controls_width = 2131165679;
    public static final int ftv_player_button_padding;
    public static final int ftv_player_button_padding_bt = 2131165681;
    public static final int ftv_player_button_padding_side = 2131165682;
    public static final int ftv_player_button_radius = 2131165683;
    public static final int ftv_player_button_stroke = 2131165684;
    public static final int ftv_player_buttons_width = 2131165685;
    /**
     * From here through the controller vertical space field, only the icon horizontal space field
     * has an inline value, 2131165688. The other six get 2131165686, 2131165687 and 2131165689 to
     * 2131165692 in the static block, so the count of values still equals the count of names.
     */
    public static final int ftv_player_center_margin;
    public static final int ftv_player_controller_horizontal_space;
    public static final int ftv_player_controller_icon_horizontal_space = 2131165688;
    public static final int ftv_player_controller_icon_size;
    public static final int ftv_player_controller_padding_side;
    public static final int ftv_player_controller_padding_top;
    public static final int ftv_player_controller_vertical_space;
    public static final int ftv_player_eco_content_margin_left = 2131165693;
    public static final int ftv_player_eco_separator_margin_top = 2131165694;
    public static final int ftv_player_eco_source_text_size = 2131165695;
    public static final int ftv_player_eco_text_size = 2131165696;
    public static final int ftv_player_highlight_border_width = 2131165697;
    public static final int ftv_player_highlight_margin_label = 2131165698;
    public static final int ftv_player_highlight_padding_label = 2131165699;
    /**
     * These three blank finals receive 2131165700, 2131165701 and 2131165702, bridging the inline
     * 2131165699 above and 2131165703 below.
     */
    public static final int ftv_player_highlight_pin_height_margin;
    public static final int ftv_player_highlight_preview_image_height;
    public static final int ftv_player_highlight_preview_image_width;
    public static final int ftv_player_highlight_preview_subtitle_height = 2131165703;
    public static final int ftv_player_highlight_preview_subtitle_margin_bottom = 2131165704;
    public static final int ftv_player_highlight_preview_subtitle_margin_top = 2131165705;
    public static final int ftv_player_highlight_preview_title_margin_top = 2131165706;
    public static final int ftv_player_highlight_size_font = 2131165707;
    public static final int ftv_player_label_padding_side = 2131165708;
    public static final int ftv_player_live_label = 2131165709;
    public static final int ftv_player_live_label_drawable_padding = 2131165710;
    public static final int ftv_player_live_label_height = 2131165711;
    public static final int ftv_player_live_label_margin_end = 2131165712;
    /**
     * The static block sets 2131165713, between the inline 2131165712 and 2131165714 on either
     * side.
     */
    public static final int ftv_player_live_label_margin_top;
    public static final int ftv_player_live_label_padding_side = 2131165714;
    public static final int ftv_player_live_label_width = 2131165715;
    public static final int ftv_player_live_preview_border_corner = 2131165716;
    /**
     * Three blank finals in a row, set to 2131165717, 2131165718 and 2131165719, between the
     * inline 2131165716 and 2131165720.
     */
    public static final int ftv_player_live_preview_border_width;
    public static final int ftv_player_live_preview_image_height;
    public static final int ftv_player_live_preview_image_width;
    public static final int ftv_player_live_preview_subtitle_height = 2131165720;
    public static final int ftv_player_live_preview_subtitle_margin_bottom = 2131165721;
    public static final int ftv_player_live_preview_subtitle_margin_top = 2131165722;
    public static final int ftv_player_live_preview_title_margin_top = 2131165723;
    public static final int ftv_player_loader_dot_ratio = 2131165724;
    public static final int ftv_player_loader_size;
    public static final int ftv_player_message_button = 2131165726;
    public static final int ftv_player_message_info = 2131165727;
    /**
     * Item margin and padding are blank finals set to 2131165728 and 2131165729, between the
     * inline 2131165727 above and 2131165730 below.
     */
    public static final int ftv_player_message_item_margin;
    public static final int ftv_player_message_padding;
    public static final int ftv_player_message_text = 2131165730;
    public static final int ftv_player_message_text_max_width = 2131165731;
    public static final int ftv_player_message_text_only = 2131165732;
    public static final int ftv_player_metadata_image_margin_start = 2131165733;
    public static final int ftv_player_metadata_image_width = 2131165734;
    public static final int ftv_player_metadata_label = 2131165735;
    public static final int ftv_player_metadata_label_height = 2131165736;
    public static final int ftv_player_metadata_subtitle = 2131165737;
    public static final int ftv_player_metadata_subtitle_margin_top = 2131165738;
    public static final int ftv_player_metadata_title = 2131165739;
    public static final int ftv_player_metadata_title_margin_start = 2131165740;
    public static final int ftv_player_metadata_translation = 2131165741;
    public static final int ftv_player_more_info_inline_padding_end = 2131165742;
    public static final int ftv_player_padding_drawable = 2131165743;
    /**
     * Assigned 2131165744 in the static block. Its zero-based position is 87, and 2131165657 plus
     * 87 gives that value, matching the position rule.
     */
    public static final int ftv_player_padding_right_for_thumb;
    public static final int ftv_player_play_button_width = 2131165745;
    public static final int ftv_player_play_margin = 2131165746;
    public static final int ftv_player_recommendation_back_arrow_margin_left = 2131165747;
    public static final int ftv_player_recommendation_back_arrow_margin_top = 2131165748;
    /**
     * Despite the percent in its name, this is an int like its neighbours, 2131165749, one step in
     * the same sequence. Code reading it gets that integer, not a fraction.
     */
    public static final int ftv_player_recommendation_bottom_horizontal_guideline_percent = 2131165749;
    public static final int ftv_player_recommendation_csa_margin = 2131165750;
    public static final int ftv_player_recommendation_csa_size = 2131165751;
    public static final int ftv_player_recommendation_current_video_height = 2131165752;
    public static final int ftv_player_recommendation_current_video_width = 2131165753;
    public static final int ftv_player_recommendation_description_margin_top = 2131165754;
    public static final int ftv_player_recommendation_description_text_size = 2131165755;
    public static final int ftv_player_recommendation_footer_margin_top = 2131165756;
    public static final int ftv_player_recommendation_footer_text_size = 2131165757;
    public static final int ftv_player_recommendation_fullscreen_margin_bottom = 2131165758;
    public static final int ftv_player_recommendation_fullscreen_margin_right = 2131165759;
    public static final int ftv_player_recommendation_image_height = 2131165760;
    public static final int ftv_player_recommendation_image_margin_top = 2131165761;
    public static final int ftv_player_recommendation_label_corner_radius = 2131165762;
    public static final int ftv_player_recommendation_label_height = 2131165763;
    public static final int ftv_player_recommendation_label_margin_left = 2131165764;
    public static final int ftv_player_recommendation_label_margin_top = 2131165765;
    public static final int ftv_player_recommendation_label_text_size = 2131165766;
    public static final int ftv_player_recommendation_label_width = 2131165767;
    public static final int ftv_player_recommendation_left_vertical_guideline_percent = 2131165768;
    public static final int ftv_player_recommendation_play_again_button_drawable_padding = 2131165769;
    public static final int ftv_player_recommendation_play_again_button_margin_top = 2131165770;
    public static final int ftv_player_recommendation_play_again_button_minHeight = 2131165771;
    public static final int ftv_player_recommendation_play_again_button_padding_side = 2131165772;
    public static final int ftv_player_recommendation_play_again_button_padding_tb = 2131165773;
    public static final int ftv_player_recommendation_play_again_button_text_size = 2131165774;
    public static final int ftv_player_recommendation_play_again_button_width = 2131165775;
    public static final int ftv_player_recommendation_play_icon_height = 2131165776;
    public static final int ftv_player_recommendation_play_icon_margin_bottom = 2131165777;
    public static final int ftv_player_recommendation_play_icon_margin_left = 2131165778;
    public static final int ftv_player_recommendation_play_icon_width = 2131165779;
    public static final int ftv_player_recommendation_program_text_size = 2131165780;
    public static final int ftv_player_recommendation_right_vertical_guideline_percent = 2131165781;
    public static final int ftv_player_recommendation_subtitle_margin_top = 2131165782;
    public static final int ftv_player_recommendation_subtitle_text_size = 2131165783;
    public static final int ftv_player_recommendation_title_margin_top = 2131165784;
    public static final int ftv_player_recommendation_title_text_size = 2131165785;
    public static final int ftv_player_recommendation_top_horizontal_guideline_percent = 2131165786;
    public static final int ftv_player_recommendation_view_width = 2131165787;
    public static final int ftv_player_remaining_time_text = 2131165788;
    public static final int ftv_player_remaining_time_width = 2131165789;
    public static final int ftv_player_seekbar_margin_bottom = 2131165790;
    public static final int ftv_player_seekbar_margin_top = 2131165791;
    public static final int ftv_player_seekbar_padding_side = 2131165792;
    public static final int ftv_player_seekbar_padding_top_bt = 2131165793;
    public static final int ftv_player_seekbar_replay_height = 2131165794;
    public static final int ftv_player_seekbar_replay_radius = 2131165795;
    public static final int ftv_player_seekbar_segment_radius = 2131165796;
    public static final int ftv_player_seekbar_small_thumb_size = 2131165797;
    /**
     * The static block sets this to 2131165798. A value repeated from another field would break
     * the one-name-per-number rule, so any new assignment there has to be checked against the
     * inline values as well.
     */
    public static final int ftv_player_seekbar_thumb_big_size;
    public static final int ftv_player_seekbar_timeshift_end_bar_height = 2131165799;
    /**
     * The plain and focused heights get 2131165800 and 2131165801. The label height and radius
     * fields just below hold 2131165802 and 2131165803 inline, so blank assignments resume at
     * 2131165804.
     */
    public static final int ftv_player_seekbar_timeshift_height;
    public static final int ftv_player_seekbar_timeshift_height_focused;
    public static final int ftv_player_seekbar_timeshift_label_height = 2131165802;
    public static final int ftv_player_seekbar_timeshift_label_radius = 2131165803;
    public static final int ftv_player_seekbar_timeshift_space_between_segment;
    public static final int ftv_player_seekbar_timeshift_time_label_padding_side;
    public static final int ftv_player_seekbar_timeshift_time_label_vertical_offset;
    /**
     * Value 2131165807 comes from the static block. At zero-based position 150, 2131165657 plus
     * 150 gives the same number.
     */
    public static final int ftv_player_settings_anim_translate;
    public static final int ftv_player_settings_chevron_margin_left = 2131165808;
    public static final int ftv_player_settings_close_margin_right = 2131165809;
    public static final int ftv_player_settings_close_margin_top = 2131165810;
    public static final int ftv_player_settings_details_margin_left;
    public static final int ftv_player_settings_details_margin_right;
    public static final int ftv_player_settings_details_margin_top = 2131165813;
    public static final int ftv_player_settings_item_margin_left;
    public static final int ftv_player_settings_item_margin_right;
    public static final int ftv_player_settings_item_padding_bt = 2131165816;
    public static final int ftv_player_settings_item_text_size = 2131165817;
    public static final int ftv_player_settings_quality_item_info_margin_left = 2131165818;
    public static final int ftv_player_settings_quality_item_info_margin_top = 2131165819;
    public static final int ftv_player_settings_quality_item_info_textsize = 2131165820;
    public static final int ftv_player_settings_quality_item_logo_margin_left = 2131165821;
    public static final int ftv_player_settings_quality_item_logo_margin_top = 2131165822;
    public static final int ftv_player_settings_quality_item_radio_margin_right = 2131165823;
    public static final int ftv_player_settings_quality_item_radio_padding_bt = 2131165824;
    public static final int ftv_player_settings_quality_item_text_textsize = 2131165825;
    public static final int ftv_player_settings_quality_item_view_margin_bottom = 2131165826;
    public static final int ftv_player_settings_scroll_margin_bottom = 2131165827;
    public static final int ftv_player_settings_scroll_margin_right = 2131165828;
    public static final int ftv_player_settings_scroll_margin_top = 2131165829;
    public static final int ftv_player_settings_scrollbar_radius_size = 2131165830;
    public static final int ftv_player_settings_scrollbar_size = 2131165831;
    public static final int ftv_player_settings_speed_item_view_margin_top = 2131165832;
    public static final int ftv_player_settings_title_drawable_padding = 2131165833;
    public static final int ftv_player_settings_title_margin_left = 2131165834;
    /**
     * Assigned 2131165835 in the static block. At position 178, 2131165657 plus 178 gives that
     * same number.
     */
    public static final int ftv_player_settings_title_margin_top;
    public static final int ftv_player_settings_title_text_size = 2131165836;
    public static final int ftv_player_settings_view_background_radius = 2131165837;
    /**
     * Four blank finals in a row, set to 2131165838 through 2131165841. The inline 2131165837
     * precedes them and 2131165842 follows.
     */
    public static final int ftv_player_settings_view_margin_bottom;
    public static final int ftv_player_settings_view_margin_tr;
    public static final int ftv_player_settings_view_width;
    public static final int ftv_player_skip_intro_animation_yoffset;
    public static final int ftv_player_skip_intro_text = 2131165842;
    public static final int ftv_player_spritesheet_height = 2131165843;
    public static final int ftv_player_spritesheet_padding_bottom;
    /**
     * The background height, background width and position text fields are blank finals set to
     * 2131165845, 2131165847 and 2131165848. The inline radius between them holds 2131165846.
     */
    public static final int ftv_player_spritesheet_position_bg_height;
    public static final int ftv_player_spritesheet_position_bg_radius = 2131165846;
    public static final int ftv_player_spritesheet_position_bg_width;
    public static final int ftv_player_spritesheet_position_text;
    public static final int ftv_player_spritesheet_width = 2131165849;
    public static final int ftv_player_switch_thumb_width = 2131165850;
    public static final int ftv_player_tiles_preview_subtitle_size = 2131165851;
    public static final int ftv_player_tiles_preview_title_size = 2131165852;
    /**
     * Last blank finals, set to 2131165853 through 2131165856. After them only inline values
     * remain, ending at 2131165860.
     */
    public static final int ftv_player_tunnel_full_height;
    public static final int ftv_player_tunnel_next_item_peek;
    public static final int ftv_player_tunnel_padding_between;
    public static final int ftv_player_tunnel_padding_bottom;
    public static final int ftv_player_tunnel_padding_start_end = 2131165857;
    public static final int ftv_player_tunnel_peek_height = 2131165858;
    public static final int ftv_player_tunnel_view_space_height = 2131165859;
    /**
     * Final and highest value, 2131165860. Subtracting 2131165657 gives 203, so this is the 204th
     * field. The largest int is 2147483647, which leaves 16317787 more values before a constant
     * appended to this run would overflow.
     */
    public static final int ftv_player_wrap_content = 2131165860;

    static {
        // Runs once, when the class is first initialized, and must assign each blank final exactly
        // once: a missing assignment or a second one for the same field is a compile error. Only
        // fields without an inline initializer may appear here, since a final field cannot be set
        // twice.
        ftv_player_accessibility_padding_bottom = 2131165662;
        ftv_player_accessibility_padding_left = 2131165663;
        ftv_player_accessibility_title = 2131165666;
        ftv_player_accessibility_title_marginleft = 2131165667;
        ftv_player_back_arrow_padding_right = 2131165677;
        ftv_player_backward_forward_text = 2131165678;
        ftv_player_button_padding = 2131165680;
        ftv_player_center_margin = 2131165686;
        // Values 2131165687 and 2131165689 skip 2131165688, which the icon horizontal space field
        // already holds inline.
        ftv_player_controller_horizontal_space = 2131165687;
        ftv_player_controller_icon_size = 2131165689;
        ftv_player_controller_padding_side = 2131165690;
        ftv_player_controller_padding_top = 2131165691;
        ftv_player_controller_vertical_space = 2131165692;
        ftv_player_highlight_pin_height_margin = 2131165700;
        ftv_player_highlight_preview_image_height = 2131165701;
        ftv_player_highlight_preview_image_width = 2131165702;
        ftv_player_live_label_margin_top = 2131165713;
        ftv_player_live_preview_border_width = 2131165717;
        ftv_player_live_preview_image_height = 2131165718;
        ftv_player_live_preview_image_width = 2131165719;
        ftv_player_loader_size = 2131165725;
        ftv_player_message_item_margin = 2131165728;
        ftv_player_message_padding = 2131165729;
        ftv_player_padding_right_for_thumb = 2131165744;
        ftv_player_seekbar_thumb_big_size = 2131165798;
        // 2131165800 and 2131165801 go to the plain and focused heights. 2131165802 and 2131165803
        // are held inline by the label height and radius fields, so assignment resumes at
        // 2131165804 below.
        ftv_player_seekbar_timeshift_height = 2131165800;
        ftv_player_seekbar_timeshift_height_focused = 2131165801;
        ftv_player_seekbar_timeshift_space_between_segment = 2131165804;
        ftv_player_seekbar_timeshift_time_label_padding_side = 2131165805;
        ftv_player_seekbar_timeshift_time_label_vertical_offset = 2131165806;
        ftv_player_settings_anim_translate = 2131165807;
        ftv_player_settings_details_margin_left = 2131165811;
        ftv_player_settings_details_margin_right = 2131165812;
        ftv_player_settings_item_margin_left = 2131165814;
        ftv_player_settings_item_margin_right = 2131165815;
        ftv_player_settings_title_margin_top = 2131165835;
        // These four consecutive assignments, 2131165838 to 2131165841, stop before 2131165842,
        // which the skip intro text field holds inline.
        ftv_player_settings_view_margin_bottom = 2131165838;
        ftv_player_settings_view_margin_tr = 2131165839;
        ftv_player_settings_view_width = 2131165840;
        ftv_player_skip_intro_animation_yoffset = 2131165841;
        ftv_player_spritesheet_padding_bottom = 2131165844;
        ftv_player_spritesheet_position_bg_height = 2131165845;
        ftv_player_spritesheet_position_bg_width = 2131165847;
        ftv_player_spritesheet_position_text = 2131165848;
        // Last assignments, 2131165853 to 2131165856. Once these run, every blank final is set and
        // class initialization is complete, so any later read from another class sees these
        // values.
        ftv_player_tunnel_full_height = 2131165853;
        ftv_player_tunnel_next_item_peek = 2131165854;
        ftv_player_tunnel_padding_between = 2131165855;
        ftv_player_tunnel_padding_bottom = 2131165856;
    }
}
