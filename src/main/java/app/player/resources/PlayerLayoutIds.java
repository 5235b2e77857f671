/*
 * Collects int constants that callers use by name. Like the other constant holders, each static
 * final int initialised from a literal is copied into reading classes at compile time, so a
 * changed value needs those classes recompiled. Unlike a sorted list, the fields here are not
 * ordered by value.
 */
package app.player.resources;

public final class PlayerLayoutIds {

    /**
     * Declaration order does not follow value, so no code should infer a constant from its
     * neighbour's position. This first field holds the second highest number in the class.
     */
    public static final int item_accessibility_radio = 2131558702;
    public static final int ftv_ads_controller_view = 2131558630;
    public static final int ftv_loader_view = 2131558631;
    public static final int ftv_player_eco_mode_layout = 2131558678;

    public static final int ftv_player_higlights_view = 2131558680;
    public static final int ftv_player_live_preview_view = 2131558681;
    public static final int ftv_player_message_view = 2131558682;
    public static final int ftv_player_metadata_view = 2131558683;
    public static final int ftv_player_settings_details_item_view = 2131558684;
    public static final int ftv_player_settings_item_view = 2131558685;
    public static final int ftv_player_settings_quality_item_radio = 2131558686;
    public static final int ftv_player_settings_speed_item_radio = 2131558687;
    public static final int ftv_player_settings_view = 2131558688;


    public static final int include_ftv_player_controller_view = 2131558698;
    public static final int include_ftv_player_controller_view_dai = 2131558699;
    /**
     * This is the highest value in the class. All twenty-three values are distinct, which keeps
     * them usable together as switch case labels.
     */
    public static final int item_ftv_player_highlight_accessibility = 2131558712;

    public static final int ftv_player_controller_view = 2131558677;
    public static final int ftv_player_highlight_accessibility_view = 2131558679;
    public static final int ftv_recommendation_view = 2131558690;
    public static final int include_ftv_accessibility = 2131558697;
    public static final int ftv_tunnel_view = 2131558691;
    public static final int ftv_recommendation_layout = 2131558689;
    /**
     * This field, declared last, holds the lowest value in the class.
     */
    public static final int ftv_play_again_view = 2131558676;
}
