/*
 * Holds int identifiers in four nested holders, Id, Layout, Strings and Style, each a flat list of
 * public static final int fields with no methods and no mutable state. Most fields are set from a
 * literal in their declaration. That makes them compile-time constants, which the compiler copies
 * into every class that reads them. A few fields are blank finals that get their value in the
 * holder's own static block. Those are read at run time, and reading one triggers that holder's
 * class initialization. The holders share nothing, and none of them needs any call order.
 */
package app.core;

/**
 * Turns off unused-member warnings for this class and every nested holder. An unreferenced
 * constant therefore builds quietly, and removing one produces no warning that it is still needed.
 */
@SuppressWarnings("unused")
public final class Resources2 {

    /**
     * Holds integer identifiers. Nearly all of them are constant variables in the language sense,
     * so `case Resources2.Id.toolbar:` is legal in a switch, and reading such a field does not
     * initialize this class. The five blank finals below are the exceptions. They are assigned in
     * the static block at the end of this class.
     */
    public static final class Id {
        /**
         * Because this initializer is a literal, javac copies 2131493300 into every caller's
         * bytecode. If the literal changes, callers compiled earlier keep the old number until
         * they are recompiled too.
         */
        public static final int action0 = 2131493300;
        public static final int action_bar = 2131492972;
        /**
         * Listing order is not value order. action0 above is 2131493300, while this field two
         * lines later is 2131492864. Any search or range check over these fields must not assume
         * they are sorted by value.
         */
        public static final int action_bar_activity_content = 2131492864;
        public static final int action_bar_container = 2131492971;
        public static final int action_bar_root = 2131492967;
        public static final int action_bar_spinner = 2131492865;
        public static final int action_bar_subtitle = 2131492944;
        public static final int action_bar_title = 2131492943;
        public static final int action_context_bar = 2131492973;
        public static final int action_divider = 2131493304;
        public static final int action_menu_divider = 2131492866;
        public static final int action_menu_presenter = 2131492867;
        public static final int action_mode_bar = 2131492969;
        public static final int action_mode_bar_stub = 2131492968;
        public static final int action_mode_close_button = 2131492945;
        public static final int activity_chooser_view_content = 2131492946;
        public static final int ad_image = 2131493379;
        public static final int alertTitle = 2131492956;
        public static final int always = 2131492916;
        public static final int avatarMask_view = 2131493333;
        public static final int avatar_bg_imageview = 2131493337;
        public static final int avatar_image = 2131493029;
        public static final int beginning = 2131492907;
        public static final int bg_image = 2131493334;
        public static final int both = 2131492921;
        public static final int bottom = 2131492892;
        public static final int bottom_zone = 2131493238;
        public static final int btn_back_view = 2131493246;
        /**
         * Blank final with no initializer, so it is not a compile-time constant. It gets
         * 2131493373 in the static block below. It cannot be used as a switch case label, and
         * reading it forces Id to initialize. Compare cancel_btn three lines down, which is a true
         * constant.
         */
        public static final int btn_cancel;
        public static final int buttonPanel = 2131492962;
        public static final int cancel_action = 2131493301;
        /**
         * Literal-initialized, unlike btn_cancel above, so it can appear in a switch case and is
         * inlined at compile time. The two similar names hold different numbers: 2131493237 here
         * against 2131493373 there.
         */
        public static final int cancel_btn = 2131493237;
        public static final int center = 2131492893;
        public static final int center_horizontal = 2131492894;
        public static final int center_vertical = 2131492895;
        public static final int checkbox = 2131492964;
        public static final int chronometer = 2131493307;
        public static final int clamp = 2131492930;
        public static final int clip_horizontal = 2131492896;
        public static final int clip_vertical = 2131492897;
        public static final int collapseActionView = 2131492917;
        public static final int contentPanel = 2131492957;
        public static final int custom = 2131492961;
        public static final int customPanel = 2131492960;
        public static final int decor_content_parent = 2131492970;
        public static final int default_activity_button = 2131492949;
        public static final int delete_btn = 2131493241;
        public static final int dialog = 2131492933;
        public static final int dialog_buttons = 2131493322;
        public static final int dialog_cancel = 2131493325;
        public static final int dialog_message = 2131493320;
        public static final int dialog_message_panel = 2131493319;
        public static final int dialog_message_plus = 2131493321;
        /**
         * dialog_yes, dialog_no and dialog_cancel hold 2131493323, 2131493324 and 2131493325,
         * which happen to be consecutive. Nothing in this class guarantees that, so code should
         * name each field rather than reach one by adding 1 to another.
         */
        public static final int dialog_no = 2131493324;
        public static final int dialog_outside = 2131493205;
        public static final int dialog_panel = 2131493316;
        public static final int dialog_title = 2131493318;
        public static final int dialog_title_panel = 2131493317;
        public static final int dialog_yes = 2131493323;
        public static final int disableHome = 2131492879;
        public static final int disabled = 2131492922;
        public static final int download_progress = 2131493236;
        public static final int download_recycler_view = 2131493242;
        public static final int download_title_text = 2131493235;
        public static final int downloaded_view = 2131493243;
        public static final int dropdown = 2131492934;
        public static final int edit_query = 2131492974;
        public static final int empty_loading = 2131493384;
        public static final int empty_loading_icon = 2131493385;
        public static final int empty_no_result = 2131493386;
        public static final int empty_retry = 2131493387;
        public static final int end = 2131492898;
        public static final int end_padder = 2131493312;
        public static final int enterAlways = 2131492886;
        public static final int enterAlwaysCollapsed = 2131492887;
        public static final int exitUntilCollapsed = 2131492888;
        public static final int expand_activities_button = 2131492947;
        public static final int expanded_menu = 2131492963;
        public static final int fill = 2131492899;
        public static final int fill_horizontal = 2131492900;
        public static final int fill_vertical = 2131492901;
        public static final int fixed = 2131492935;
        public static final int fl_inner = 2131493328;
        public static final int flip = 2131492928;
        public static final int footer_loading = 2131493388;
        public static final int footer_loading_icon = 2131493389;
        public static final int footer_no_more = 2131493245;
        public static final int footer_retry = 2131493390;
        public static final int head_btn = 2131493099;
        public static final int head_title_text = 2131493100;
        public static final int home = 2131492868;
        public static final int homeAsUp = 2131492880;
        public static final int icon = 2131492951;
        public static final int ifRoom = 2131492918;
        public static final int image = 2131492948;
        public static final int indicator = 2131492988;
        public static final int info = 2131493311;
        public static final int item_touch_helper_previous_elevation = 2131492869;
        public static final int left = 2131492902;
        public static final int line1 = 2131493305;
        public static final int line3 = 2131493309;
        public static final int line_view = 2131493101;
        public static final int listMode = 2131492876;
        public static final int list_item = 2131492950;
        public static final int loading = 2131493383;
        public static final int manualOnly = 2131492923;
        public static final int media_actions = 2131493303;
        public static final int message_text = 2131493327;
        public static final int middle = 2131492908;
        public static final int mini = 2131492906;
        public static final int mirror = 2131492931;
        public static final int multiply = 2131492938;
        public static final int never = 2131492919;
        public static final int none = 2131492881;
        public static final int normal = 2131492877;
        public static final int normal_bg_view = 2131493338;
        public static final int parallax = 2131492890;
        public static final int parentPanel = 2131492953;
        public static final int pin = 2131492891;
        public static final int player_btn = 2131493335;
        public static final int player_roundBar = 2131493336;
        public static final int progressPanel = 2131493326;
        public static final int progress_circular = 2131492871;
        public static final int progress_frame = 2131493381;
        public static final int progress_horizontal = 2131492872;
        public static final int promoter_frame = 2131493380;
        public static final int pullDownFromTop = 2131492924;
        public static final int pullFromEnd = 2131492925;
        public static final int pullFromStart = 2131492926;
        public static final int pullUpFromBottom = 2131492927;
        public static final int pull_to_refresh_image = 2131493329;
        public static final int pull_to_refresh_progress = 2131493330;
        public static final int pull_to_refresh_text = 2131493331;
        /**
         * Another blank final, assigned 2131493377 in the static block below. The Java compiler
         * rejects the class if that assignment is removed, because a static blank final must be
         * definitely assigned exactly once during class initialization.
         */
        public static final int qzone_view;
        public static final int radio = 2131492966;
        public static final int record_bg_view = 2131493339;
        public static final int record_mic_view = 2131493341;
        public static final int record_roundBar = 2131493340;
        public static final int repeat = 2131492932;
        public static final int right = 2131492903;
        public static final int rotate = 2131492929;
        public static final int round_image = 2131493332;
        /**
         * The four wheel fields are listed hundreds, tens, thousands, units, but their values run
         * thousands 2131493410, hundreds 2131493411, tens 2131493412, units 2131493413. Use the
         * named field, never the position in this listing.
         */
        public static final int score_hundreds_wheel = 2131493411;
        public static final int score_imageview = 2131493342;
        public static final int score_tens_wheel = 2131493412;
        public static final int score_text = 2131493221;
        public static final int score_thousands_wheel = 2131493410;
        public static final int score_units_wheel = 2131493413;
        public static final int screen = 2131492939;
        public static final int scroll = 2131492889;
        public static final int scrollView = 2131492958;
        public static final int scrollable = 2131492936;
        public static final int search_badge = 2131492976;
        public static final int search_bar = 2131492975;
        public static final int search_button = 2131492977;
        public static final int search_close_btn = 2131492982;
        public static final int search_edit_frame = 2131492978;
        public static final int search_go_btn = 2131492984;
        public static final int search_mag_icon = 2131492979;
        public static final int search_plate = 2131492980;
        public static final int search_src_text = 2131492981;
        public static final int search_voice_btn = 2131492985;
        public static final int select_all_view = 2131493239;
        public static final int select_dialog_listview = 2131492986;
        public static final int select_size_text = 2131493240;
        public static final int shortcut = 2131492965;
        public static final int showCustom = 2131492882;
        public static final int showHome = 2131492883;
        public static final int showTitle = 2131492884;
        public static final int size_text = 2131493244;
        public static final int snackbar_action = 2131493248;
        public static final int snackbar_text = 2131493247;
        public static final int split_action_bar = 2131492873;
        public static final int src_atop = 2131492940;
        public static final int src_in = 2131492941;
        public static final int src_over = 2131492942;
        public static final int start = 2131492904;
        public static final int status_bar_latest_event_content = 2131493302;
        public static final int status_msg = 2131493382;
        public static final int submit_area = 2131492983;
        public static final int swipeRefreshLayout = 2131493378;
        public static final int tabMode = 2131492878;
        public static final int text = 2131493310;
        public static final int text2 = 2131493308;
        public static final int textSpacerNoButtons = 2131492959;
        public static final int time = 2131493306;
        public static final int tips_text = 2131493069;
        public static final int title = 2131492952;
        public static final int title_template = 2131492955;
        public static final int title_text = 2131493030;
        public static final int toolbar = 2131492989;
        public static final int top = 2131492905;
        public static final int topPanel = 2131492954;
        public static final int umeng_common_icon_view = 2131493391;
        public static final int umeng_common_notification = 2131493395;
        public static final int umeng_common_notification_controller = 2131493392;
        public static final int umeng_common_progress_bar = 2131493398;
        public static final int umeng_common_progress_text = 2131493397;
        public static final int umeng_common_rich_notification_cancel = 2131493394;
        public static final int umeng_common_rich_notification_continue = 2131493393;
        public static final int umeng_common_title = 2131493396;
        public static final int umeng_update_content = 2131493402;
        public static final int umeng_update_frame = 2131493399;
        public static final int umeng_update_id_cancel = 2131493405;
        public static final int umeng_update_id_check = 2131493403;
        public static final int umeng_update_id_close = 2131493401;
        public static final int umeng_update_id_ignore = 2131493406;
        public static final int umeng_update_id_ok = 2131493404;
        public static final int umeng_update_wifi_indicator = 2131493400;
        public static final int up = 2131492874;
        public static final int useLogo = 2131492885;
        public static final int view_offset_helper = 2131492875;
        public static final int view_pager = 2131492987;
        /**
         * This and the next two fields are blank finals, filled in by the static block below with
         * 2131493374, 2131493375 and 2131493376. Until Id has been initialized they are not
         * readable as constants. A switch case on any of them does not compile.
         */
        public static final int wechat_friends;
        public static final int wechat_moments;
        public static final int weibo;
        public static final int withText = 2131492920;
        public static final int wrap_content = 2131492937;

        static {
            // Runs once, when Id is first initialized, and gives each blank final declared above
            // its only value. Each assignment here must stay exactly one per field. A second
            // assignment, or a missing one, is a compile error. Moving any of these values into
            // its field declaration would turn that field into an inlined compile-time constant.
            btn_cancel = 2131493373;
            qzone_view = 2131493377;
            wechat_friends = 2131493374;
            wechat_moments = 2131493375;
            weibo = 2131493376;
        }
    }

    /**
     * Holds a second set of integer identifiers with the same pattern as Id. Literal-initialized
     * fields are inlined constants, and the one blank final is set in this class's own static
     * block. Initializing Layout does not initialize Id or the other holders, because each nested
     * class initializes on its own.
     */
    public static final class Layout {
        /**
         * The first entries run 2130903040 upward one at a time, but later entries jump, for
         * example from 2130903066 to 2130903096 at common_head. No code should derive one field
         * from another by arithmetic.
         */
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_material = 2130903049;
        public static final int abc_dialog_title_material = 2130903050;
        public static final int abc_expanded_menu_layout = 2130903051;
        public static final int abc_list_menu_item_checkbox = 2130903052;
        public static final int abc_list_menu_item_icon = 2130903053;
        public static final int abc_list_menu_item_layout = 2130903054;
        public static final int abc_list_menu_item_radio = 2130903055;
        public static final int abc_popup_menu_item_layout = 2130903056;
        public static final int abc_screen_content_include = 2130903057;
        public static final int abc_screen_simple = 2130903058;
        public static final int abc_screen_simple_overlay_action_mode = 2130903059;
        public static final int abc_screen_toolbar = 2130903060;
        public static final int abc_search_dropdown_item_icons_2line = 2130903061;
        public static final int abc_search_view = 2130903062;
        public static final int abc_select_dialog_material = 2130903063;
        public static final int abc_simple_dropdown_hint = 2130903064;
        public static final int ads_banner_view = 2130903065;
        public static final int ads_banner_view_item = 2130903066;
        public static final int common_head = 2130903096;
        public static final int design_navigation_item = 2130903137;
        public static final int design_navigation_item_header = 2130903138;
        public static final int design_navigation_item_separator = 2130903139;
        public static final int design_navigation_item_subheader = 2130903140;
        public static final int design_navigation_menu = 2130903141;
        public static final int download_view = 2130903142;
        public static final int downloaded_list = 2130903143;
        public static final int downloaded_list_item = 2130903144;
        public static final int footer_no_more_default = 2130903145;
        public static final int head = 2130903146;
        public static final int layout_snackbar = 2130903147;
        public static final int layout_snackbar_include = 2130903148;
        public static final int notification_media_action = 2130903174;
        public static final int notification_media_cancel_action = 2130903175;
        public static final int notification_template_big_media = 2130903176;
        public static final int notification_template_big_media_narrow = 2130903177;
        public static final int notification_template_lines = 2130903178;
        public static final int notification_template_media = 2130903179;
        public static final int notification_template_part_chronometer = 2130903180;
        public static final int notification_template_part_time = 2130903181;
        public static final int popup_dialog = 2130903183;
        public static final int progress_hud = 2130903184;
        public static final int pull_to_refresh_header_vertical = 2130903185;
        public static final int roundimage_mask = 2130903186;
        public static final int roundprogress_player = 2130903187;
        public static final int roundvolume_recorder = 2130903188;
        public static final int score = 2130903189;
        public static final int select_dialog_item_material = 2130903190;
        public static final int select_dialog_multichoice_material = 2130903191;
        public static final int select_dialog_singlechoice_material = 2130903192;
        /**
         * Blank final, so it is not inlined. Its value, 2130903198, comes from the static block at
         * the end of Layout, and the first read of this field runs that block.
         */
        public static final int share_dialog;
        public static final int support_simple_spinner_dropdown_item = 2130903199;
        public static final int swipe_list_fragment = 2130903200;
        public static final int tb_munion_aditem = 2130903201;
        public static final int tb_munion_adview = 2130903202;
        public static final int uicontrol_empty = 2130903203;
        public static final int uicontrol_footer = 2130903204;
        public static final int umeng_common_download_notification = 2130903205;
        public static final int umeng_update_dialog = 2130903206;
        public static final int wheelnum_suit = 2130903210;

        static {
            // The only blank final in Layout gets its single assignment here. Removing this line
            // makes the class fail to compile rather than leaving the field at 0.
            share_dialog = 2130903198;
        }
    }

    /**
     * Holds integer identifiers, not text. Each field is an int, so getting the words it names
     * needs a separate lookup. Concatenating the field itself yields digits such as "2131034249",
     * not a message.
     */
    public static final class Strings {
        public static final int UMAppUpdate = 2131034126;
        public static final int UMBreak_Network = 2131034127;
        public static final int UMDialog_InstallAPK = 2131034128;
        public static final int UMGprsCondition = 2131034129;
        public static final int UMIgnore = 2131034130;
        public static final int UMNewVersion = 2131034131;
        public static final int UMNotNow = 2131034132;
        public static final int UMTargetSize = 2131034133;
        public static final int UMToast_IsUpdating = 2131034134;
        /**
         * Values again do not follow listing order. This entry is 2131034153, while its neighbours
         * above and below are 2131034134 and 2131034135.
         */
        public static final int UMUpdateCheck = 2131034153;
        public static final int UMUpdateContent = 2131034135;
        public static final int UMUpdateNow = 2131034136;
        public static final int UMUpdateSize = 2131034137;
        public static final int UMUpdateTitle = 2131034138;
        public static final int abc_action_bar_home_description = 2131034113;
        public static final int abc_action_bar_home_description_format = 2131034154;
        public static final int abc_action_bar_home_subtitle_description_format = 2131034155;
        public static final int abc_action_bar_up_description = 2131034114;
        public static final int abc_action_menu_overflow_description = 2131034115;
        public static final int abc_action_mode_done = 2131034116;
        public static final int abc_activity_chooser_view_see_all = 2131034117;
        public static final int abc_activitychooserview_choose_application = 2131034118;
        public static final int abc_search_hint = 2131034156;
        public static final int abc_searchview_description_clear = 2131034119;
        public static final int abc_searchview_description_query = 2131034120;
        public static final int abc_searchview_description_search = 2131034121;
        public static final int abc_searchview_description_submit = 2131034122;
        public static final int abc_searchview_description_voice = 2131034123;
        public static final int abc_shareactionprovider_share_with = 2131034124;
        public static final int abc_shareactionprovider_share_with_application = 2131034125;
        public static final int abc_toolbar_collapse_description = 2131034157;
        public static final int alipay_body = 2131034159;
        public static final int app_name = 2131034160;
        public static final int appbar_scrolling_view_behavior = 2131034161;
        public static final int appname = 2131034162;
        public static final int block_umeng_negative = 2131034163;
        public static final int block_umeng_positive = 2131034164;
        public static final int block_umeng_update_downloading = 2131034165;
        public static final int block_umeng_update_expire = 2131034166;
        public static final int block_umeng_update_failed = 2131034167;
        public static final int block_umeng_update_google_message = 2131034168;
        public static final int block_umeng_update_google_title = 2131034169;
        public static final int block_umeng_update_nonew = 2131034170;
        public static final int block_umeng_update_nowifi = 2131034171;
        public static final int block_umeng_update_result = 2131034172;
        public static final int block_umeng_update_start = 2131034173;
        public static final int block_umeng_update_success = 2131034174;
        /**
         * Blank final, assigned 2131034238 in Strings' static block. The next field, set directly
         * to 2131034239, is a true constant. So a switch may use the next field as a case label
         * but not this one.
         */
        public static final int blockshare_failed;
        public static final int blockshare_qzone = 2131034239;
        public static final int blockshare_weibo = 2131034240;
        public static final int brick_photo_from_album = 2131034241;
        public static final int brick_photo_from_camera = 2131034242;
        public static final int brick_photo_pick = 2131034243;
        public static final int brick_photo_sd_error = 2131034244;
        public static final int brick_time_day = 2131034245;
        public static final int brick_time_hour = 2131034246;
        public static final int brick_time_just_now = 2131034247;
        public static final int brick_time_minute = 2131034248;
        public static final int cancel = 2131034249;
        public static final int copyright = 2131034330;
        public static final int copyright_full = 2131034331;
        public static final int define_roundedimageview = 2131034392;
        public static final int download_downloaded_title = 2131034393;
        public static final int download_failed = 2131034394;
        public static final int download_network_msg = 2131034395;
        public static final int download_network_no = 2131034396;
        public static final int download_network_yes = 2131034397;
        public static final int download_no = 2131034398;
        public static final int download_parsing = 2131034399;
        public static final int download_title = 2131034400;
        public static final int download_yes = 2131034401;
        public static final int jdeferred = 2131034403;
        public static final int label_english = 2131034404;
        public static final int label_japanese = 2131034405;
        public static final int label_korean = 2131034406;
        public static final int library_roundedimageview_author = 2131034407;
        public static final int library_roundedimageview_authorWebsite = 2131034408;
        public static final int library_roundedimageview_isOpenSource = 2131034409;
        public static final int library_roundedimageview_libraryDescription = 2131034410;
        public static final int library_roundedimageview_libraryName = 2131034411;
        public static final int library_roundedimageview_libraryVersion = 2131034412;
        public static final int library_roundedimageview_libraryWebsite = 2131034413;
        public static final int library_roundedimageview_licenseId = 2131034414;
        public static final int library_roundedimageview_repositoryLink = 2131034415;
        public static final int negative = 2131034465;
        public static final int network_invalid = 2131034466;
        public static final int photo_from_album = 2131034467;
        public static final int photo_from_camera = 2131034468;
        public static final int photo_pick = 2131034469;
        public static final int photo_sd_error = 2131034470;
        public static final int please_install_wechat = 2131034471;
        public static final int positive = 2131034472;
        public static final int retry = 2131034473;
        public static final int share_cancel = 2131034498;
        public static final int share_failed = 2131034500;
        public static final int share_install_wechat_tips = 2131034501;
        public static final int share_pic_empty = 2131034502;
        /**
         * Another blank final, assigned 2131034503 in the static block below. It sits between
         * share_pic_empty at 2131034502 and share_success at 2131034504, but that closeness is not
         * enforced anywhere.
         */
        public static final int share_qzone_title;
        public static final int share_success = 2131034504;
        public static final int sharesdk_share_cancel = 2131034505;
        public static final int sharesdk_share_friends = 2131034506;
        public static final int sharesdk_share_qq = 2131034507;
        public static final int sharesdk_share_timeline = 2131034508;
        public static final int sharesdk_share_weibo = 2131034509;
        public static final int status_bar_notification_info_overflow = 2131034510;
        public static final int tb_munion_tip_download_prefix = 2131034511;
        public static final int tryagain = 2131034512;
        public static final int umeng_common_action_cancel = 2131034139;
        public static final int umeng_common_action_continue = 2131034140;
        public static final int umeng_common_action_info_exist = 2131034141;
        public static final int umeng_common_action_pause = 2131034142;
        public static final int umeng_common_download_failed = 2131034143;
        public static final int umeng_common_download_finish = 2131034144;
        public static final int umeng_common_download_notification_prefix = 2131034145;
        public static final int umeng_common_icon = 2131034513;
        public static final int umeng_common_info_interrupt = 2131034146;
        public static final int umeng_common_network_break_alert = 2131034147;
        public static final int umeng_common_patch_finish = 2131034148;
        public static final int umeng_common_pause_notification_prefix = 2131034149;
        public static final int umeng_common_silent_download_finish = 2131034150;
        public static final int umeng_common_start_download_notification = 2131034151;
        public static final int umeng_common_start_patch_notification = 2131034152;
        public static final int update_downloading = 2131034514;
        public static final int update_expire = 2131034515;
        public static final int update_failed = 2131034516;
        public static final int update_google_message = 2131034517;
        public static final int update_google_title = 2131034518;
        public static final int update_nonew = 2131034519;
        public static final int update_nowifi = 2131034520;
        public static final int update_result = 2131034521;
        public static final int update_start = 2131034522;
        public static final int update_success = 2131034523;
        public static final int upload_fail = 2131034524;
        public static final int upload_success = 2131034525;
        public static final int userlogout = 2131034526;

        static {
            // Supplies the single value for each of the two blank finals in Strings. Reading
            // either field from another class triggers this block, while reading any
            // literal-initialized Strings field does not.
            blockshare_failed = 2131034238;
            share_qzone_title = 2131034503;
        }
    }

    /**
     * Holds style identifiers with the same rules as the other holders. All fields but one are
     * inlined constants, and that one is assigned in the static block at the end.
     */
    public static final class Style {
        public static final int AlertDialog_AppCompat = 2131165304;
        public static final int AlertDialog_AppCompat_Light = 2131165305;
        public static final int Animation_AppCompat_Dialog = 2131165306;
        public static final int Animation_AppCompat_DropDownUp = 2131165307;
        /**
         * This and the next field, 2131165231 and 2131165232, are smaller than the Alert and
         * Animation entries listed above them. As in every holder, lookups must go by name, not by
         * listing position.
         */
        public static final int AppTheme = 2131165231;
        public static final int AppTheme_Lite = 2131165232;
        public static final int BaseTheme = 2131165300;
        public static final int Base_AlertDialog_AppCompat = 2131165308;
        public static final int Base_AlertDialog_AppCompat_Light = 2131165309;
        public static final int Base_Animation_AppCompat_Dialog = 2131165310;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131165311;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131165313;
        public static final int Base_DialogWindowTitle_AppCompat = 2131165312;
        public static final int Base_TextAppearance_AppCompat = 2131165233;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131165234;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131165235;
        public static final int Base_TextAppearance_AppCompat_Button = 2131165209;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131165236;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131165237;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131165238;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131165239;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131165240;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131165241;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131165188;
        public static final int Base_TextAppearance_AppCompat_Large = 2131165242;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131165189;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131165243;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131165244;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131165245;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131165190;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131165246;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131165314;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131165247;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131165248;
        public static final int Base_TextAppearance_AppCompat_Small = 2131165249;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131165191;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131165250;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131165192;
        public static final int Base_TextAppearance_AppCompat_Title = 2131165251;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131165193;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131165252;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131165253;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131165254;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131165255;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131165256;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131165257;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131165258;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131165315;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131165259;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131165260;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131165261;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131165262;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131165316;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131165263;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131165264;
        public static final int Base_ThemeOverlay_AppCompat = 2131165325;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131165326;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131165327;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131165328;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131165329;
        public static final int Base_Theme_AppCompat = 2131165265;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131165317;
        public static final int Base_Theme_AppCompat_Dialog = 2131165194;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131165186;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131165318;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131165319;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131165320;
        public static final int Base_Theme_AppCompat_Light = 2131165266;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131165321;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131165195;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131165187;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131165322;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131165323;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131165324;
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131165196;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131165197;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131165205;
        public static final int Base_V12_Widget_AppCompat_EditText = 2131165206;
        public static final int Base_V21_Theme_AppCompat = 2131165267;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131165268;
        public static final int Base_V21_Theme_AppCompat_Light = 2131165269;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131165270;
        public static final int Base_V7_Theme_AppCompat = 2131165330;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131165331;
        public static final int Base_V7_Theme_AppCompat_Light = 2131165332;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131165333;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131165334;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131165335;
        public static final int Base_Widget_AppCompat_ActionBar = 2131165336;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131165337;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131165338;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131165271;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131165272;
        public static final int Base_Widget_AppCompat_ActionButton = 2131165273;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131165274;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131165275;
        public static final int Base_Widget_AppCompat_ActionMode = 2131165339;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131165340;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131165207;
        public static final int Base_Widget_AppCompat_Button = 2131165276;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131165280;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131165342;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131165277;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131165278;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131165341;
        public static final int Base_Widget_AppCompat_Button_Small = 2131165279;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131165281;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131165282;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131165343;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131165184;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131165344;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131165283;
        public static final int Base_Widget_AppCompat_EditText = 2131165208;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131165345;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131165346;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131165347;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131165284;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131165285;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131165286;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131165287;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131165288;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131165289;
        public static final int Base_Widget_AppCompat_ListView = 2131165290;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131165291;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131165292;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131165293;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131165294;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131165348;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131165198;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131165199;
        public static final int Base_Widget_AppCompat_RatingBar = 2131165295;
        public static final int Base_Widget_AppCompat_SearchView = 2131165349;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131165350;
        public static final int Base_Widget_AppCompat_Spinner = 2131165200;
        public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131165296;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131165297;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131165298;
        public static final int Base_Widget_AppCompat_Toolbar = 2131165351;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131165299;
        public static final int Base_Widget_Design_TabLayout = 2131165352;
        public static final int CardView = 2131165356;
        public static final int CardView_Dark = 2131165357;
        public static final int CardView_Light = 2131165358;
        /**
         * Blank final, set to 2131165359 in the static block below. The related fields that follow
         * are literal constants, 2131165360 to 2131165363. This one field cannot be a switch case
         * label and forces Style to initialize when read.
         */
        public static final int Engzo_Dialog;
        public static final int Engzo_Dialog_Full = 2131165360;
        public static final int Engzo_Dialog_Full_NoBG = 2131165362;
        public static final int Engzo_Dialog_Full_floating = 2131165361;
        public static final int Engzo_Dialog_NoBG = 2131165363;
        public static final int InverseText = 2131165364;
        public static final int MyDialogBtn = 2131165366;
        public static final int Normal_Button = 2131165367;
        public static final int Platform_AppCompat = 2131165201;
        public static final int Platform_AppCompat_Light = 2131165202;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131165301;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131165302;
        public static final int Platform_V11_AppCompat = 2131165203;
        public static final int Platform_V11_AppCompat_Light = 2131165204;
        public static final int Platform_V14_AppCompat = 2131165210;
        public static final int Platform_V14_AppCompat_Light = 2131165211;
        public static final int PullListProgressBar = 2131165368;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131165217;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131165218;
        public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131165219;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131165220;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131165221;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131165222;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131165223;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131165229;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131165224;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131165225;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131165226;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131165227;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131165228;
        public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131165230;
        public static final int TextAppearance_AppCompat = 2131165369;
        public static final int TextAppearance_AppCompat_Body1 = 2131165370;
        public static final int TextAppearance_AppCompat_Body2 = 2131165371;
        public static final int TextAppearance_AppCompat_Button = 2131165372;
        public static final int TextAppearance_AppCompat_Caption = 2131165373;
        public static final int TextAppearance_AppCompat_Display1 = 2131165374;
        public static final int TextAppearance_AppCompat_Display2 = 2131165375;
        public static final int TextAppearance_AppCompat_Display3 = 2131165376;
        public static final int TextAppearance_AppCompat_Display4 = 2131165377;
        public static final int TextAppearance_AppCompat_Headline = 2131165378;
        public static final int TextAppearance_AppCompat_Inverse = 2131165379;
        public static final int TextAppearance_AppCompat_Large = 2131165380;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131165381;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131165382;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131165383;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131165384;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131165385;
        public static final int TextAppearance_AppCompat_Medium = 2131165386;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131165387;
        public static final int TextAppearance_AppCompat_Menu = 2131165388;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131165389;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131165390;
        public static final int TextAppearance_AppCompat_Small = 2131165391;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131165392;
        public static final int TextAppearance_AppCompat_Subhead = 2131165393;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131165394;
        public static final int TextAppearance_AppCompat_Title = 2131165395;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131165396;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131165397;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131165398;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131165399;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131165400;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131165401;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131165402;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131165403;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131165404;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131165405;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131165406;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131165407;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131165408;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131165409;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131165410;
        public static final int TextAppearance_Design_Error = 2131165411;
        public static final int TextAppearance_Design_Hint = 2131165412;
        public static final int TextAppearance_Design_Snackbar_Action = 2131165413;
        public static final int TextAppearance_Design_Snackbar_Message = 2131165414;
        public static final int TextAppearance_Design_Tab = 2131165415;
        public static final int TextAppearance_StatusBar_EventContent = 2131165212;
        public static final int TextAppearance_StatusBar_EventContent_Info = 2131165213;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131165214;
        public static final int TextAppearance_StatusBar_EventContent_Time = 2131165215;
        public static final int TextAppearance_StatusBar_EventContent_Title = 2131165216;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131165419;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131165420;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131165421;
        public static final int ThemeOverlay_AppCompat = 2131165436;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131165437;
        public static final int ThemeOverlay_AppCompat_Dark = 2131165438;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131165439;
        public static final int ThemeOverlay_AppCompat_Light = 2131165440;
        public static final int Theme_AppCompat = 2131165422;
        public static final int Theme_AppCompat_CompactMenu = 2131165423;
        public static final int Theme_AppCompat_Dialog = 2131165424;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131165427;
        public static final int Theme_AppCompat_Dialog_Alert = 2131165425;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131165426;
        public static final int Theme_AppCompat_Light = 2131165428;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131165429;
        public static final int Theme_AppCompat_Light_Dialog = 2131165430;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131165433;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131165431;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131165432;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131165434;
        public static final int Theme_AppCompat_NoActionBar = 2131165435;
        public static final int Widget_AppCompat_ActionBar = 2131165443;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131165444;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131165445;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131165446;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131165447;
        public static final int Widget_AppCompat_ActionButton = 2131165448;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131165449;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131165450;
        public static final int Widget_AppCompat_ActionMode = 2131165451;
        public static final int Widget_AppCompat_ActivityChooserView = 2131165452;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131165453;
        public static final int Widget_AppCompat_Button = 2131165454;
        public static final int Widget_AppCompat_ButtonBar = 2131165459;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131165460;
        public static final int Widget_AppCompat_Button_Borderless = 2131165455;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131165456;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131165457;
        public static final int Widget_AppCompat_Button_Small = 2131165458;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131165461;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131165462;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131165463;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131165464;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131165465;
        public static final int Widget_AppCompat_EditText = 2131165466;
        public static final int Widget_AppCompat_Light_ActionBar = 2131165467;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131165468;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131165469;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131165470;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131165471;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131165472;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131165473;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131165474;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131165475;
        public static final int Widget_AppCompat_Light_ActionButton = 2131165476;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131165477;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131165478;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131165479;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131165480;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131165481;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131165482;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131165483;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131165484;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131165485;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131165486;
        public static final int Widget_AppCompat_Light_SearchView = 2131165487;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131165488;
        public static final int Widget_AppCompat_ListPopupWindow = 2131165489;
        public static final int Widget_AppCompat_ListView = 2131165490;
        public static final int Widget_AppCompat_ListView_DropDown = 2131165491;
        public static final int Widget_AppCompat_ListView_Menu = 2131165492;
        public static final int Widget_AppCompat_PopupMenu = 2131165493;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131165494;
        public static final int Widget_AppCompat_PopupWindow = 2131165495;
        public static final int Widget_AppCompat_ProgressBar = 2131165496;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131165497;
        public static final int Widget_AppCompat_RatingBar = 2131165498;
        public static final int Widget_AppCompat_SearchView = 2131165499;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131165500;
        public static final int Widget_AppCompat_Spinner = 2131165501;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131165502;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131165503;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131165504;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131165505;
        public static final int Widget_AppCompat_Toolbar = 2131165506;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131165507;
        public static final int Widget_Design_AppBarLayout = 2131165508;
        public static final int Widget_Design_CollapsingToolbar = 2131165509;
        public static final int Widget_Design_CoordinatorLayout = 2131165510;
        public static final int Widget_Design_FloatingActionButton = 2131165511;
        public static final int Widget_Design_NavigationView = 2131165512;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131165513;
        public static final int Widget_Design_Snackbar = 2131165514;
        public static final int Widget_Design_TabLayout = 2131165185;
        public static final int Widget_Design_TextInputLayout = 2131165515;
        public static final int animstyle_dialog_in_zoom = 2131165516;
        public static final int divider = 2131165517;
        /**
         * Last field of Style. Any field added after it follows the same choice: a literal
         * initializer makes a compile-time constant, and leaving it blank requires exactly one
         * assignment in the static block below.
         */
        public static final int floating_action_button = 2131165303;

        static {
            // The one blank final in Style gets its value here, once, when Style is initialized.
            // Taking this assignment out breaks compilation, and adding a second assignment is
            // also rejected.
            Engzo_Dialog = 2131165359;
        }
    }

}
