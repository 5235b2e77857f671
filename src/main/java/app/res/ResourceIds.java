/*
 * Holds a fixed table of named int identifiers and nothing else: no methods, no mutable state and
 * no call order to respect. Each field is public static final with an int literal, so it is a
 * compile-time constant that the Java compiler copies into every class that reads it. A class
 * built against one value keeps that value until it is recompiled, so a changed number here takes
 * effect only once every user is rebuilt. Down the listing the values rise strictly from ALT to
 * zip_edittext, so no two constants share a value and a number maps back to at most one name.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, but an instance carries no fields of its own and the constants are read
 * through the class name, as in ResourceIds.title. Because each field is a constant expression, it
 * can serve as a switch case label, and since the values are distinct, no two of them clash as
 * duplicate labels in one switch.
 */
public final class ResourceIds {
    /**
     * ALT, at 2131361793, is the smallest value in the class and zip_edittext, at 2131364094, the
     * largest, so the difference between any two constants is at most 2301 and fits easily in an
     * int. Sums are another matter: the largest value is only 16119553 below Integer.MAX_VALUE
     * (2147483647), so adding any two of these constants together wraps to a negative int.
     */
    public static final int ALT = 2131361793;

    /**
     * BOTTOM_END and BOTTOM_START are one apart with END first, and TOP_END and TOP_START repeat
     * that pattern 21 higher (2131361815 minus 2131361794); the equal spacing comes only from
     * these literals, not from any rule the class enforces.
     */
    public static final int BOTTOM_END = 2131361794;

    public static final int BOTTOM_START = 2131361795;

    /**
     * CTRL is 2131361796 and FUNCTION 2131361799, three apart, so the values skip numbers and a
     * neighbour cannot be reached by adding one. ALT, CTRL, FUNCTION, META, SHIFT and SYM are
     * plain distinct numbers, not single-bit masks: ALT is odd and above 1, so it is not a power
     * of two.
     */
    public static final int CTRL = 2131361796;

    public static final int FUNCTION = 2131361799;

    public static final int META = 2131361800;

    public static final int NO_DEBUG = 2131361802;

    /**
     * Java identifiers are case-sensitive, so ParagraphTitle must be written with its leading
     * capital exactly as declared; the mix of upper-case, camel-case and underscore names in this
     * class changes nothing about how the fields behave.
     */
    public static final int ParagraphTitle = 2131361804;

    public static final int SHIFT = 2131361806;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take three consecutive values, 2131361807 to
     * 2131361809.
     */
    public static final int SHOW_ALL = 2131361807;

    public static final int SHOW_PATH = 2131361808;

    public static final int SHOW_PROGRESS = 2131361809;

    public static final int SYM = 2131361814;

    public static final int TOP_END = 2131361815;

    public static final int TOP_START = 2131361816;

    public static final int accelerate = 2131361821;

    public static final int accessibility_action_clickable_span = 2131361823;

    /**
     * The 32 accessibility_custom_action_ constants fill the unbroken run 2131361826 to
     * 2131361857, but the values follow the suffixes in the order 0, 1, 10 to 19, 2, 20 to 29, 3,
     * 30, 31, 4 to 9, not in numeric order. The constant for action n is therefore not the one for
     * action 0 plus n: accessibility_custom_action_2 is 2131361838, twelve above
     * accessibility_custom_action_0, and accessibility_custom_action_9 is the top of the run.
     */
    public static final int accessibility_custom_action_0 = 2131361826;

    public static final int accessibility_custom_action_1 = 2131361827;

    /**
     * accessibility_custom_action_10 sits directly above accessibility_custom_action_1 (2131361827
     * plus one), which is where the suffix order stops matching counting order.
     */
    public static final int accessibility_custom_action_10 = 2131361828;

    public static final int accessibility_custom_action_11 = 2131361829;

    public static final int accessibility_custom_action_12 = 2131361830;

    public static final int accessibility_custom_action_13 = 2131361831;

    public static final int accessibility_custom_action_14 = 2131361832;

    public static final int accessibility_custom_action_15 = 2131361833;

    public static final int accessibility_custom_action_16 = 2131361834;

    public static final int accessibility_custom_action_17 = 2131361835;

    public static final int accessibility_custom_action_18 = 2131361836;

    public static final int accessibility_custom_action_19 = 2131361837;

    /**
     * accessibility_custom_action_2 is 2131361838, the value right after
     * accessibility_custom_action_19 at 2131361837.
     */
    public static final int accessibility_custom_action_2 = 2131361838;

    public static final int accessibility_custom_action_20 = 2131361839;

    public static final int accessibility_custom_action_21 = 2131361840;

    public static final int accessibility_custom_action_22 = 2131361841;

    public static final int accessibility_custom_action_23 = 2131361842;

    public static final int accessibility_custom_action_24 = 2131361843;

    public static final int accessibility_custom_action_25 = 2131361844;

    public static final int accessibility_custom_action_26 = 2131361845;

    public static final int accessibility_custom_action_27 = 2131361846;

    public static final int accessibility_custom_action_28 = 2131361847;

    public static final int accessibility_custom_action_29 = 2131361848;

    public static final int accessibility_custom_action_3 = 2131361849;

    public static final int accessibility_custom_action_30 = 2131361850;

    public static final int accessibility_custom_action_31 = 2131361851;

    public static final int accessibility_custom_action_4 = 2131361852;

    public static final int accessibility_custom_action_5 = 2131361853;

    public static final int accessibility_custom_action_6 = 2131361854;

    public static final int accessibility_custom_action_7 = 2131361855;

    public static final int accessibility_custom_action_8 = 2131361856;

    public static final int accessibility_custom_action_9 = 2131361857;

    /**
     * action is 2131361864, nine below action_bar. From action_bar through actions, the eighteen
     * values 2131361873 to 2131361890 are consecutive.
     */
    public static final int action = 2131361864;

    public static final int action_bar = 2131361873;

    public static final int action_bar_activity_content = 2131361874;

    public static final int action_bar_container = 2131361875;

    public static final int action_bar_root = 2131361876;

    public static final int action_bar_spinner = 2131361877;

    public static final int action_bar_subtitle = 2131361878;

    public static final int action_bar_title = 2131361879;

    public static final int action_container = 2131361880;

    public static final int action_context_bar = 2131361881;

    public static final int action_divider = 2131361882;

    public static final int action_image = 2131361883;

    public static final int action_menu_divider = 2131361884;

    public static final int action_menu_presenter = 2131361885;

    public static final int action_mode_bar = 2131361886;

    public static final int action_mode_bar_stub = 2131361887;

    public static final int action_mode_close_button = 2131361888;

    public static final int action_text = 2131361889;

    public static final int actions = 2131361890;

    public static final int activity_chooser_view_content = 2131361893;

    public static final int add = 2131361902;

    public static final int adjust_height = 2131361906;

    public static final int adjust_width = 2131361907;

    public static final int alert = 2131361912;

    public static final int alertTitle = 2131361914;

    public static final int aligned = 2131361915;

    public static final int always = 2131361918;

    public static final int androidx_compose_ui_view_composition_context = 2131361922;

    /**
     * animateToEnd and animateToStart are one apart with End below Start, and autoCompleteToEnd
     * and autoCompleteToStart, and later jumpToEnd and jumpToStart, follow the same pattern.
     * endToStart and startToEnd, by contrast, lie far apart, at 2131362412 and 2131363528.
     */
    public static final int animateToEnd = 2131361924;

    public static final int animateToStart = 2131361925;

    public static final int arc = 2131361938;

    public static final int asConfigured = 2131361954;

    public static final int assistantLayout = 2131361955;

    public static final int assistantTitle = 2131361956;

    public static final int async = 2131361957;

    public static final int auto = 2131361968;

    public static final int autoComplete = 2131361969;

    public static final int autoCompleteToEnd = 2131361970;

    public static final int autoCompleteToStart = 2131361971;

    public static final int automatic = 2131361985;

    public static final int baseline = 2131362002;

    public static final int beginning = 2131362004;

    /**
     * The names ending in _edittext are scattered rather than grouped: birth_edittext is
     * 2131362006, code_edittext 2131362178, email_edittext 2131362400 and zip_edittext 2131364094,
     * so no value range collects them.
     */
    public static final int birth_edittext = 2131362006;

    public static final int blocking = 2131362011;

    public static final int bottom = 2131362024;

    public static final int bounce = 2131362034;

    /**
     * The five browser_actions_ constants occupy 2131362038 to 2131362042 without a gap.
     */
    public static final int browser_actions_header_text = 2131362038;

    public static final int browser_actions_menu_item_icon = 2131362039;

    public static final int browser_actions_menu_item_text = 2131362040;

    public static final int browser_actions_menu_items = 2131362041;

    public static final int browser_actions_menu_view = 2131362042;

    public static final int buttonPanel = 2131362052;

    public static final int button_close = 2131362057;

    /**
     * cancel_button (2131362106) and confirm_button (2131362207) are 101 apart, with many
     * unrelated constants between them.
     */
    public static final int cancel_button = 2131362106;

    public static final int center = 2131362150;

    public static final int centerCrop = 2131362151;

    public static final int centerInside = 2131362152;

    public static final int center_vertical = 2131362154;

    public static final int chain = 2131362157;

    public static final int checkbox = 2131362161;

    public static final int checked = 2131362164;

    public static final int chevron = 2131362165;

    public static final int chronometer = 2131362166;

    public static final int circle_center = 2131362167;

    public static final int clear_text = 2131362170;

    public static final int clockwise = 2131362173;

    public static final int code_edittext = 2131362178;

    public static final int coil_request_manager = 2131362179;

    public static final int collapseActionView = 2131362180;

    public static final int color = 2131362182;

    public static final int component_head = 2131362190;

    public static final int compose_view = 2131362193;

    public static final int compose_view_buttons = 2131362195;

    public static final int compose_view_saveable_id_tag = 2131362200;

    public static final int compress = 2131362202;

    public static final int confirm_button = 2131362207;

    public static final int consume_window_insets_tag = 2131362218;

    public static final int container = 2131362222;

    public static final int content = 2131362231;

    public static final int contentPanel = 2131362236;

    public static final int contentTextView = 2131362237;

    public static final int content_shadow = 2131362246;

    public static final int content_signin = 2131362247;

    public static final int contiguous = 2131362250;

    public static final int coordinator = 2131362254;

    public static final int cos = 2131362256;

    public static final int counterclockwise = 2131362257;

    public static final int cradle = 2131362259;

    public static final int custom = 2131362265;

    public static final int customPanel = 2131362266;

    public static final int cut = 2131362268;

    public static final int dark = 2131362274;

    public static final int datePicker = 2131362277;

    public static final int date_picker_actions = 2131362278;

    public static final int decelerate = 2131362280;

    public static final int decelerateAndComplete = 2131362281;

    public static final int decor_content_parent = 2131362282;

    public static final int decorator = 2131362283;

    public static final int default_activity_button = 2131362286;

    public static final int deltaRelative = 2131362291;

    /**
     * The 37 demo constants run without a gap from 2131362292 to 2131362328, but their order is
     * not alphabetical. demoVelviLix holds the lowest value, just below demoAnimatedButtons, so
     * sorting the names does not reproduce the numeric order.
     */
    public static final int demoVelviLix = 2131362292;

    public static final int demoAnimatedButtons = 2131362293;

    public static final int demoBadge = 2131362294;

    public static final int demoBottomSheet = 2131362295;

    public static final int demoButtons = 2131362296;

    /**
     * The name demoQuateBex is a prefix of demoQuateBexSpecial, but the two are separate constants
     * one apart, 2131362297 and 2131362298.
     */
    public static final int demoQuateBex = 2131362297;

    public static final int demoQuateBexSpecial = 2131362298;

    public static final int demoCardCountDown = 2131362299;

    public static final int demoCardEvent = 2131362300;

    public static final int demoCyriNex = 2131362301;

    public static final int demoCardFeatures = 2131362302;

    public static final int demoCardFolder = 2131362303;

    public static final int demoCardList = 2131362304;

    public static final int demoCardLive = 2131362305;

    public static final int demoCardMajorArticle = 2131362306;

    public static final int demoJaltaNex = 2131362307;

    public static final int demoCardRadio = 2131362308;

    public static final int demoCardShuffle = 2131362309;

    public static final int demoCardSquare = 2131362310;

    public static final int demoCardUnavoidableArticle = 2131362311;

    public static final int demoCarrouselArticle = 2131362312;

    public static final int demoChips = 2131362313;

    public static final int demoColors = 2131362314;

    public static final int demoDraleTra = 2131362315;

    public static final int demoInputLive = 2131362316;

    public static final int demoLiveSignature = 2131362317;

    public static final int demoMessageLive = 2131362318;

    public static final int demoPullToRefresh = 2131362319;

    public static final int demoRadius = 2131362320;

    public static final int demoSearchBar = 2131362321;

    public static final int demoSegmentedButtons = 2131362322;

    public static final int demoSeparator = 2131362323;

    public static final int demoShadow = 2131362324;

    public static final int demoSnackBar = 2131362325;

    public static final int demoSpacing = 2131362326;

    public static final int demoStickyRadioPlayer = 2131362327;

    public static final int demoTextStyles = 2131362328;

    public static final int design_bottom_sheet = 2131362336;

    public static final int design_menu_item_action_area = 2131362337;

    public static final int design_menu_item_action_area_stub = 2131362338;

    public static final int design_menu_item_text = 2131362339;

    public static final int design_navigation_view = 2131362340;

    /**
     * dialogButton (2131362342) and dialog_button (2131362346) differ only in case and an
     * underscore, yet their values are four apart. Writing one for the other still compiles and
     * silently yields the other number.
     */
    public static final int dialogButton = 2131362342;

    public static final int dialogCloseImageView = 2131362343;

    public static final int dialogMessageTextView = 2131362344;

    public static final int dialogTitleTextView = 2131362345;

    public static final int dialog_button = 2131362346;

    public static final int disableHome = 2131362349;

    public static final int disabled = 2131362353;

    public static final int disjoint = 2131362372;

    /**
     * The six drag constants, dragDown to dragUp, take 2131362381 to 2131362386 in a row.
     */
    public static final int dragDown = 2131362381;

    public static final int dragEnd = 2131362382;

    public static final int dragLeft = 2131362383;

    public static final int dragRight = 2131362384;

    public static final int dragStart = 2131362385;

    public static final int dragUp = 2131362386;

    public static final int dropdown_menu = 2131362388;

    public static final int easeIn = 2131362389;

    public static final int easeInOut = 2131362390;

    public static final int easeOut = 2131362391;

    public static final int edge = 2131362395;

    public static final int edit_query = 2131362397;

    public static final int edit_text_id = 2131362398;

    public static final int elastic = 2131362399;

    public static final int email_edittext = 2131362400;

    public static final int embed = 2131362402;

    public static final int enabled = 2131362410;

    public static final int end = 2131362411;

    public static final int endToStart = 2131362412;

    public static final int escape = 2131362421;

    public static final int expand_activities_button = 2131362473;

    public static final int expanded_menu = 2131362475;

    public static final int explain_text = 2131362476;

    public static final int fade = 2131362479;

    public static final int fill = 2131362480;

    public static final int filled = 2131362483;

    public static final int filled_exposed_dropdown = 2131362484;

    /**
     * fitCenter, fitEnd and fitStart are consecutive, but fitXY is 2131362494, two above fitStart,
     * so the four do not form one unbroken run.
     */
    public static final int fitCenter = 2131362490;

    public static final int fitEnd = 2131362491;

    public static final int fitStart = 2131362492;

    public static final int fitXY = 2131362494;

    public static final int fixed = 2131362495;

    public static final int flip = 2131362498;

    public static final int floating = 2131362499;

    public static final int flow_bot = 2131362500;

    public static final int flow_button = 2131362501;

    public static final int fonctionnement = 2131362505;

    public static final int forever = 2131362516;

    public static final int fragment_container_view_tag = 2131362519;

    /**
     * The 94 ftv_login_ constants form one unbroken run from 2131362533 to 2131362626, so
     * subtracting ftv_login_age_indicator gives each one's place in the listing, from 0 to 93. For
     * example, ftv_login_title is 2131362624, which is 91 above the start.
     */
    public static final int ftv_login_age_indicator = 2131362533;

    public static final int ftv_login_appLogo = 2131362534;

    public static final int ftv_login_appLogo2 = 2131362535;

    public static final int ftv_login_blocked_okbutton = 2131362536;

    public static final int ftv_login_button_close = 2131362537;

    public static final int ftv_login_button_connect = 2131362538;

    public static final int ftv_login_button_register = 2131362539;

    public static final int ftv_login_catch_up_birthdate = 2131362540;

    public static final int ftv_login_catch_up_form = 2131362541;

    public static final int ftv_login_catch_up_gender = 2131362542;

    public static final int ftv_login_catch_up_gender_label = 2131362543;

    public static final int ftv_login_catch_up_loader = 2131362544;

    public static final int ftv_login_catch_up_ok_button = 2131362545;

    public static final int ftv_login_catch_up_reload_button = 2131362546;

    public static final int ftv_login_catch_up_reload_layout = 2131362547;

    public static final int ftv_login_catch_up_snackbar = 2131362548;

    public static final int ftv_login_catch_up_username = 2131362549;

    public static final int ftv_login_catch_up_zipcode = 2131362550;

    public static final int ftv_login_cgu_account_blocked_paragraph = 2131362551;

    public static final int ftv_login_cgu_catch_up_paragraph = 2131362552;

    public static final int ftv_login_cgu_register_paragraph = 2131362553;

    public static final int ftv_login_cgu_reset_mail_paragraph = 2131362554;

    public static final int ftv_login_cgu_reset_password_paragraph = 2131362555;

    public static final int ftv_login_close = 2131362556;

    public static final int ftv_login_condition_age = 2131362557;

    public static final int ftv_login_connect_email = 2131362558;

    public static final int ftv_login_connect_password = 2131362559;

    public static final int ftv_login_content_register = 2131362560;

    public static final int ftv_login_content_signin = 2131362561;

    public static final int ftv_login_deconnect = 2131362562;

    public static final int ftv_login_decorator = 2131362563;

    public static final int ftv_login_description = 2131362564;

    public static final int ftv_login_emailLabel = 2131362565;

    public static final int ftv_login_emailValue = 2131362566;

    public static final int ftv_login_forget_password = 2131362567;

    public static final int ftv_login_guideline = 2131362568;

    public static final int ftv_login_header = 2131362569;

    public static final int ftv_login_helpLink = 2131362570;

    public static final int ftv_login_helpLink_icon = 2131362571;

    /**
     * ftv_login_herder_back must be referenced with exactly this spelling; its value, 2131362572,
     * lies between ftv_login_helpLink_icon and ftv_login_inscription_conditions.
     */
    public static final int ftv_login_herder_back = 2131362572;

    public static final int ftv_login_inscription_conditions = 2131362573;

    public static final int ftv_login_legals_mentions = 2131362574;

    public static final int ftv_login_loader = 2131362575;

    /**
     * The six loader dots are consecutive, so ftv_login_loader_dotN equals 2131362575 plus N:
     * ftv_login_loader_dot4 is 2131362579. That relation comes only from these literals.
     */
    public static final int ftv_login_loader_dot1 = 2131362576;

    public static final int ftv_login_loader_dot2 = 2131362577;

    public static final int ftv_login_loader_dot3 = 2131362578;

    public static final int ftv_login_loader_dot4 = 2131362579;

    public static final int ftv_login_loader_dot5 = 2131362580;

    public static final int ftv_login_loader_dot6 = 2131362581;

    public static final int ftv_login_loader_guideline = 2131362582;

    public static final int ftv_login_loader_guideline2 = 2131362583;

    public static final int ftv_login_login_snackbar = 2131362584;

    public static final int ftv_login_myAccountLink = 2131362585;

    public static final int ftv_login_myAccountLink_icon = 2131362586;

    public static final int ftv_login_myPersonalDataLink = 2131362587;

    public static final int ftv_login_myPersonalDataLink_icon = 2131362588;

    public static final int ftv_login_mySubscriptionLink = 2131362589;

    /**
     * The ftv_login_my_account_ fields and the ftv_login_register_ fields are two separate sets.
     * ftv_login_my_account_zipcode is 2131362596, while ftv_login_register_zipcode is 2131362611,
     * fifteen higher.
     */
    public static final int ftv_login_my_account_birthdate = 2131362590;

    public static final int ftv_login_my_account_gender = 2131362591;

    public static final int ftv_login_my_account_gender_label = 2131362592;

    public static final int ftv_login_my_account_snackbar = 2131362593;

    public static final int ftv_login_my_account_username = 2131362594;

    public static final int ftv_login_my_account_username_indicator = 2131362595;

    public static final int ftv_login_my_account_zipcode = 2131362596;

    /**
     * ftv_login_newsletter_label, ftv_login_newsletter_no and ftv_login_newsletter_yes are
     * consecutive in that order. newsletter_label, newsletter_no_button and newsletter_yes_button
     * follow the same pattern 524 higher, at 2131363121 to 2131363123.
     */
    public static final int ftv_login_newsletter_label = 2131362597;

    public static final int ftv_login_newsletter_no = 2131362598;

    public static final int ftv_login_newsletter_yes = 2131362599;

    public static final int ftv_login_ok_button = 2131362600;

    public static final int ftv_login_password_indicator = 2131362601;

    public static final int ftv_login_registerScrollView = 2131362602;

    public static final int ftv_login_register_assistantLayout = 2131362603;

    public static final int ftv_login_register_birthdate = 2131362604;

    public static final int ftv_login_register_email = 2131362605;

    public static final int ftv_login_register_gender = 2131362606;

    public static final int ftv_login_register_gender_label = 2131362607;

    public static final int ftv_login_register_information_subtitle = 2131362608;

    public static final int ftv_login_register_password = 2131362609;

    public static final int ftv_login_register_pseudo = 2131362610;

    public static final int ftv_login_register_zipcode = 2131362611;

    public static final int ftv_login_reset_body_congratulation_info = 2131362612;

    public static final int ftv_login_reset_body_congratulation_instructions = 2131362613;

    public static final int ftv_login_reset_input_email = 2131362614;

    public static final int ftv_login_reset_input_password = 2131362615;

    public static final int ftv_login_separator = 2131362616;

    public static final int ftv_login_separator_bot = 2131362617;

    public static final int ftv_login_separator_top = 2131362618;

    public static final int ftv_login_separator_two = 2131362619;

    public static final int ftv_login_sign_button_up = 2131362620;

    public static final int ftv_login_snackbar = 2131362621;

    public static final int ftv_login_space = 2131362622;

    public static final int ftv_login_subtitle = 2131362623;

    public static final int ftv_login_title = 2131362624;

    public static final int ftv_login_validate_modification_button = 2131362625;

    public static final int ftv_login_yes_no_radio_group = 2131362626;

    /**
     * ftv_snackbar_component_container is 96 above ftv_login_yes_no_radio_group, so the shared
     * ftv_ prefix does not mean one contiguous block.
     */
    public static final int ftv_snackbar_component_container = 2131362722;

    public static final int ftv_yes_no_error_text_view = 2131362723;

    /**
     * ftv_yes_no_radio_group (2131362724) and ftv_login_yes_no_radio_group (2131362626) are
     * distinct constants 98 apart, and using one name in place of the other compiles without
     * complaint.
     */
    public static final int ftv_yes_no_radio_group = 2131362724;

    public static final int fullscreen_header = 2131362729;

    public static final int gender_edittext = 2131362730;

    public static final int ghost_view = 2131362731;

    public static final int ghost_view_holder = 2131362732;

    /**
     * gone, invisible and visible hold 2131362735, 2131362847 and 2131363927, with no fixed step
     * between them; their numeric order comes only from where these literals fall.
     */
    public static final int gone = 2131362735;

    public static final int group_divider = 2131362738;

    public static final int hardware = 2131362745;

    public static final int header_title = 2131362762;

    public static final int hide_graphics_layer_in_inspector_tag = 2131362765;

    public static final int hide_ime_id = 2131362766;

    public static final int hide_in_inspector_tag = 2131362767;

    public static final int home = 2131362786;

    public static final int homeAsUp = 2131362787;

    public static final int honorRequest = 2131362788;

    public static final int horizontal = 2131362789;

    public static final int icon = 2131362798;

    public static final int icon_frame = 2131362800;

    public static final int icon_group = 2131362801;

    public static final int icon_only = 2131362802;

    public static final int ifRoom = 2131362804;

    public static final int ignore = 2131362805;

    public static final int ignoreRequest = 2131362806;

    public static final int image = 2131362807;

    public static final int indeterminate = 2131362842;

    public static final int info = 2131362843;

    public static final int infoImageView = 2131362844;

    public static final int information = 2131362845;

    public static final int inspection_slot_table_set = 2131362846;

    public static final int invisible = 2131362847;

    public static final int inward = 2131362848;

    public static final int italic = 2131362850;

    public static final int item_touch_helper_previous_elevation = 2131362853;

    public static final int jumpToEnd = 2131362854;

    public static final int jumpToStart = 2131362855;

    public static final int labelFilledField = 2131362860;

    public static final int labeled = 2131362862;

    public static final int layout = 2131362865;

    /**
     * left and leftToRight are one apart, and right and rightToLeft match that pattern at
     * 2131363369 and 2131363370.
     */
    public static final int left = 2131362894;

    public static final int leftToRight = 2131362895;

    public static final int legacy = 2131362898;

    public static final int light = 2131362905;

    public static final int line1 = 2131362906;

    public static final int line3 = 2131362907;

    public static final int linear = 2131362908;

    public static final int listMode = 2131362911;

    public static final int list_color_category = 2131362912;

    public static final int list_colors = 2131362913;

    public static final int list_item = 2131362921;

    /**
     * loggingTextInputEditYes, login_catch_up_pseudo_indicator and login_fragment_container take
     * three consecutive values, 2131362953 to 2131362955, though their names follow different
     * styles.
     */
    public static final int loggingTextInputEditYes = 2131362953;

    public static final int login_catch_up_pseudo_indicator = 2131362954;

    public static final int login_fragment_container = 2131362955;

    public static final int lottie_layer_name = 2131362958;

    public static final int m3_side_sheet = 2131362960;

    public static final int marquee = 2131362967;

    public static final int masked = 2131362968;

    public static final int match_parent = 2131362970;

    /**
     * The material_clock_ constants and the material hour, label and minute constants run unbroken
     * from 2131362971 to 2131362983. material_textinput_timepicker starts again at 2131362985, and
     * that run continues through material_value_index at 2131362991.
     */
    public static final int material_clock_display = 2131362971;

    public static final int material_clock_display_and_toggle = 2131362972;

    public static final int material_clock_face = 2131362973;

    public static final int material_clock_hand = 2131362974;

    public static final int material_clock_level = 2131362975;

    public static final int material_clock_period_am_button = 2131362976;

    public static final int material_clock_period_pm_button = 2131362977;

    public static final int material_clock_period_toggle = 2131362978;

    public static final int material_hour_text_input = 2131362979;

    public static final int material_hour_tv = 2131362980;

    public static final int material_label = 2131362981;

    public static final int material_minute_text_input = 2131362982;

    public static final int material_minute_tv = 2131362983;

    public static final int material_textinput_timepicker = 2131362985;

    public static final int material_timepicker_cancel_button = 2131362986;

    public static final int material_timepicker_container = 2131362987;

    public static final int material_timepicker_mode_button = 2131362988;

    public static final int material_timepicker_ok_button = 2131362989;

    public static final int material_timepicker_view = 2131362990;

    public static final int material_value_index = 2131362991;

    public static final int matrix = 2131362992;

    public static final int medium = 2131362998;

    public static final int message = 2131362999;

    public static final int messageTextView = 2131363001;

    public static final int middle = 2131363005;

    public static final int mini = 2131363007;

    public static final int month_grid = 2131363011;

    public static final int month_navigation_bar = 2131363012;

    public static final int month_navigation_fragment_toggle = 2131363013;

    public static final int month_navigation_next = 2131363014;

    public static final int month_navigation_previous = 2131363015;

    public static final int month_title = 2131363016;

    public static final int motion_base = 2131363019;

    /**
     * The 23 mtrl_ constants cover 2131363073 to 2131363095 with no gap, and multiply takes the
     * next value, 2131363096.
     */
    public static final int mtrl_anchor_parent = 2131363073;

    public static final int mtrl_calendar_day_selector_frame = 2131363074;

    public static final int mtrl_calendar_days_of_week = 2131363075;

    public static final int mtrl_calendar_frame = 2131363076;

    public static final int mtrl_calendar_main_pane = 2131363077;

    public static final int mtrl_calendar_months = 2131363078;

    public static final int mtrl_calendar_selection_frame = 2131363079;

    public static final int mtrl_calendar_text_input_frame = 2131363080;

    public static final int mtrl_calendar_year_selector_frame = 2131363081;

    public static final int mtrl_card_checked_layer_id = 2131363082;

    public static final int mtrl_child_content_container = 2131363083;

    public static final int mtrl_internal_children_alpha_tag = 2131363084;

    public static final int mtrl_motion_snapshot_view = 2131363085;

    public static final int mtrl_picker_fullscreen = 2131363086;

    public static final int mtrl_picker_header = 2131363087;

    public static final int mtrl_picker_header_selection_text = 2131363088;

    public static final int mtrl_picker_header_title_and_selection = 2131363089;

    public static final int mtrl_picker_header_toggle = 2131363090;

    public static final int mtrl_picker_text_input_date = 2131363091;

    public static final int mtrl_picker_text_input_range_end = 2131363092;

    public static final int mtrl_picker_text_input_range_start = 2131363093;

    public static final int mtrl_picker_title_text = 2131363094;

    public static final int mtrl_view_tag_bottom_padding = 2131363095;

    public static final int multiply = 2131363096;

    public static final int nav_controller_view_tag = 2131363100;

    /**
     * The six navigation_bar_item_ constants take 2131363103 to 2131363108, and
     * navigation_header_container takes the next value, 2131363109.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131363103;

    public static final int navigation_bar_item_icon_container = 2131363104;

    public static final int navigation_bar_item_icon_view = 2131363105;

    public static final int navigation_bar_item_labels_group = 2131363106;

    public static final int navigation_bar_item_large_label_view = 2131363107;

    public static final int navigation_bar_item_small_label_view = 2131363108;

    public static final int navigation_header_container = 2131363109;

    public static final int never = 2131363112;

    public static final int newsLetterParagraph = 2131363120;

    public static final int newsletter_label = 2131363121;

    public static final int newsletter_no_button = 2131363122;

    public static final int newsletter_yes_button = 2131363123;

    public static final int none = 2131363131;

    public static final int normal = 2131363132;

    public static final int notification_background = 2131363142;

    public static final int notification_main_column = 2131363143;

    public static final int notification_main_column_container = 2131363144;

    /**
     * off is 2131363187 and on 2131363191, four apart, with the two ok_button_loader constants
     * between them at 2131363189 and 2131363190.
     */
    public static final int off = 2131363187;

    public static final int ok_button_loader = 2131363189;

    public static final int ok_button_loader_container = 2131363190;

    public static final int on = 2131363191;

    /**
     * open_search_bar_text_view and the thirteen open_search_view_ constants after it fill
     * fourteen consecutive values, 2131363198 to 2131363211.
     */
    public static final int open_search_bar_text_view = 2131363198;

    public static final int open_search_view_background = 2131363199;

    public static final int open_search_view_clear_button = 2131363200;

    public static final int open_search_view_content_container = 2131363201;

    public static final int open_search_view_divider = 2131363202;

    public static final int open_search_view_dummy_toolbar = 2131363203;

    public static final int open_search_view_edit_text = 2131363204;

    public static final int open_search_view_header_container = 2131363205;

    public static final int open_search_view_root = 2131363206;

    public static final int open_search_view_scrim = 2131363207;

    public static final int open_search_view_search_prefix = 2131363208;

    public static final int open_search_view_status_bar_spacer = 2131363209;

    public static final int open_search_view_toolbar = 2131363210;

    public static final int open_search_view_toolbar_container = 2131363211;

    public static final int outline = 2131363224;

    /**
     * outlinedTextFieldEmail and outlinedTextFieldPassword are adjacent, as are paragraph1 and
     * paragraph2 further down, at 2131363237 and 2131363238.
     */
    public static final int outlinedTextFieldEmail = 2131363225;

    public static final int outlinedTextFieldPassword = 2131363226;

    public static final int outward = 2131363227;

    public static final int packed = 2131363234;

    public static final int paragraph1 = 2131363237;

    public static final int paragraph2 = 2131363238;

    public static final int parallax = 2131363239;

    public static final int parent = 2131363241;

    public static final int parentContainer = 2131363242;

    public static final int parentPanel = 2131363243;

    public static final int parentRelative = 2131363244;

    public static final int parent_matrix = 2131363246;

    public static final int pass_edittext = 2131363251;

    /**
     * password_indicator (2131363252) is a separate constant from ftv_login_password_indicator
     * (2131362601), which is 651 lower.
     */
    public static final int password_indicator = 2131363252;

    public static final int password_toggle = 2131363253;

    public static final int path = 2131363254;

    public static final int pathRelative = 2131363255;

    public static final int percent = 2131363262;

    public static final int pin = 2131363266;

    public static final int position = 2131363281;

    public static final int postLayout = 2131363282;

    public static final int pressed = 2131363287;

    public static final int progress_circular = 2131363300;

    public static final int progress_horizontal = 2131363301;

    public static final int pseudo_edittext = 2131363311;

    public static final int radio = 2131363325;

    public static final int radius_0 = 2131363328;

    public static final int rectangles = 2131363344;

    public static final int recycler_view = 2131363347;

    public static final int register_pseudo_indicator = 2131363350;

    public static final int report_drawn = 2131363361;

    public static final int restart = 2131363362;

    public static final int reverse = 2131363367;

    public static final int reverseSawtooth = 2131363368;

    public static final int right = 2131363369;

    public static final int rightToLeft = 2131363370;

    public static final int right_icon = 2131363371;

    public static final int right_side = 2131363372;

    public static final int rounded = 2131363380;

    public static final int row_index_key = 2131363381;

    public static final int save_non_transition_alpha = 2131363384;

    public static final int save_overlay_view = 2131363385;

    public static final int sawtooth = 2131363391;

    public static final int scale = 2131363392;

    public static final int screen = 2131363394;

    public static final int scrollIndicatorDown = 2131363396;

    public static final int scrollIndicatorUp = 2131363397;

    public static final int scrollView = 2131363398;

    public static final int scrollable = 2131363407;

    /**
     * The ten search_ constants, search_badge to search_voice_btn, take 2131363413 to 2131363422.
     * search_bar among them is 2131363414, a different value from open_search_bar_text_view.
     */
    public static final int search_badge = 2131363413;

    public static final int search_bar = 2131363414;

    public static final int search_button = 2131363415;

    public static final int search_close_btn = 2131363416;

    public static final int search_edit_frame = 2131363417;

    public static final int search_go_btn = 2131363418;

    public static final int search_mag_icon = 2131363419;

    public static final int search_plate = 2131363420;

    public static final int search_src_text = 2131363421;

    public static final int search_voice_btn = 2131363422;

    public static final int seeMoreTextView = 2131363426;

    public static final int seekbar = 2131363431;

    public static final int seekbar_value = 2131363432;

    /**
     * seekbar, seekbar_value, selectDateButton and select_dialog_listview are consecutive,
     * 2131363431 to 2131363434, despite their differing name styles.
     */
    public static final int selectDateButton = 2131363433;

    public static final int select_dialog_listview = 2131363434;

    public static final int selected = 2131363436;

    public static final int selection_type = 2131363438;

    public static final int separator = 2131363439;

    public static final int settings_fragment = 2131363451;

    public static final int shortcut = 2131363468;

    public static final int showCustom = 2131363469;

    public static final int showHome = 2131363470;

    public static final int showTitle = 2131363472;

    public static final int sin = 2131363475;

    public static final int slide = 2131363479;

    public static final int small = 2131363488;

    /**
     * The eight snackbar_ constants fill 2131363492 to 2131363499. snackbar_container among them
     * is 2131363494, distinct from ftv_snackbar_component_container at 2131362722.
     */
    public static final int snackbar_action = 2131363492;

    public static final int snackbar_cancel = 2131363493;

    public static final int snackbar_container = 2131363494;

    public static final int snackbar_icon = 2131363495;

    public static final int snackbar_text = 2131363496;

    public static final int snackbar_text_layout = 2131363497;

    public static final int snackbar_valid = 2131363498;

    public static final int snackbar_yesno = 2131363499;

    public static final int software = 2131363502;

    public static final int space_negative = 2131363505;

    public static final int spacer = 2131363506;

    public static final int spacings = 2131363507;

    public static final int special_effects_controller_view_tag = 2131363508;

    public static final int spinner = 2131363513;

    public static final int spline = 2131363515;

    public static final int split_action_bar = 2131363516;

    public static final int spread = 2131363517;

    public static final int spread_inside = 2131363518;

    public static final int square = 2131363520;

    public static final int src_atop = 2131363521;

    public static final int src_in = 2131363522;

    public static final int src_over = 2131363523;

    /**
     * standard, start, startHorizontal, startToEnd and startVertical take five consecutive values,
     * 2131363525 to 2131363529.
     */
    public static final int standard = 2131363525;

    public static final int start = 2131363526;

    public static final int startHorizontal = 2131363527;

    public static final int startToEnd = 2131363528;

    public static final int startVertical = 2131363529;

    public static final int staticLayout = 2131363533;

    public static final int staticPostLayout = 2131363534;

    public static final int stop = 2131363538;

    public static final int stretch = 2131363540;

    public static final int styleFamily = 2131363550;

    public static final int style_head = 2131363551;

    public static final int styles = 2131363552;

    public static final int submenuarrow = 2131363553;

    public static final int submit_area = 2131363554;

    public static final int switchWidget = 2131363563;

    public static final int tabMode = 2131363579;

    /**
     * The tag_ constants are not one run. Stepping by one from tag_accessibility_actions to
     * tag_unhandled_key_listeners passes 13 values, but only 12 of them belong to constants in
     * this class, since 2131363588 is taken by none. tag_window_insets_animation_callback then
     * jumps to 2131363600.
     */
    public static final int tag_accessibility_actions = 2131363581;

    public static final int tag_accessibility_clickable_spans = 2131363582;

    public static final int tag_accessibility_heading = 2131363583;

    public static final int tag_accessibility_pane_title = 2131363584;

    public static final int tag_on_apply_window_listener = 2131363585;

    public static final int tag_on_receive_content_listener = 2131363586;

    public static final int tag_on_receive_content_mime_types = 2131363587;

    public static final int tag_screen_reader_focusable = 2131363589;

    public static final int tag_state_description = 2131363590;

    public static final int tag_transition_group = 2131363591;

    public static final int tag_unhandled_key_event_manager = 2131363592;

    public static final int tag_unhandled_key_listeners = 2131363593;

    public static final int tag_window_insets_animation_callback = 2131363600;

    /**
     * text and text2 are consecutive, textCharNumber through textEmail continue the run to
     * 2131363607, and textLowerCase picks up again at 2131363609.
     */
    public static final int text = 2131363603;

    public static final int text2 = 2131363604;

    public static final int textCharNumber = 2131363605;

    public static final int textDigit = 2131363606;

    public static final int textEmail = 2131363607;

    public static final int textLowerCase = 2131363609;

    public static final int textPwd = 2131363610;

    public static final int textSpacerNoButtons = 2131363611;

    public static final int textSpacerNoTitle = 2131363612;

    public static final int textSpecialChar = 2131363613;

    public static final int textUpperCase = 2131363617;

    /**
     * The text_input_ and textinput_ names differ by one underscore, yet they form two separate
     * runs, 2131363687 to 2131363689 and 2131363718 to 2131363723, 29 apart.
     */
    public static final int text_input_end_icon = 2131363687;

    public static final int text_input_error_icon = 2131363688;

    public static final int text_input_start_icon = 2131363689;

    public static final int textinput_counter = 2131363718;

    public static final int textinput_error = 2131363719;

    public static final int textinput_helper_text = 2131363720;

    public static final int textinput_placeholder = 2131363721;

    public static final int textinput_prefix_text = 2131363722;

    public static final int textinput_suffix_text = 2131363723;

    public static final int time = 2131363747;

    public static final int tiny = 2131363750;

    public static final int title = 2131363751;

    public static final int titleDividerNoCustom = 2131363753;

    /**
     * The title and value families do not share a fixed offset. valueMedium minus titleMedium is
     * 76 and valueRounded minus titleRounded is 76, but valueSmall minus titleSmall is 75 and
     * valueVertical minus titleVertical is 73, so no value can be derived from its title
     * counterpart by adding a constant.
     */
    public static final int titleMedium = 2131363755;

    public static final int titleRounded = 2131363756;

    public static final int titleSmall = 2131363758;

    public static final int titleTextView = 2131363759;

    public static final int titleVertical = 2131363761;

    public static final int title_category_color = 2131363762;

    public static final int title_shadow = 2131363763;

    public static final int title_template = 2131363764;

    public static final int toolbar = 2131363769;

    public static final int top = 2131363779;

    public static final int topPanel = 2131363780;

    public static final int top_shadow = 2131363784;

    public static final int touch_outside = 2131363786;

    /**
     * The eight transition_ constants run from 2131363791 to 2131363798 without a gap, and
     * triangle takes the next value.
     */
    public static final int transition_clip = 2131363791;

    public static final int transition_current_scene = 2131363792;

    public static final int transition_image_transform = 2131363793;

    public static final int transition_layout_save = 2131363794;

    public static final int transition_pause_alpha = 2131363795;

    public static final int transition_position = 2131363796;

    public static final int transition_scene_layoutid_cache = 2131363797;

    public static final int transition_transform = 2131363798;

    public static final int triangle = 2131363799;

    public static final int unchecked = 2131363808;

    public static final int uniform = 2131363809;

    public static final int unlabeled = 2131363812;

    public static final int up = 2131363813;

    public static final int useLogo = 2131363814;

    public static final int validateButton = 2131363825;

    /**
     * validateRegisterButton__ is an identifier of its own, because the trailing underscores are
     * part of the name. It is 2131363828, one above validateRegisterButton, and three above
     * validateButton at 2131363825.
     */
    public static final int validateRegisterButton = 2131363827;

    public static final int validateRegisterButton__ = 2131363828;

    public static final int validation = 2131363829;

    public static final int value = 2131363830;

    public static final int valueMedium = 2131363831;

    public static final int valueRounded = 2131363832;

    public static final int valueSmall = 2131363833;

    public static final int valueVertical = 2131363834;

    public static final int vertical = 2131363872;

    public static final int view_offset_helper = 2131363902;

    /**
     * The four view_tree_ constants are consecutive, 2131363921 to 2131363924.
     */
    public static final int view_tree_lifecycle_owner = 2131363921;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363922;

    public static final int view_tree_saved_state_registry_owner = 2131363923;

    public static final int view_tree_view_model_store_owner = 2131363924;

    public static final int visible = 2131363927;

    public static final int visible_removing_fragment_view_tag = 2131363928;

    public static final int wide = 2131363940;

    public static final int withText = 2131363945;

    public static final int with_icon = 2131363946;

    public static final int withinBounds = 2131363947;

    public static final int wrap = 2131363949;

    public static final int wrap_content = 2131363950;

    public static final int wrapped_composition_tag = 2131363952;

    /**
     * zip_edittext is the last and largest constant, 142 above wrapped_composition_tag and 2301
     * above ALT. Adding 16119554 or more to it exceeds Integer.MAX_VALUE and wraps to a negative
     * int.
     */
    public static final int zip_edittext = 2131364094;
}
