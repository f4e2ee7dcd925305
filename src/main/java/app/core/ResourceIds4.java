/*
 * Maps layout and view names to fixed integer resource ids, grouped into two nested classes of
 * static int fields. The values are plain ints, so nothing checks at run time that an id still
 * matches a real resource; a stale number just points at another resource or none. Most fields are
 * compile-time constants, which Java copies into every class that reads them, so changing a value
 * means recompiling those readers. The few fields set in static blocks are read when the class
 * loads.
 */
package app.core;

/**
 * Declared final, so it cannot be subclassed; it holds no state of its own beyond the two nested
 * classes of constants.
 */
public final class ResourceIds4 {

    /**
     * Every layout id here starts with 0x7f03, and the values rise strictly from one line to the
     * next. The numbering has gaps, though, so neighbouring names are not always one apart. For
     * example, ads_banner_view_item is 0x7f03001a while the next entry, common_head, is
     * 0x7f030038.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item = 0x7f030000;
        public static final int abc_action_bar_up_container = 0x7f030001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
        public static final int abc_action_menu_item_layout = 0x7f030003;
        public static final int abc_action_menu_layout = 0x7f030004;
        public static final int abc_action_mode_bar = 0x7f030005;
        public static final int abc_action_mode_close_item_material = 0x7f030006;
        public static final int abc_activity_chooser_view = 0x7f030007;
        public static final int abc_activity_chooser_view_list_item = 0x7f030008;
        public static final int abc_alert_dialog_material = 0x7f030009;
        /**
         * The values are hexadecimal, so 0x7f030009 on the line above is followed by 0x7f03000a
         * here, not 0x7f030010.
         */
        public static final int abc_dialog_title_material = 0x7f03000a;
        public static final int abc_expanded_menu_layout = 0x7f03000b;
        public static final int abc_list_menu_item_checkbox = 0x7f03000c;
        public static final int abc_list_menu_item_icon = 0x7f03000d;
        public static final int abc_list_menu_item_layout = 0x7f03000e;
        public static final int abc_list_menu_item_radio = 0x7f03000f;
        public static final int abc_popup_menu_item_layout = 0x7f030010;
        public static final int abc_screen_content_include = 0x7f030011;
        public static final int abc_screen_simple = 0x7f030012;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
        public static final int abc_screen_toolbar = 0x7f030014;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
        public static final int abc_search_view = 0x7f030016;
        public static final int abc_select_dialog_material = 0x7f030017;
        public static final int abc_simple_dropdown_hint = 0x7f030018;
        /**
         * The two ads_banner entries take 0x7f030019 and 0x7f03001a, directly after the last abc_
         * value, 0x7f030018.
         */
        public static final int ads_banner_view = 0x7f030019;
        public static final int ads_banner_view_item = 0x7f03001a;
        /**
         * Here the sequence jumps from 0x7f03001a to 0x7f030038, and again to 0x7f030061 on the
         * next line.
         */
        public static final int common_head = 0x7f030038;
        /**
         * The five design_navigation entries take consecutive values, 0x7f030061 through
         * 0x7f030065.
         */
        public static final int design_navigation_item = 0x7f030061;
        public static final int design_navigation_item_header = 0x7f030062;
        public static final int design_navigation_item_separator = 0x7f030063;
        public static final int design_navigation_item_subheader = 0x7f030064;
        public static final int design_navigation_menu = 0x7f030065;
        public static final int download_view = 0x7f030066;
        public static final int downloaded_list = 0x7f030067;
        public static final int downloaded_list_item = 0x7f030068;
        public static final int footer_no_more_default = 0x7f030069;
        public static final int head = 0x7f03006a;
        public static final int layout_snackbar = 0x7f03006b;
        public static final int layout_snackbar_include = 0x7f03006c;
        /**
         * Another jump, from 0x7f03006c to 0x7f030086. The eight notification entries then run
         * consecutively up to 0x7f03008d.
         */
        public static final int notification_media_action = 0x7f030086;
        public static final int notification_media_cancel_action = 0x7f030087;
        public static final int notification_template_big_media = 0x7f030088;
        public static final int notification_template_big_media_narrow = 0x7f030089;
        public static final int notification_template_lines = 0x7f03008a;
        public static final int notification_template_media = 0x7f03008b;
        public static final int notification_template_part_chronometer = 0x7f03008c;
        public static final int notification_template_part_time = 0x7f03008d;
        /**
         * 0x7f03008e is skipped between notification_template_part_time and popup_dialog.
         */
        public static final int popup_dialog = 0x7f03008f;
        public static final int progress_hud = 0x7f030090;
        public static final int pull_to_refresh_header_vertical = 0x7f030091;
        public static final int roundimage_mask = 0x7f030092;
        public static final int roundprogress_player = 0x7f030093;
        public static final int roundvolume_recorder = 0x7f030094;
        public static final int score = 0x7f030095;
        public static final int select_dialog_item_material = 0x7f030096;
        public static final int select_dialog_multichoice_material = 0x7f030097;
        public static final int select_dialog_singlechoice_material = 0x7f030098;
        /**
         * The values skip from 0x7f030098 to 0x7f03009f here.
         */
        public static final int support_simple_spinner_dropdown_item = 0x7f03009f;
        public static final int swipe_list_fragment = 0x7f0300a0;
        public static final int tb_munion_aditem = 0x7f0300a1;
        public static final int tb_munion_adview = 0x7f0300a2;
        public static final int uicontrol_empty = 0x7f0300a3;
        public static final int uicontrol_footer = 0x7f0300a4;
        public static final int umeng_common_download_notification = 0x7f0300a5;
        public static final int umeng_update_dialog = 0x7f0300a6;
        /**
         * A blank final with no initializer; it gets its value in the static block below. Unlike
         * its neighbours it is therefore not a compile-time constant. It cannot be a switch case
         * label, and other classes read it at run time instead of having the number copied in.
         */
        public static final int web;
        public static final int wheelnum_suit = 0x7f0300aa;

        static {
            // Runs once, when LayoutIds is first initialized. A static final field must be
            // assigned exactly once, so removing or repeating this line fails compilation.
            web = 0x7f0300a8;
        }
    }

    /**
     * Every view id here starts with 0x7f0c. Unlike LayoutIds, the numbers do not rise with the
     * order of the lines. For example, action0 is 0x7f0c01b4 while action_bar_activity_content,
     * two lines below, is 0x7f0c0000. A value can't be inferred from where a name sits in the
     * list.
     */
    public static final class ViewIds {
        /**
         * action0 is the first of a consecutive run from 0x7f0c01b4 to 0x7f0c01c0. In numeric
         * order the run is action0, cancel_action, status_bar_latest_event_content, media_actions,
         * action_divider, line1, time, chronometer, text2, line3, text, info, end_padder.
         */
        public static final int action0 = 0x7f0c01b4;
        public static final int action_bar = 0x7f0c006c;
        /**
         * The lowest value, 0x7f0c0000, starts a run up to 0x7f0c000b:
         * action_bar_activity_content, action_bar_spinner, action_menu_divider,
         * action_menu_presenter, home, item_touch_helper_previous_elevation, then
         * progress_circular at 0x7f0c0007 after a skipped 0x7f0c0006, progress_horizontal,
         * split_action_bar, up, view_offset_helper.
         */
        public static final int action_bar_activity_content = 0x7f0c0000;
        public static final int action_bar_container = 0x7f0c006b;
        /**
         * These values run consecutively, 0x7f0c0067 to 0x7f0c006d. In numeric order:
         * action_bar_root, action_mode_bar_stub, action_mode_bar, decor_content_parent,
         * action_bar_container, action_bar, action_context_bar.
         */
        public static final int action_bar_root = 0x7f0c0067;
        public static final int action_bar_spinner = 0x7f0c0001;
        public static final int action_bar_subtitle = 0x7f0c0050;
        public static final int action_bar_title = 0x7f0c004f;
        public static final int action_context_bar = 0x7f0c006d;
        public static final int action_divider = 0x7f0c01b8;
        public static final int action_menu_divider = 0x7f0c0002;
        public static final int action_menu_presenter = 0x7f0c0003;
        public static final int action_mode_bar = 0x7f0c0069;
        public static final int action_mode_bar_stub = 0x7f0c0068;
        public static final int action_mode_close_button = 0x7f0c0051;
        public static final int activity_chooser_view_content = 0x7f0c0052;
        public static final int ad_image = 0x7f0c0203;
        public static final int alertTitle = 0x7f0c005c;
        public static final int always = 0x7f0c0034;
        public static final int avatarMask_view = 0x7f0c01d5;
        public static final int avatar_bg_imageview = 0x7f0c01d9;
        public static final int avatar_image = 0x7f0c00a5;
        public static final int beginning = 0x7f0c002b;
        public static final int bg_image = 0x7f0c01d6;
        public static final int both = 0x7f0c0039;
        /**
         * bottom at 0x7f0c001c starts a consecutive run to 0x7f0c0029. It is followed by center,
         * center_horizontal, center_vertical, clip_horizontal, clip_vertical, end, fill,
         * fill_horizontal, fill_vertical, left, right, start and top. Within this run the numeric
         * order matches the order of the names.
         */
        public static final int bottom = 0x7f0c001c;
        public static final int bottom_zone = 0x7f0c0176;
        public static final int btn_back_view = 0x7f0c017e;
        public static final int buttonPanel = 0x7f0c0062;
        public static final int cancel_action = 0x7f0c01b5;
        public static final int cancel_btn = 0x7f0c0175;
        public static final int center = 0x7f0c001d;
        public static final int center_horizontal = 0x7f0c001e;
        public static final int center_vertical = 0x7f0c001f;
        public static final int checkbox = 0x7f0c0064;
        public static final int chronometer = 0x7f0c01bb;
        public static final int clamp = 0x7f0c0042;
        public static final int clip_horizontal = 0x7f0c0020;
        public static final int clip_vertical = 0x7f0c0021;
        public static final int collapseActionView = 0x7f0c0035;
        public static final int contentPanel = 0x7f0c005d;
        public static final int custom = 0x7f0c0061;
        public static final int customPanel = 0x7f0c0060;
        public static final int decor_content_parent = 0x7f0c006a;
        public static final int default_activity_button = 0x7f0c0055;
        public static final int delete_btn = 0x7f0c0179;
        public static final int dialog = 0x7f0c0045;
        public static final int dialog_buttons = 0x7f0c01ca;
        public static final int dialog_cancel = 0x7f0c01cd;
        public static final int dialog_message = 0x7f0c01c8;
        public static final int dialog_message_panel = 0x7f0c01c7;
        public static final int dialog_message_plus = 0x7f0c01c9;
        public static final int dialog_no = 0x7f0c01cc;
        /**
         * The dialog ids run consecutively from dialog_panel at 0x7f0c01c4 to dialog_cancel at
         * 0x7f0c01cd. In between, in numeric order: dialog_title_panel, dialog_title,
         * dialog_message_panel, dialog_message, dialog_message_plus, dialog_buttons, dialog_yes,
         * dialog_no.
         */
        public static final int dialog_panel = 0x7f0c01c4;
        public static final int dialog_title = 0x7f0c01c6;
        public static final int dialog_title_panel = 0x7f0c01c5;
        public static final int dialog_yes = 0x7f0c01cb;
        public static final int disableHome = 0x7f0c000f;
        public static final int disabled = 0x7f0c003a;
        public static final int download_progress = 0x7f0c0174;
        public static final int download_recycler_view = 0x7f0c017a;
        public static final int download_title_text = 0x7f0c0173;
        public static final int downloaded_view = 0x7f0c017b;
        public static final int dropdown = 0x7f0c0046;
        public static final int edit_query = 0x7f0c006e;
        public static final int empty_loading = 0x7f0c0208;
        public static final int empty_loading_icon = 0x7f0c0209;
        public static final int empty_no_result = 0x7f0c020a;
        public static final int empty_retry = 0x7f0c020b;
        public static final int end = 0x7f0c0022;
        public static final int end_padder = 0x7f0c01c0;
        /**
         * enterAlways, enterAlwaysCollapsed and exitUntilCollapsed take 0x7f0c0016 to 0x7f0c0018.
         * They are followed numerically by scroll at 0x7f0c0019, parallax at 0x7f0c001a and pin at
         * 0x7f0c001b.
         */
        public static final int enterAlways = 0x7f0c0016;
        public static final int enterAlwaysCollapsed = 0x7f0c0017;
        public static final int exitUntilCollapsed = 0x7f0c0018;
        public static final int expand_activities_button = 0x7f0c0053;
        public static final int expanded_menu = 0x7f0c0063;
        public static final int fill = 0x7f0c0023;
        public static final int fill_horizontal = 0x7f0c0024;
        public static final int fill_vertical = 0x7f0c0025;
        public static final int fixed = 0x7f0c0047;
        public static final int fl_inner = 0x7f0c01d0;
        public static final int flip = 0x7f0c0040;
        public static final int footer_loading = 0x7f0c020c;
        public static final int footer_loading_icon = 0x7f0c020d;
        public static final int footer_no_more = 0x7f0c017d;
        public static final int footer_retry = 0x7f0c020e;
        public static final int head_btn = 0x7f0c00eb;
        public static final int head_title_text = 0x7f0c00ec;
        public static final int home = 0x7f0c0004;
        public static final int homeAsUp = 0x7f0c0010;
        public static final int icon = 0x7f0c0057;
        public static final int ifRoom = 0x7f0c0036;
        public static final int image = 0x7f0c0054;
        public static final int indicator = 0x7f0c007c;
        public static final int info = 0x7f0c01bf;
        public static final int item_touch_helper_previous_elevation = 0x7f0c0005;
        public static final int left = 0x7f0c0026;
        public static final int line1 = 0x7f0c01b9;
        public static final int line3 = 0x7f0c01bd;
        public static final int line_view = 0x7f0c00ed;
        /**
         * listMode, normal and tabMode take the consecutive values 0x7f0c000c to 0x7f0c000e.
         */
        public static final int listMode = 0x7f0c000c;
        public static final int list_item = 0x7f0c0056;
        public static final int loading = 0x7f0c0207;
        public static final int manualOnly = 0x7f0c003b;
        public static final int media_actions = 0x7f0c01b7;
        public static final int message_text = 0x7f0c01cf;
        public static final int middle = 0x7f0c002c;
        public static final int mini = 0x7f0c002a;
        public static final int mirror = 0x7f0c0043;
        public static final int multiply = 0x7f0c004a;
        public static final int never = 0x7f0c0037;
        public static final int none = 0x7f0c0011;
        public static final int normal = 0x7f0c000d;
        public static final int normal_bg_view = 0x7f0c01da;
        public static final int parallax = 0x7f0c001a;
        public static final int parentPanel = 0x7f0c0059;
        public static final int pin = 0x7f0c001b;
        public static final int player_btn = 0x7f0c01d7;
        public static final int player_roundBar = 0x7f0c01d8;
        /**
         * A blank final like LayoutIds.web, assigned in the static block at the end of this class
         * rather than here.
         */
        public static final int progress;
        public static final int progressPanel = 0x7f0c01ce;
        public static final int progress_circular = 0x7f0c0007;
        public static final int progress_frame = 0x7f0c0205;
        public static final int progress_horizontal = 0x7f0c0008;
        public static final int promoter_frame = 0x7f0c0204;
        public static final int pullDownFromTop = 0x7f0c003c;
        public static final int pullFromEnd = 0x7f0c003d;
        public static final int pullFromStart = 0x7f0c003e;
        public static final int pullUpFromBottom = 0x7f0c003f;
        public static final int pull_to_refresh_image = 0x7f0c01d1;
        public static final int pull_to_refresh_progress = 0x7f0c01d2;
        public static final int pull_to_refresh_text = 0x7f0c01d3;
        public static final int radio = 0x7f0c0066;
        public static final int record_bg_view = 0x7f0c01db;
        public static final int record_mic_view = 0x7f0c01dd;
        public static final int record_roundBar = 0x7f0c01dc;
        public static final int repeat = 0x7f0c0044;
        public static final int right = 0x7f0c0027;
        public static final int rotate = 0x7f0c0041;
        public static final int round_image = 0x7f0c01d4;
        /**
         * The four score wheels run numerically thousands, hundreds, tens, units, from 0x7f0c0222
         * to 0x7f0c0225. That differs from the order of their lines, which lists hundreds first.
         */
        public static final int score_hundreds_wheel = 0x7f0c0223;
        public static final int score_imageview = 0x7f0c01de;
        public static final int score_tens_wheel = 0x7f0c0224;
        public static final int score_text = 0x7f0c0165;
        public static final int score_thousands_wheel = 0x7f0c0222;
        public static final int score_units_wheel = 0x7f0c0225;
        public static final int screen = 0x7f0c004b;
        public static final int scroll = 0x7f0c0019;
        public static final int scrollView = 0x7f0c005e;
        public static final int scrollable = 0x7f0c0048;
        public static final int search_badge = 0x7f0c0070;
        /**
         * The search ids run consecutively from search_bar at 0x7f0c006f to search_voice_btn at
         * 0x7f0c0079. In between, in numeric order: search_badge, search_button,
         * search_edit_frame, search_mag_icon, search_plate, search_src_text, search_close_btn,
         * submit_area, search_go_btn.
         */
        public static final int search_bar = 0x7f0c006f;
        public static final int search_button = 0x7f0c0071;
        public static final int search_close_btn = 0x7f0c0076;
        public static final int search_edit_frame = 0x7f0c0072;
        public static final int search_go_btn = 0x7f0c0078;
        public static final int search_mag_icon = 0x7f0c0073;
        public static final int search_plate = 0x7f0c0074;
        public static final int search_src_text = 0x7f0c0075;
        public static final int search_voice_btn = 0x7f0c0079;
        public static final int select_all_view = 0x7f0c0177;
        public static final int select_dialog_listview = 0x7f0c007a;
        public static final int select_size_text = 0x7f0c0178;
        public static final int shortcut = 0x7f0c0065;
        /**
         * These take 0x7f0c000f to 0x7f0c0015 in numeric order: disableHome, homeAsUp, none,
         * showCustom, showHome, showTitle, useLogo. So disableHome, homeAsUp and none, listed
         * elsewhere, sit numerically just before showCustom.
         */
        public static final int showCustom = 0x7f0c0012;
        public static final int showHome = 0x7f0c0013;
        public static final int showTitle = 0x7f0c0014;
        public static final int size_text = 0x7f0c017c;
        public static final int snackbar_action = 0x7f0c0180;
        public static final int snackbar_text = 0x7f0c017f;
        public static final int split_action_bar = 0x7f0c0009;
        public static final int src_atop = 0x7f0c004c;
        public static final int src_in = 0x7f0c004d;
        public static final int src_over = 0x7f0c004e;
        public static final int start = 0x7f0c0028;
        public static final int status_bar_latest_event_content = 0x7f0c01b6;
        public static final int status_msg = 0x7f0c0206;
        public static final int submit_area = 0x7f0c0077;
        public static final int swipeRefreshLayout = 0x7f0c0202;
        public static final int tabMode = 0x7f0c000e;
        public static final int text = 0x7f0c01be;
        public static final int text2 = 0x7f0c01bc;
        public static final int textSpacerNoButtons = 0x7f0c005f;
        public static final int time = 0x7f0c01ba;
        public static final int tips_text = 0x7f0c00cd;
        public static final int title = 0x7f0c0058;
        public static final int title_template = 0x7f0c005b;
        public static final int title_text = 0x7f0c00a6;
        /**
         * A blank final like progress; it gets its value in the static block below.
         */
        public static final int toolbar;
        public static final int top = 0x7f0c0029;
        public static final int topPanel = 0x7f0c005a;
        /**
         * The umeng_common ids take 0x7f0c020f to 0x7f0c0216. In numeric order: icon_view,
         * notification_controller, rich_notification_continue, rich_notification_cancel,
         * notification, title, progress_text, progress_bar.
         */
        public static final int umeng_common_icon_view = 0x7f0c020f;
        public static final int umeng_common_notification = 0x7f0c0213;
        public static final int umeng_common_notification_controller = 0x7f0c0210;
        public static final int umeng_common_progress_bar = 0x7f0c0216;
        public static final int umeng_common_progress_text = 0x7f0c0215;
        public static final int umeng_common_rich_notification_cancel = 0x7f0c0212;
        public static final int umeng_common_rich_notification_continue = 0x7f0c0211;
        public static final int umeng_common_title = 0x7f0c0214;
        public static final int umeng_update_content = 0x7f0c021a;
        /**
         * The umeng_update ids take 0x7f0c0217 to 0x7f0c021e. In numeric order: frame,
         * wifi_indicator, id_close, content, id_check, id_ok, id_cancel, id_ignore.
         */
        public static final int umeng_update_frame = 0x7f0c0217;
        public static final int umeng_update_id_cancel = 0x7f0c021d;
        public static final int umeng_update_id_check = 0x7f0c021b;
        public static final int umeng_update_id_close = 0x7f0c0219;
        public static final int umeng_update_id_ignore = 0x7f0c021e;
        public static final int umeng_update_id_ok = 0x7f0c021c;
        public static final int umeng_update_wifi_indicator = 0x7f0c0218;
        public static final int up = 0x7f0c000a;
        public static final int useLogo = 0x7f0c0015;
        public static final int view_offset_helper = 0x7f0c000b;
        public static final int view_pager = 0x7f0c007b;
        /**
         * A blank final, the third in ViewIds; its value is set below.
         */
        public static final int webview;
        public static final int withText = 0x7f0c0038;
        public static final int wrap_content = 0x7f0c0049;

        static {
            // Each blank final in ViewIds is assigned here exactly once. Java rejects a missing or
            // a second assignment, so adding or removing such a field means editing this block as
            // well.
            progress = 0x7f0c0160;
            toolbar = 0x7f0c007d;
            webview = 0x7f0c0220;
        }
    }

}
