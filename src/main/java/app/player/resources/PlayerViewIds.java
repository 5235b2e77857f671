package app.player.resources;

/**
 * Compile-time constants naming view ids, inlined into every reading class, so callers must be
 * recompiled when a value changes. Values rise in field order and are distinct, but with wide
 * gaps. For example, accessibility_close is 2131361825 and accessibility_settings is 2131361858,
 * and overlay 2131362698 is followed by pip 2131362700. The loader dots 1 to 6 happen to run
 * consecutively from 2131362680 to 2131362685, yet nothing else in the list keeps such spacing, so
 * reach every id through its field. Some names recur in PlayerLayoutIds with other values:
 * ftv_player_live_preview_view is 2131362678 here and 2131558681 there, and
 * ftv_player_metadata_view is 2131362697 here and 2131558683 there. Both classes use plain int, so
 * the compiler accepts one where the other was meant. Field names are kept exactly as spelled,
 * since callers refer to them by those names.
 */
public final class PlayerViewIds {
    
    /** Id accessibility_audio_radio */
    public static final int accessibility_audio_radio = 2131361824;
    
    /** Id accessibility_close */
    public static final int accessibility_close = 2131361825;
    
    /** Id accessibility_settings */
    public static final int accessibility_settings = 2131361858;
    
    /** Id accessibility_subtitles_radio */
    public static final int accessibility_subtitles_radio = 2131361859;
    
    /** Id accessibility_toggle_view */
    public static final int accessibility_toggle_view = 2131361860;
    
    /** Id back_arrow */
    public static final int back_arrow = 2131361992;
    
    /** Id background_image_view */
    public static final int background_image_view = 2131361994;
    
    /** Id bottom_horizontal_guideline */
    public static final int bottom_horizontal_guideline = 2131362032;
    
    /** Id card_view */
    public static final int card_view = 2131362121;
    
    /** Id csa_view */
    public static final int csa_view = 2131362261;
    
    /** Id current_program_title_view */
    public static final int current_program_title_view = 2131362263;
    
    /** Id current_video_view */
    public static final int current_video_view = 2131362264;
    
    /** Id description_view */
    public static final int description_view = 2131362334;
    
    /** Id footer_view */
    public static final int footer_view = 2131362508;
    
    /** Id ftv_accessibility_guideline */
    public static final int ftv_accessibility_guideline = 2131362523;
    
    /** Id ftv_ads_back_arrow */
    public static final int ftv_ads_back_arrow = 2131362524;
    
    /** Id ftv_ads_bottom_space */
    public static final int ftv_ads_bottom_space = 2131362525;
    
    /** Id ftv_ads_counter */
    public static final int ftv_ads_counter = 2131362526;
    
    /** Id ftv_ads_fullscreen */
    public static final int ftv_ads_fullscreen = 2131362527;
    
    /** Id ftv_ads_more_info */
    public static final int ftv_ads_more_info = 2131362528;
    
    /** Id ftv_ads_overlay */
    public static final int ftv_ads_overlay = 2131362529;
    
    /** Id ftv_ads_play_button */
    public static final int ftv_ads_play_button = 2131362530;
    
    /** Id ftv_ads_top_gradient */
    public static final int ftv_ads_top_gradient = 2131362531;
    
    /** Id ftv_player_accessibility */
    public static final int ftv_player_accessibility = 2131362627;
    
    /** Id ftv_player_back_arrow */
    public static final int ftv_player_back_arrow = 2131362629;
    
    /** Id ftv_player_back_arrow_barrier_end */
    public static final int ftv_player_back_arrow_barrier_end = 2131362630;
    
    /** Id ftv_player_backward_button */
    public static final int ftv_player_backward_button = 2131362632;
    
    /** Id ftv_player_backward_button_anchor */
    public static final int ftv_player_backward_button_anchor = 2131362633;
    
    /** Id ftv_player_backward_button_outside_controls */
    public static final int ftv_player_backward_button_outside_controls = 2131362634;
    
    /** Id ftv_player_cast_button_wrapper */
    public static final int ftv_player_cast_button_wrapper = 2131362635;
    
    /** Id ftv_player_coming_next */
    public static final int ftv_player_coming_next = 2131362636;
    
    /** Id ftv_player_controller_main */
    public static final int ftv_player_controller_main = 2131362639;
    
    /** Id ftv_player_dai_counter */
    public static final int ftv_player_dai_counter = 2131362640;
    
    /** Id ftv_player_dai_more_info */
    public static final int ftv_player_dai_more_info = 2131362641;
    
    /** Id ftv_player_dai_more_info_controller */
    public static final int ftv_player_dai_more_info_controller = 2131362642;
    
    /** Id ftv_player_dai_top_gradient */
    public static final int ftv_player_dai_top_gradient = 2131362643;
    
    /** Id ftv_player_eco_button */
    public static final int ftv_player_eco_button = 2131362644;
    
    /** Id ftv_player_eco_layout_close */
    public static final int ftv_player_eco_layout_close = 2131362645;
    
    /** Id ftv_player_eco_layout_title */
    public static final int ftv_player_eco_layout_title = 2131362646;
    
    /** Id ftv_player_eco_principal_layout */
    public static final int ftv_player_eco_principal_layout = 2131362647;
    
    /** Id ftv_player_eco_separator */
    public static final int ftv_player_eco_separator = 2131362648;
    
    /** Id ftv_player_eco_switch_button */
    public static final int ftv_player_eco_switch_button = 2131362649;
    
    /** Id ftv_player_eco_switch_description */
    public static final int ftv_player_eco_switch_description = 2131362650;
    
    /** Id ftv_player_eco_tips_description */
    public static final int ftv_player_eco_tips_description = 2131362651;
    
    /** Id ftv_player_eco_tips_source */
    public static final int ftv_player_eco_tips_source = 2131362652;
    
    /** Id ftv_player_eco_tips_title */
    public static final int ftv_player_eco_tips_title = 2131362653;
    
    /** Id ftv_player_eco_tips_wifi */
    public static final int ftv_player_eco_tips_wifi = 2131362654;
    
    /** Id ftv_player_error */
    public static final int ftv_player_error = 2131362655;
    
    /** Id ftv_player_forward_button */
    public static final int ftv_player_forward_button = 2131362656;
    
    /** Id ftv_player_forward_button_outside_controls */
    public static final int ftv_player_forward_button_outside_controls = 2131362657;
    
    /** Id ftv_player_fullscreen */
    public static final int ftv_player_fullscreen = 2131362658;
    
    /** Id ftv_player_highlight */
    public static final int ftv_player_highlight = 2131362659;
    
    /** Id ftv_player_highlight_accessibility */
    public static final int ftv_player_highlight_accessibility = 2131362660;
    
    /** Id ftv_player_highlight_accessibility_button */
    public static final int ftv_player_highlight_accessibility_button = 2131362661;
    
    /** Id ftv_player_highlight_accessibility_list */
    public static final int ftv_player_highlight_accessibility_list = 2131362662;
    
    /** Id ftv_player_highlight_group */
    public static final int ftv_player_highlight_group = 2131362663;
    
    /** Id ftv_player_highlight_label */
    public static final int ftv_player_highlight_label = 2131362664;
    
    /** Id ftv_player_highlight_overlay_textview */
    public static final int ftv_player_highlight_overlay_textview = 2131362665;
    
    /** Id ftv_player_highlight_preview_image */
    public static final int ftv_player_highlight_preview_image = 2131362666;
    
    /** Id ftv_player_highlight_preview_subtitle */
    public static final int ftv_player_highlight_preview_subtitle = 2131362667;
    
    /** Id ftv_player_highlight_preview_title */
    public static final int ftv_player_highlight_preview_title = 2131362668;
    
    /** Id ftv_player_launcher */
    public static final int ftv_player_launcher = 2131362669;
    
    /** Id ftv_player_left_button */
    public static final int ftv_player_left_button = 2131362670;
    
    /** Id ftv_player_left_button_margin */
    public static final int ftv_player_left_button_margin = 2131362671;
    
    /** Id ftv_player_left_space */
    public static final int ftv_player_left_space = 2131362672;
    
    /** Id ftv_player_live */
    public static final int ftv_player_live = 2131362673;
    
    /** Id ftv_player_live_barrier_start */
    public static final int ftv_player_live_barrier_start = 2131362674;
    
    /** Id ftv_player_live_preview_image */
    public static final int ftv_player_live_preview_image = 2131362675;
    
    /** Id ftv_player_live_preview_subtitle */
    public static final int ftv_player_live_preview_subtitle = 2131362676;
    
    /** Id ftv_player_live_preview_title */
    public static final int ftv_player_live_preview_title = 2131362677;
    
    /** Id ftv_player_live_preview_view */
    public static final int ftv_player_live_preview_view = 2131362678;
    
    /** Id ftv_player_loader */
    public static final int ftv_player_loader = 2131362679;
    
    /** Id ftv_player_loader_dot1 */
    public static final int ftv_player_loader_dot1 = 2131362680;
    
    /** Id ftv_player_loader_dot2 */
    public static final int ftv_player_loader_dot2 = 2131362681;
    
    /** Id ftv_player_loader_dot3 */
    public static final int ftv_player_loader_dot3 = 2131362682;
    
    /** Id ftv_player_loader_dot4 */
    public static final int ftv_player_loader_dot4 = 2131362683;
    
    /** Id ftv_player_loader_dot5 */
    public static final int ftv_player_loader_dot5 = 2131362684;
    
    /** Id ftv_player_loader_dot6 */
    public static final int ftv_player_loader_dot6 = 2131362685;
    
    /** Id ftv_player_loader_guideline */
    public static final int ftv_player_loader_guideline = 2131362686;
    
    /** Id ftv_player_loader_guideline2 */
    public static final int ftv_player_loader_guideline2 = 2131362687;
    
    /** Id ftv_player_message_back_arrow */
    public static final int ftv_player_message_back_arrow = 2131362688;
    
    /** Id ftv_player_message_button */
    public static final int ftv_player_message_button = 2131362689;
    
    /** Id ftv_player_message_secondary */
    public static final int ftv_player_message_secondary = 2131362690;
    
    /** Id ftv_player_message_text */
    public static final int ftv_player_message_text = 2131362691;
    
    /** Id ftv_player_message_text_only */
    public static final int ftv_player_message_text_only = 2131362692;
    
    /** Id ftv_player_metadata_barrier_top */
    public static final int ftv_player_metadata_barrier_top = 2131362693;
    
    /** Id ftv_player_metadata_image */
    public static final int ftv_player_metadata_image = 2131362694;
    
    /** Id ftv_player_metadata_subtitle */
    public static final int ftv_player_metadata_subtitle = 2131362695;
    
    /** Id ftv_player_metadata_title */
    public static final int ftv_player_metadata_title = 2131362696;
    
    /** Id ftv_player_metadata_view */
    public static final int ftv_player_metadata_view = 2131362697;
    
    /** Id ftv_player_overlay */
    public static final int ftv_player_overlay = 2131362698;
    
    /** Id ftv_player_pip */
    public static final int ftv_player_pip = 2131362700;
    
    /** Id ftv_player_play_button */
    public static final int ftv_player_play_button = 2131362701;
    
    /** Id ftv_player_position */
    public static final int ftv_player_position = 2131362702;
    
    /** Id ftv_player_remaining_time */
    public static final int ftv_player_remaining_time = 2131362703;
    
    /** Id ftv_player_right_button */
    public static final int ftv_player_right_button = 2131362704;
    
    /** Id ftv_player_right_space */
    public static final int ftv_player_right_space = 2131362705;
    
    /** Id ftv_player_seek_bar */
    public static final int ftv_player_seek_bar = 2131362706;
    
    /** Id ftv_player_seek_bar_space */
    public static final int ftv_player_seek_bar_space = 2131362707;
    
    /** Id ftv_player_settings */
    public static final int ftv_player_settings = 2131362708;
    
    /** Id ftv_player_skip_intro */
    public static final int ftv_player_skip_intro = 2131362709;
    
    /** Id ftv_player_skip_recap */
    public static final int ftv_player_skip_recap = 2131362710;
    
    /** Id ftv_player_spritesheet */
    public static final int ftv_player_spritesheet = 2131362711;
    
    /** Id ftv_player_token */
    public static final int ftv_player_token = 2131362714;
    
    /** Id ftv_player_top_space */
    public static final int ftv_player_top_space = 2131362715;
    
    /** Id ftv_player_tunnel_recycler_view */
    public static final int ftv_player_tunnel_recycler_view = 2131362716;
    
    /** Id ftv_player_tunnel_shadow */
    public static final int ftv_player_tunnel_shadow = 2131362717;
    
    /** Id ftv_player_tunnel_view */
    public static final int ftv_player_tunnel_view = 2131362718;
    
    /** Id ftv_player_tunnel_view_space */
    public static final int ftv_player_tunnel_view_space = 2131362719;
    
    /** Id fullscreen_button */
    public static final int fullscreen_button = 2131362728;
    
    /** Id highligh_event_text_list_accessibility */
    public static final int highligh_event_text_list_accessibility = 2131362769;
    
    /** Id image_view */
    public static final int image_view = 2131362836;
    
    /** Id label_view */
    public static final int label_view = 2131362861;
    
    /** Id left_vertical_guideline */
    public static final int left_vertical_guideline = 2131362897;
    
    /** Id play_again_button */
    public static final int play_again_button = 2131363271;
    
    /** Id play_icon_view */
    public static final int play_icon_view = 2131363273;
    
    /** Id qualite_info */
    public static final int qualite_info = 2131363323;
    
    /** Id radio_button */
    public static final int radio_button = 2131363327;
    
    /** Id recommendation_view */
    public static final int recommendation_view = 2131363339;
    
    /** Id recommendations_program_title */
    public static final int recommendations_program_title = 2131363342;
    
    /** Id recommendations_title_view */
    public static final int recommendations_title_view = 2131363343;
    
    /** Id right_vertical_guideline */
    public static final int right_vertical_guideline = 2131363374;
    
    /** Id settings_auto_next */
    public static final int settings_auto_next = 2131363445;
    
    /** Id settings_back */
    public static final int settings_back = 2131363446;
    
    /** Id settings_close */
    public static final int settings_close = 2131363448;
    
    /** Id settings_details */
    public static final int settings_details = 2131363449;
    
    /** Id settings_item_chevron */
    public static final int settings_item_chevron = 2131363452;
    
    /** Id settings_item_label */
    public static final int settings_item_label = 2131363453;
    
    /** Id settings_item_value */
    public static final int settings_item_value = 2131363454;
    
    /** Id settings_principal_layout */
    public static final int settings_principal_layout = 2131363455;
    
    /** Id settings_quality_video */
    public static final int settings_quality_video = 2131363456;
    
    /** Id settings_speed_video */
    public static final int settings_speed_video = 2131363457;
    
    /** Id settings_sub_menu_title */
    public static final int settings_sub_menu_title = 2131363458;
    
    /** Id settings_title */
    public static final int settings_title = 2131363459;
    
    /** Id speed_radio_button */
    public static final int speed_radio_button = 2131363509;
    
    /** Id subtitle_view */
    public static final int subtitle_view = 2131363556;
    
    /** Id title_view */
    public static final int title_view = 2131363765;
    
    /** Id top_horizontal_guideline */
    public static final int top_horizontal_guideline = 2131363783;
}
