/*
 * Maps player string names to integer resource ids. Fields with an initializer are constant
 * variables, and their values are inlined into the classes that read them. Fields without one are
 * blank finals, set in the static block and read from this class at run time. Ids increase with
 * declaration order, so the static block supplies values that fall between constant neighbors,
 * e.g. ftv_player_accessibility_dialog_audio_text gets 2132017875, just below
 * ftv_player_accessibility_dialog_settings at 2132017876.
 */
package app.player.resources;

public final class StringResources {
    /**
     * This blank final has no value until class initialization runs the static block, and it
     * cannot be a switch case label or an annotation argument.
     */
    public static final int ftv_player_accessibility_dialog_audio_text;
    public static final int ftv_player_accessibility_dialog_settings = 2132017876;
    public static final int ftv_player_accessibility_dialog_subtitle_text;
    public static final int ftv_player_ads_counter;
    public static final int ftv_player_ads_counter_default;
    public static final int ftv_player_ads_more_info;
    public static final int ftv_player_all_recommendations_title = 2132017881;
    /**
     * As a constant variable, 2132017882 is copied into the bytecode of each class compiled
     * against it, so a changed value reaches those classes only after they are recompiled.
     */
    public static final int ftv_player_cast_button_accessibility = 2132017882;
    public static final int ftv_player_countdown_before_ads;
    public static final int ftv_player_desc_accessibility = 2132017884;
    public static final int ftv_player_desc_accessibility_dialog_settings = 2132017885;
    public static final int ftv_player_desc_ads_counter = 2132017886;
    public static final int ftv_player_desc_ads_pause;
    public static final int ftv_player_desc_ads_play;
    public static final int ftv_player_desc_audio_collapse = 2132017889;
    public static final int ftv_player_desc_audio_image = 2132017890;
    public static final int ftv_player_desc_back = 2132017891;
    public static final int ftv_player_desc_back_arrow = 2132017892;
    public static final int ftv_player_desc_backward = 2132017894;
    public static final int ftv_player_desc_deactivate_fullscreen;
    public static final int ftv_player_desc_eco_button_disabled = 2132017896;
    public static final int ftv_player_desc_eco_button_enabled = 2132017897;
    public static final int ftv_player_desc_ecomode = 2132017898;
    public static final int ftv_player_desc_forward = 2132017899;
    public static final int ftv_player_desc_fullscreen;
    public static final int ftv_player_desc_go_back = 2132017901;
    public static final int ftv_player_desc_go_back_to_player = 2132017902;
    public static final int ftv_player_desc_hide_controls;
    public static final int ftv_player_desc_more_info;
    public static final int ftv_player_desc_next;
    public static final int ftv_player_desc_pause;
    public static final int ftv_player_desc_pause_roll_image;
    public static final int ftv_player_desc_pause_roll_play;
    public static final int ftv_player_desc_pip = 2132017909;
    public static final int ftv_player_desc_play;
    public static final int ftv_player_desc_play_again = 2132017915;
    public static final int ftv_player_desc_play_autostart_false;
    public static final int ftv_player_desc_previous;
    public static final int ftv_player_desc_retry;
    public static final int ftv_player_desc_settings = 2132017919;
    public static final int ftv_player_desc_show_controls;
    public static final int ftv_player_desc_timeshift_backtolive;
    public static final int ftv_player_desc_timeshift_previous_program_beginning;
    public static final int ftv_player_desc_timeshift_program_beginning;
    public static final int ftv_player_desc_timeshift_startover;
    public static final int ftv_player_desc_zappette_settings_collapse = 2132017925;
    public static final int ftv_player_desc_zappette_settings_expand = 2132017926;
    public static final int ftv_player_dvr;
    public static final int ftv_player_eco_mode_title = 2132017928;
    public static final int ftv_player_eco_switch_button_description = 2132017929;
    public static final int ftv_player_eco_switch_button_text_disabled;
    public static final int ftv_player_eco_switch_button_text_enabled;
    public static final int ftv_player_eco_tips_description_mobile = 2132017932;
    public static final int ftv_player_eco_tips_description_tablet;
    public static final int ftv_player_eco_tips_source_mobile = 2132017934;
    public static final int ftv_player_eco_tips_source_tablet;
    public static final int ftv_player_eco_tips_title = 2132017936;
    public static final int ftv_player_eco_tips_wifi = 2132017937;
    /**
     * The seven ftv_player_error_ fields from here through ftv_player_error_retry are blank
     * finals, set to the consecutive values 2132017938 to 2132017944 in the static block.
     */
    public static final int ftv_player_error_android;
    public static final int ftv_player_error_app;
    public static final int ftv_player_error_code;
    public static final int ftv_player_error_connection;
    public static final int ftv_player_error_device;
    public static final int ftv_player_error_player;
    public static final int ftv_player_error_retry;
    public static final int ftv_player_highlight_close_list_contentdescription;
    public static final int ftv_player_highlight_label = 2132017946;
    public static final int ftv_player_highlight_label_watch = 2132017947;
    public static final int ftv_player_live;
    public static final int ftv_player_pause_roll_play_button;
    public static final int ftv_player_play_highlight = 2132017950;
    public static final int ftv_player_recommendation_play_again = 2132017951;
    public static final int ftv_player_settings_auto_next = 2132017952;
    /**
     * This field and ftv_player_settings_qualite_video get 2132017953 and 2132017954, while
     * ftv_player_settings_speed_video gets 2132017967, so ids follow no fixed step and none should
     * be computed from a neighbor.
     */
    public static final int ftv_player_settings_default_speed;
    public static final int ftv_player_settings_qualite_video;
    public static final int ftv_player_settings_speed_video;
    public static final int ftv_player_settings_title = 2132017968;
    public static final int ftv_player_skip_intro;
    public static final int ftv_player_skip_recap;
    public static final int ftv_player_subtitle_dialog_none_text;
    public static final int ftv_player_switch_disabled = 2132017972;
    public static final int ftv_player_switch_enabled = 2132017973;
    /**
     * The four token fields close the list with the highest ids, 2132017974 to 2132017977, all
     * assigned in the static block.
     */
    public static final int ftv_player_token_live;
    public static final int ftv_player_token_live_button;
    public static final int ftv_player_token_replay;
    public static final int ftv_player_token_replay_button;

    static {
        // Assignments may appear in any order, but the compiler requires each blank final to be
        // assigned exactly once before the block ends.
        ftv_player_accessibility_dialog_audio_text = 2132017875;
        ftv_player_accessibility_dialog_subtitle_text = 2132017877;
        ftv_player_ads_counter = 2132017878;
        ftv_player_ads_counter_default = 2132017879;
        ftv_player_ads_more_info = 2132017880;
        ftv_player_countdown_before_ads = 2132017883;
        ftv_player_desc_ads_pause = 2132017887;
        ftv_player_desc_ads_play = 2132017888;
        ftv_player_desc_deactivate_fullscreen = 2132017895;
        ftv_player_desc_fullscreen = 2132017900;
        ftv_player_desc_hide_controls = 2132017903;
        ftv_player_desc_more_info = 2132017904;
        ftv_player_desc_next = 2132017905;
        ftv_player_desc_pause = 2132017906;
        ftv_player_desc_pause_roll_image = 2132017907;
        ftv_player_desc_pause_roll_play = 2132017908;
        ftv_player_desc_play = 2132017914;
        ftv_player_desc_play_autostart_false = 2132017916;
        ftv_player_desc_previous = 2132017917;
        ftv_player_desc_retry = 2132017918;
        ftv_player_desc_show_controls = 2132017920;
        ftv_player_desc_timeshift_backtolive = 2132017921;
        ftv_player_desc_timeshift_previous_program_beginning = 2132017922;
        ftv_player_desc_timeshift_program_beginning = 2132017923;
        ftv_player_desc_timeshift_startover = 2132017924;
        ftv_player_dvr = 2132017927;
        ftv_player_eco_switch_button_text_disabled = 2132017930;
        ftv_player_eco_switch_button_text_enabled = 2132017931;
        ftv_player_eco_tips_description_tablet = 2132017933;
        ftv_player_eco_tips_source_tablet = 2132017935;
        ftv_player_error_android = 2132017938;
        ftv_player_error_app = 2132017939;
        ftv_player_error_code = 2132017940;
        ftv_player_error_connection = 2132017941;
        ftv_player_error_device = 2132017942;
        ftv_player_error_player = 2132017943;
        ftv_player_error_retry = 2132017944;
        ftv_player_highlight_close_list_contentdescription = 2132017945;
        ftv_player_live = 2132017948;
        ftv_player_pause_roll_play_button = 2132017949;
        ftv_player_settings_default_speed = 2132017953;
        ftv_player_settings_qualite_video = 2132017954;
        ftv_player_settings_speed_video = 2132017967;
        ftv_player_skip_intro = 2132017969;
        ftv_player_skip_recap = 2132017970;
        ftv_player_subtitle_dialog_none_text = 2132017971;
        ftv_player_token_live = 2132017974;
        ftv_player_token_live_button = 2132017975;
        ftv_player_token_replay = 2132017976;
        // Removing an assignment here, or assigning a field that already has an initializer, is a
        // compile error.
        ftv_player_token_replay_button = 2132017977;
    }
}
