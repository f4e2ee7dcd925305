/*
 * Holds integer identifiers as public static final int fields, grouped into nested final classes
 * for layouts, drawables, colors, view ids, strings and animations, plus one int array in
 * Styleable. Code elsewhere reads them by qualified name, for example ResourceIds.IdRes.toolbar;
 * nothing here does more than assign values. In each of the six int-holding classes most fields
 * are compile-time constants set on their declaration, and a smaller group are blank finals set in
 * that class's static initializer. The two kinds behave differently when read from other classes,
 * so moving a field from one kind to the other changes compile and load behavior. Each nested
 * class is initialized on its own, on first active use.
 */
package app.core;

/**
 * 应用的各类资源ID。
 */
public final class ResourceIds {

    /**
     * Layout identifiers, declared in name order rather than value order, with values climbing
     * from 2130903040 with gaps. The seventeen live fields are blank finals filled in by the
     * static initializer below, and every other field here carries its value inline.
     */
    public static final class LayoutRes {

        /**
         * A static final int with a literal initializer is a constant variable: javac copies
         * 2130903040 into every class that reads abc_action_bar_title_item, and such a read does
         * not initialize LayoutRes. Editing the number here has no effect on callers that are
         * already compiled until they are rebuilt. The value fits in int, whose maximum is
         * 2147483647; a literal above that would not compile.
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
        /**
         * The fields from abc_action_bar_title_item down to ads_banner_view_item hold consecutive
         * numbers, 2130903040 through 2130903066, one per field, so twenty-seven names fill
         * twenty-seven values with no hole.
         */
        public static final int ads_banner_view = 2130903065;
        public static final int ads_banner_view_item = 2130903066;
        /**
         * common_head breaks that run: it is 2130903096 and the field before it is 2130903066, so
         * the 29 numbers in between are not named in this class. A field's position in this list
         * says nothing about how far its value is from its neighbor's.
         */
        public static final int common_head = 2130903096;
        /**
         * Another gap: design_navigation_item is 2130903137, 41 above common_head, so 40 values
         * are unnamed. The five design_navigation fields then take 2130903137 to 2130903141 in a
         * row.
         */
        public static final int design_navigation_item = 2130903137;
        public static final int design_navigation_item_header = 2130903138;
        public static final int design_navigation_item_separator = 2130903139;
        public static final int design_navigation_item_subheader = 2130903140;
        public static final int design_navigation_menu = 2130903141;
        /**
         * download_view resumes at 2130903142, right after design_navigation_menu, and the run
         * goes up by one per field to layout_snackbar_include at 2130903148, just below
         * 2130903149, the first value the static initializer gives to live.
         */
        public static final int download_view = 2130903142;
        public static final int downloaded_list = 2130903143;
        public static final int downloaded_list_item = 2130903144;
        public static final int footer_no_more_default = 2130903145;
        public static final int head = 2130903146;
        public static final int layout_snackbar = 2130903147;
        public static final int layout_snackbar_include = 2130903148;
        /**
         * live is a blank final: it has no initializer, so it is not a constant variable. Readers
         * in other classes fetch it at run time, which triggers initialization of LayoutRes and
         * sees whatever the static block assigns, so changing 2130903149 there reaches them
         * without recompiling. In exchange, live cannot be used as a switch case label or an
         * annotation element value, unlike head or score.
         */
        public static final int live;
        public static final int live_announcement;
        public static final int live_announcement_item;
        public static final int live_chat_from_item;
        public static final int live_chat_to_item;
        public static final int live_chat_view;
        public static final int live_custom_tab;
        public static final int live_custom_tab_privatechat;
        public static final int live_full;
        public static final int live_interact_doc;
        public static final int live_interact_handup;
        public static final int live_interact_input;
        public static final int live_interact_speaker_item;
        public static final int live_online;
        public static final int live_online_item;
        public static final int live_private_chat;
        public static final int live_public_chat;
        /**
         * notification_media_action is 2130903174, while the highest live value is 2130903165 for
         * live_public_chat, so the eight numbers 2130903166 to 2130903173 are unused in this
         * class. From here values step by one up to notification_template_part_time at 2130903181.
         */
        public static final int notification_media_action = 2130903174;
        public static final int notification_media_cancel_action = 2130903175;
        public static final int notification_template_big_media = 2130903176;
        public static final int notification_template_big_media_narrow = 2130903177;
        public static final int notification_template_lines = 2130903178;
        public static final int notification_template_media = 2130903179;
        public static final int notification_template_part_chronometer = 2130903180;
        public static final int notification_template_part_time = 2130903181;
        /**
         * popup_dialog is 2130903183, skipping 2130903182. The ten fields from here through
         * select_dialog_singlechoice_material are consecutive again, ending at 2130903192.
         */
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
         * support_simple_spinner_dropdown_item jumps to 2130903199, skipping the six values
         * 2130903193 to 2130903198. It and the seven fields after it step by one up to 2130903206.
         */
        public static final int support_simple_spinner_dropdown_item = 2130903199;
        public static final int swipe_list_fragment = 2130903200;
        public static final int tb_munion_aditem = 2130903201;
        public static final int tb_munion_adview = 2130903202;
        public static final int uicontrol_empty = 2130903203;
        public static final int uicontrol_footer = 2130903204;
        public static final int umeng_common_download_notification = 2130903205;
        public static final int umeng_update_dialog = 2130903206;
        /**
         * wheelnum_suit, at 2130903210, is the largest value in LayoutRes; 2130903207 to
         * 2130903209 are skipped before it.
         */
        public static final int wheelnum_suit = 2130903210;

        static {
            // Runs once, when LayoutRes is first initialized, for example on the first read of any
            // live field. Java requires each blank final to be definitely assigned exactly once
            // here, so deleting a line or assigning a field twice is a compile error. The values
            // go from 2130903149 to 2130903165 in declaration order, continuing straight on from
            // layout_snackbar_include at 2130903148.
            live = 2130903149;
            live_announcement = 2130903150;
            live_announcement_item = 2130903151;
            live_chat_from_item = 2130903152;
            live_chat_to_item = 2130903153;
            live_chat_view = 2130903154;
            live_custom_tab = 2130903155;
            live_custom_tab_privatechat = 2130903156;
            live_full = 2130903157;
            live_interact_doc = 2130903158;
            live_interact_handup = 2130903159;
            live_interact_input = 2130903160;
            live_interact_speaker_item = 2130903161;
            live_online = 2130903162;
            live_online_item = 2130903163;
            live_private_chat = 2130903164;
            live_public_chat = 2130903165;
        }
    }

    /**
     * Drawable identifiers, declared in name order from 2130837504. icon_microphone_empty,
     * icon_microphone_full, icon_user_32dp and live_full_back_selector are blank finals set in the
     * static block at the end of the class, and the rest are inline constants. Because the list
     * follows names, values do not rise steadily down the page.
     */
    public static final class DrawableRes {

        /**
         * abc_ab_share_pack_mtrl_alpha starts a consecutive run: each later field is one higher,
         * ending with avatar_mask at 2130837566, so the first sixty-three fields cover 2130837504
         * through 2130837566 without a hole.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_btn_borderless_material = 2130837505;
        public static final int abc_btn_check_material = 2130837506;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
        public static final int abc_btn_default_mtrl_shape = 2130837509;
        public static final int abc_btn_radio_material = 2130837510;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static final int abc_cab_background_internal_bg = 2130837517;
        public static final int abc_cab_background_top_material = 2130837518;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static final int abc_dialog_material_background_dark = 2130837520;
        public static final int abc_dialog_material_background_light = 2130837521;
        public static final int abc_edit_text_material = 2130837522;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        public static final int abc_ic_clear_mtrl_alpha = 2130837524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
        public static final int abc_item_background_holo_dark = 2130837535;
        public static final int abc_item_background_holo_light = 2130837536;
        public static final int abc_list_divider_mtrl_alpha = 2130837537;
        public static final int abc_list_focused_holo = 2130837538;
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int abc_list_selector_disabled_holo_dark = 2130837544;
        public static final int abc_list_selector_disabled_holo_light = 2130837545;
        public static final int abc_list_selector_holo_dark = 2130837546;
        public static final int abc_list_selector_holo_light = 2130837547;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
        public static final int abc_popup_background_mtrl_mult = 2130837549;
        public static final int abc_ratingbar_full_material = 2130837550;
        public static final int abc_spinner_mtrl_am_alpha = 2130837551;
        public static final int abc_spinner_textfield_background_material = 2130837552;
        public static final int abc_switch_thumb_material = 2130837553;
        public static final int abc_switch_track_mtrl_alpha = 2130837554;
        public static final int abc_tab_indicator_material = 2130837555;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
        public static final int abc_text_cursor_mtrl_alpha = 2130837557;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
        public static final int abc_textfield_default_mtrl_alpha = 2130837559;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_material = 2130837562;
        public static final int app_launcher = 2130837563;
        public static final int arrow_pulldown = 2130837564;
        public static final int avatar_default = 2130837565;
        public static final int avatar_mask = 2130837566;
        /**
         * bg_round is 2130837575, leaving the eight values 2130837567 to 2130837574 unnamed. Gaps
         * of this kind recur through the class; for example btn_back at 2130837587 follows
         * block_btn_selected_m at 2130837579.
         */
        public static final int bg_round = 2130837575;
        public static final int block_btn_disable_m = 2130837576;
        public static final int block_btn_normal_m = 2130837577;
        public static final int block_btn_normal_m_hit = 2130837578;
        public static final int block_btn_selected_m = 2130837579;
        public static final int btn_back = 2130837587;
        public static final int btn_back_hit = 2130837588;
        public static final int btn_back_light = 2130837589;
        public static final int btn_back_light_hit = 2130837590;
        public static final int btn_back_white_24dp = 2130837593;
        public static final int btn_close_page = 2130837595;
        public static final int btn_close_page_hit = 2130837596;
        public static final int btn_close_page_light = 2130837597;
        public static final int btn_close_page_light_hit = 2130837598;
        public static final int btn_disable_l = 2130837600;
        public static final int btn_disable_m = 2130837601;
        public static final int btn_disable_s = 2130837602;
        public static final int btn_fab = 2130837603;
        public static final int btn_highlight_l = 2130837606;
        public static final int btn_highlight_l_hit = 2130837607;
        public static final int btn_highlight_m = 2130837608;
        public static final int btn_highlight_m_hit = 2130837609;
        public static final int btn_highlight_s = 2130837610;
        public static final int btn_highlight_s_hit = 2130837611;
        public static final int btn_microphone_60dp = 2130837614;
        public static final int btn_microphone_click_60dp = 2130837615;
        public static final int btn_msg = 2130837616;
        public static final int btn_msg_hit = 2130837617;
        public static final int btn_normal_l = 2130837618;
        public static final int btn_normal_l_hit = 2130837619;
        public static final int btn_normal_m = 2130837620;
        public static final int btn_normal_m_hit = 2130837621;
        public static final int btn_normal_s = 2130837622;
        public static final int btn_normal_s_hit = 2130837623;
        public static final int btn_popup_cancel = 2130837628;
        public static final int btn_popup_cancel_hit = 2130837629;
        public static final int btn_popup_submit = 2130837630;
        public static final int btn_popup_submit_hit = 2130837631;
        public static final int btn_popup_warning = 2130837632;
        public static final int btn_popup_warning_hit = 2130837633;
        public static final int btn_search = 2130837637;
        public static final int btn_search_hit = 2130837638;
        public static final int btn_secondary_l = 2130837639;
        public static final int btn_secondary_l_hit = 2130837640;
        public static final int btn_secondary_m = 2130837641;
        public static final int btn_secondary_m_hit = 2130837642;
        public static final int btn_secondary_s = 2130837643;
        public static final int btn_secondary_s_hit = 2130837644;
        public static final int btn_selected_l = 2130837645;
        public static final int btn_selected_l_hit = 2130837646;
        public static final int btn_selected_m = 2130837647;
        public static final int btn_selected_m_hit = 2130837648;
        public static final int btn_selected_s = 2130837649;
        public static final int btn_selected_s_hit = 2130837650;
        public static final int btn_warning_l = 2130837652;
        public static final int btn_warning_l_hit = 2130837653;
        public static final int btn_warning_m = 2130837654;
        public static final int btn_warning_m_hit = 2130837655;
        public static final int btn_warning_s = 2130837656;
        public static final int btn_warning_s_hit = 2130837657;
        public static final int cardview_foreground = 2130837658;
        public static final int course_progress = 2130837666;
        public static final int default_avatar = 2130837676;
        public static final int default_image_l = 2130837678;
        public static final int download_cancel = 2130837679;
        public static final int download_progress = 2130837680;
        public static final int fab_background = 2130837682;
        public static final int icon_arrow_up = 2130837690;
        public static final int icon_back_24dp = 2130837692;
        public static final int icon_back_hit_24dp = 2130837693;
        public static final int icon_bad = 2130837694;
        public static final int icon_check_box = 2130837696;
        public static final int icon_close_grey_24dp = 2130837700;
        public static final int icon_close_sub_32dp = 2130837701;
        public static final int icon_close_sub_hit_32dp = 2130837702;
        public static final int icon_close_white_24dp = 2130837703;
        public static final int icon_delete_gray24dp = 2130837709;
        public static final int icon_disable_delete_gray24dp = 2130837710;
        public static final int icon_fail = 2130837714;
        public static final int icon_filter_1_32dp = 2130837717;
        public static final int icon_filter_32dp = 2130837718;
        public static final int icon_finger_36dp = 2130837719;
        public static final int icon_full_screen_32dp = 2130837721;
        public static final int icon_mic_m = 2130837731;
        /**
         * icon_microphone_empty and icon_microphone_full are blank finals whose static-block
         * values, 2130837732 and 2130837733, sit between icon_mic_m at 2130837731 and
         * icon_out_24dp at 2130837734. Giving them inline initializers with the same numbers would
         * keep the values but make them constants that callers copy at compile time.
         */
        public static final int icon_microphone_empty;
        public static final int icon_microphone_full;
        public static final int icon_out_24dp = 2130837734;
        public static final int icon_page_light = 2130837735;
        public static final int icon_page_light_hit = 2130837736;
        public static final int icon_pause_light_m = 2130837737;
        public static final int icon_play_light_m = 2130837742;
        public static final int icon_privatechat_32dp = 2130837744;
        public static final int icon_privatechat_hit_32dp = 2130837745;
        public static final int icon_reload = 2130837748;
        public static final int icon_succeed = 2130837763;
        public static final int icon_user_18dp = 2130837768;
        /**
         * icon_user_32dp is also blank. Its static value 2130837769 falls between icon_user_18dp
         * at 2130837768 and icon_user_48dp at 2130837770, so the four icon_user fields occupy
         * 2130837768 to 2130837771 in order.
         */
        public static final int icon_user_32dp;
        public static final int icon_user_48dp = 2130837770;
        public static final int icon_user_80dp = 2130837771;
        public static final int input_64 = 2130837787;
        public static final int input_gray_64 = 2130837788;
        public static final int live_closesub_selector = 2130837789;
        public static final int live_filter_selector = 2130837790;
        /**
         * live_full_back_selector is the fourth blank final in DrawableRes. Its static value
         * 2130837791 lies between live_filter_selector at 2130837790 and live_handup_selector at
         * 2130837792, so the six live selector fields cover 2130837789 to 2130837794 with no hole.
         * A switch over drawable ids could use its neighbors as case labels, but not this field.
         */
        public static final int live_full_back_selector;
        public static final int live_handup_selector = 2130837792;
        public static final int live_input_bg_selector = 2130837793;
        public static final int live_privatechat_selector = 2130837794;
        public static final int mask_avatar_88 = 2130837800;
        public static final int mask_play_m = 2130837804;
        public static final int mechat = 2130837809;
        /**
         * notification_template_icon_bg, 2130837890, is higher than every other value in
         * DrawableRes, yet it is declared between mechat at 2130837809 and otherchat at
         * 2130837810. Order here follows the name, so the values cannot be assumed to ascend when
         * scanning or bisecting the list.
         */
        public static final int notification_template_icon_bg = 2130837890;
        /**
         * otherchat at 2130837810 follows mechat at 2130837809 by one; quiz_report_progress then
         * jumps to 2130837813, leaving 2130837811 and 2130837812 unnamed.
         */
        public static final int otherchat = 2130837810;
        public static final int quiz_report_progress = 2130837813;
        public static final int retry_btn = 2130837814;
        public static final int round_line = 2130837816;
        public static final int round_mask = 2130837817;
        public static final int selector_btn_back = 2130837818;
        public static final int selector_btn_back_light = 2130837819;
        public static final int selector_btn_close_page = 2130837820;
        public static final int selector_btn_close_page_light = 2130837821;
        public static final int selector_btn_highlight_l = 2130837822;
        public static final int selector_btn_highlight_m = 2130837823;
        public static final int selector_btn_highlight_s = 2130837824;
        public static final int selector_btn_msg = 2130837826;
        public static final int selector_btn_normal_l = 2130837827;
        public static final int selector_btn_normal_m = 2130837828;
        public static final int selector_btn_normal_s = 2130837829;
        public static final int selector_btn_search = 2130837830;
        public static final int selector_btn_secondary_l = 2130837831;
        public static final int selector_btn_secondary_m = 2130837832;
        public static final int selector_btn_secondary_s = 2130837833;
        public static final int selector_btn_selected_l = 2130837834;
        public static final int selector_btn_selected_m = 2130837835;
        public static final int selector_btn_selected_s = 2130837836;
        public static final int selector_btn_text_white = 2130837837;
        public static final int selector_btn_warning_l = 2130837838;
        public static final int selector_btn_warning_m = 2130837839;
        public static final int selector_btn_warning_s = 2130837840;
        public static final int selector_btn_white = 2130837841;
        public static final int selector_btnpopup_cancel = 2130837842;
        public static final int selector_btnpopup_del = 2130837843;
        public static final int selector_btnpopup_submit = 2130837844;
        public static final int selector_color_btn_back = 2130837845;
        public static final int selector_icon_delete = 2130837846;
        public static final int selector_icon_page_light = 2130837847;
        public static final int selector_normal_btn = 2130837850;
        public static final int selector_press_round_transparent_dark = 2130837851;
        public static final int shape_all_corner_noborder = 2130837853;
        public static final int shape_hud = 2130837854;
        public static final int snackbar_background = 2130837855;
        public static final int tb_munion_icon = 2130837857;
        public static final int tb_munion_item_selector = 2130837858;
        public static final int umeng_common_gradient_green = 2130837861;
        public static final int umeng_common_gradient_orange = 2130837862;
        public static final int umeng_common_gradient_red = 2130837863;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837864;
        public static final int umeng_update_btn_check_off_holo_light = 2130837865;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837866;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837867;
        public static final int umeng_update_btn_check_on_holo_light = 2130837868;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837869;
        public static final int umeng_update_button_cancel_bg_focused = 2130837870;
        public static final int umeng_update_button_cancel_bg_normal = 2130837871;
        public static final int umeng_update_button_cancel_bg_selector = 2130837872;
        public static final int umeng_update_button_cancel_bg_tap = 2130837873;
        public static final int umeng_update_button_check_selector = 2130837874;
        public static final int umeng_update_button_close_bg_selector = 2130837875;
        public static final int umeng_update_button_ok_bg_focused = 2130837876;
        public static final int umeng_update_button_ok_bg_normal = 2130837877;
        public static final int umeng_update_button_ok_bg_selector = 2130837878;
        public static final int umeng_update_button_ok_bg_tap = 2130837879;
        public static final int umeng_update_close_bg_normal = 2130837880;
        public static final int umeng_update_close_bg_tap = 2130837881;
        public static final int umeng_update_dialog_bg = 2130837882;
        public static final int umeng_update_title_bg = 2130837883;
        /**
         * The last declared field, at 2130837884, is not the largest value in DrawableRes; name
         * order put the 2130837890 entry earlier.
         */
        public static final int umeng_update_wifi_disable = 2130837884;

        static {
            // Assigns the four blank finals of DrawableRes when the class is initialized. Reading
            // any other field from outside does not start this block, because constant reads are
            // resolved at compile time; reading one of these four, or another active use of
            // DrawableRes, does.
            icon_microphone_empty = 2130837732;
            icon_microphone_full = 2130837733;
            icon_user_32dp = 2130837769;
            live_full_back_selector = 2130837791;
        }
    }

    /**
     * Color identifiers, ranging from 2131427328 to 2131427482. fc_dark, fc_fff and fc_tip are
     * blank finals set in the static block, and every other field has an inline value.
     */
    public static final class ColorRes {

        /**
         * The first four fields, C8C8C8C through FFF65568, hold the lowest values in ColorRes,
         * 2131427328 to 2131427331. The next number, 2131427332, belongs to
         * abc_input_method_navigation_guard, not to the abc_background entry declared right after
         * these four.
         */
        public static final int C8C8C8C = 2131427328;
        public static final int FF7ED321 = 2131427329;
        public static final int FF9599A6 = 2131427330;
        public static final int FFF65568 = 2131427331;
        /**
         * abc_background_cache_hint_selector_material_dark is 2131427470, above white at
         * 2131427469, even though it is declared near the top. The same upper band holds its light
         * twin at 2131427471, the abc_primary_text and abc_secondary_text entries,
         * abc_search_url_text at 2131427476, and two switch_thumb entries at 2131427481 and
         * 2131427482.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131427470;
        public static final int abc_background_cache_hint_selector_material_light = 2131427471;
        public static final int abc_input_method_navigation_guard = 2131427332;
        public static final int abc_primary_text_disable_only_material_dark = 2131427472;
        public static final int abc_primary_text_disable_only_material_light = 2131427473;
        public static final int abc_primary_text_material_dark = 2131427474;
        public static final int abc_primary_text_material_light = 2131427475;
        public static final int abc_search_url_text = 2131427476;
        public static final int abc_search_url_text_normal = 2131427333;
        public static final int abc_search_url_text_pressed = 2131427334;
        public static final int abc_search_url_text_selected = 2131427335;
        public static final int abc_secondary_text_material_dark = 2131427477;
        public static final int abc_secondary_text_material_light = 2131427478;
        public static final int accent_material_dark = 2131427336;
        public static final int accent_material_light = 2131427337;
        public static final int background_floating_material_dark = 2131427338;
        public static final int background_floating_material_light = 2131427339;
        public static final int background_material_dark = 2131427340;
        public static final int background_material_light = 2131427341;
        public static final int bg_000 = 2131427342;
        public static final int bg_2EBE25 = 2131427343;
        public static final int bg_409ABA = 2131427344;
        public static final int bg_50C1E9 = 2131427345;
        public static final int bg_F1F2F6 = 2131427346;
        public static final int bg_act_right = 2131427347;
        public static final int bg_act_wrong = 2131427348;
        public static final int bg_classroom_register = 2131427349;
        public static final int bg_classroom_time = 2131427350;
        public static final int bg_classsroom_experience = 2131427351;
        public static final int bg_color_control_normal_setting = 2131427352;
        public static final int bg_course_class_hot = 2131427353;
        public static final int bg_course_level = 2131427354;
        public static final int bg_dark = 2131427355;
        public static final int bg_dark_alpha = 2131427356;
        public static final int bg_dark_dark = 2131427357;
        public static final int bg_fff = 2131427358;
        public static final int bg_gray = 2131427359;
        public static final int bg_highlight = 2131427360;
        public static final int bg_light = 2131427361;
        public static final int bg_picture_error = 2131427362;
        public static final int bg_picture_right = 2131427363;
        public static final int bg_yellow = 2131427364;
        public static final int black = 2131427365;
        public static final int bright_foreground_disabled_material_dark = 2131427367;
        public static final int bright_foreground_disabled_material_light = 2131427368;
        public static final int bright_foreground_inverse_material_dark = 2131427369;
        public static final int bright_foreground_inverse_material_light = 2131427370;
        public static final int bright_foreground_material_dark = 2131427371;
        public static final int bright_foreground_material_light = 2131427372;
        public static final int button_material_dark = 2131427373;
        public static final int button_material_light = 2131427374;
        public static final int cardview_dark_background = 2131427375;
        public static final int cardview_light_background = 2131427376;
        public static final int cardview_shadow_end_color = 2131427377;
        public static final int cardview_shadow_start_color = 2131427378;
        public static final int dim_foreground_disabled_material_dark = 2131427380;
        public static final int dim_foreground_disabled_material_light = 2131427381;
        public static final int dim_foreground_material_dark = 2131427382;
        public static final int dim_foreground_material_light = 2131427383;
        public static final int error_color = 2131427384;
        public static final int fab_color_shadow = 2131427385;
        public static final int fab_stroke_end_inner_color = 2131427386;
        public static final int fab_stroke_end_outer_color = 2131427387;
        public static final int fab_stroke_top_inner_color = 2131427388;
        public static final int fab_stroke_top_outer_color = 2131427389;
        /**
         * fc_dark is blank; the static block gives it 2131427390, just below fc_dft at 2131427391.
         * Read in name order, the fourteen fc_ fields form the contiguous range 2131427390 to
         * 2131427403, three of which are set at class initialization.
         */
        public static final int fc_dark;
        public static final int fc_dft = 2131427391;
        public static final int fc_disable = 2131427392;
        public static final int fc_error = 2131427393;
        /**
         * fc_fff, another blank final, receives 2131427394 between fc_error at 2131427393 and
         * fc_green at 2131427395. Because a blank final is not a constant expression, a switch
         * over colors cannot use it as a case label; it can only be compared at run time, for
         * example with an if statement.
         */
        public static final int fc_fff;
        public static final int fc_green = 2131427395;
        public static final int fc_hint = 2131427396;
        public static final int fc_hl = 2131427397;
        public static final int fc_link = 2131427398;
        public static final int fc_ok = 2131427399;
        public static final int fc_sub = 2131427400;
        public static final int fc_theme = 2131427401;
        public static final int fc_theme_pressed = 2131427402;
        /**
         * fc_tip closes the fc_ range at 2131427403 through the static block; grade1_bad follows
         * at 2131427404.
         */
        public static final int fc_tip;
        public static final int grade1_bad = 2131427404;
        public static final int grade1_good = 2131427405;
        public static final int grade2_bad = 2131427406;
        public static final int grade2_good = 2131427407;
        public static final int grey = 2131427408;
        public static final int highlighted_text_material_dark = 2131427409;
        public static final int highlighted_text_material_light = 2131427410;
        public static final int hint_foreground_material_dark = 2131427411;
        public static final int hint_foreground_material_light = 2131427412;
        public static final int inset = 2131427413;
        public static final int line_gray = 2131427414;
        public static final int line_hl = 2131427415;
        public static final int line_light = 2131427416;
        public static final int line_main = 2131427417;
        public static final int line_sub = 2131427418;
        public static final int link_text_material_dark = 2131427419;
        public static final int link_text_material_light = 2131427420;
        public static final int material_blue_grey_800 = 2131427429;
        public static final int material_blue_grey_900 = 2131427430;
        public static final int material_blue_grey_950 = 2131427431;
        public static final int material_deep_teal_200 = 2131427432;
        public static final int material_deep_teal_500 = 2131427433;
        public static final int normal_btn_disable = 2131427434;
        public static final int normal_btn_hit = 2131427435;
        public static final int primary_dark_material_dark = 2131427437;
        public static final int primary_dark_material_light = 2131427438;
        public static final int primary_material_dark = 2131427439;
        public static final int primary_material_light = 2131427440;
        public static final int primary_text_default_material_dark = 2131427441;
        public static final int primary_text_default_material_light = 2131427442;
        public static final int primary_text_disabled_material_dark = 2131427443;
        public static final int primary_text_disabled_material_light = 2131427444;
        public static final int ripple_material_dark = 2131427448;
        public static final int ripple_material_light = 2131427449;
        public static final int secondary_text_default_material_dark = 2131427450;
        public static final int secondary_text_default_material_light = 2131427451;
        public static final int secondary_text_disabled_material_dark = 2131427452;
        public static final int secondary_text_disabled_material_light = 2131427453;
        public static final int shadow_end_color = 2131427454;
        public static final int shadow_mid_color = 2131427455;
        public static final int shadow_start_color = 2131427456;
        public static final int snackbar_background_color = 2131427461;
        public static final int switch_thumb_disabled_material_dark = 2131427462;
        public static final int switch_thumb_disabled_material_light = 2131427463;
        /**
         * switch_thumb_material_dark at 2131427481 and switch_thumb_material_light at 2131427482
         * are the two largest values in ColorRes, while the other switch_thumb entries around them
         * sit at 2131427462 to 2131427465.
         */
        public static final int switch_thumb_material_dark = 2131427481;
        public static final int switch_thumb_material_light = 2131427482;
        public static final int switch_thumb_normal_material_dark = 2131427464;
        public static final int switch_thumb_normal_material_light = 2131427465;
        public static final int tb_munion_item_force = 2131427466;
        public static final int transparence = 2131427467;
        public static final int white = 2131427469;

        static {
            // Assigns fc_dark, fc_fff and fc_tip when ColorRes is initialized. These are the only
            // ColorRes fields that other classes read at run time, so a changed value here reaches
            // compiled callers without a rebuild only for these three.
            fc_dark = 2131427390;
            fc_fff = 2131427394;
            fc_tip = 2131427403;
        }
    }

    /**
     * View identifiers. Forty-one fields are blank finals assigned in the static initializer at
     * the end, and the rest are inline constants. Values span 2131492864 to 2131493413 and do not
     * follow declaration order, so two neighboring names can be hundreds apart.
     */
    public static final class IdRes {

        /**
         * action0 is 2131493300, while the next field, action_bar, is 2131492972, which is 328
         * lower.
         */
        public static final int action0 = 2131493300;
        public static final int action_bar = 2131492972;
        /**
         * action_bar_activity_content holds the smallest value in IdRes, 2131492864, followed
         * numerically by action_bar_spinner at 2131492865 and action_menu_divider at 2131492866.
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
        /**
         * ann_recycler has no initializer and gets 2131493258 in the static block, so readers load
         * it from this class at run time, which forces IdRes to be initialized first. A switch may
         * use case ResourceIds.IdRes.action_bar, a constant, but case
         * ResourceIds.IdRes.ann_recycler does not compile because the field is not a constant
         * expression.
         */
        public static final int ann_recycler;
        public static final int ann_text;
        public static final int avatarMask_view = 2131493333;
        public static final int avatar_bg_imageview = 2131493337;
        public static final int avatar_image;
        public static final int avatar_layout;
        public static final int beginning = 2131492907;
        public static final int bg_image = 2131493334;
        public static final int both = 2131492921;
        public static final int bottom = 2131492892;
        public static final int bottom_zone = 2131493238;
        public static final int btn_back_view = 2131493246;
        public static final int buttonPanel = 2131492962;
        public static final int cancel_action = 2131493301;
        public static final int cancel_btn = 2131493237;
        public static final int center = 2131492893;
        public static final int center_horizontal = 2131492894;
        public static final int center_vertical = 2131492895;
        public static final int chat_bg_image;
        public static final int chat_input;
        /**
         * chat_layout is an inline constant, 2131493261, yet it sits among blank finals: the
         * static block gives chat_bg_image 2131493260 and chat_text 2131493262, and
         * chat_text_container follows inline at 2131493263. Which fields are blank does not follow
         * any numeric boundary.
         */
        public static final int chat_layout = 2131493261;
        public static final int chat_recycler;
        public static final int chat_text;
        public static final int chat_text_container = 2131493263;
        public static final int checkbox = 2131492964;
        public static final int chronometer = 2131493307;
        public static final int clamp = 2131492930;
        public static final int clip_horizontal = 2131492896;
        public static final int clip_vertical = 2131492897;
        public static final int close_btn;
        public static final int collapseActionView = 2131492917;
        public static final int contentPanel = 2131492957;
        public static final int content_layout = 2131492997;
        public static final int content_text;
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
        public static final int dialog_no = 2131493324;
        public static final int dialog_panel = 2131493316;
        public static final int dialog_title = 2131493318;
        public static final int dialog_title_panel = 2131493317;
        public static final int dialog_yes = 2131493323;
        public static final int disableHome = 2131492879;
        public static final int disabled = 2131492922;
        public static final int docView;
        public static final int doc_suit;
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
        public static final int exit_card;
        public static final int expand_activities_button = 2131492947;
        public static final int expanded_menu = 2131492963;
        public static final int fill = 2131492899;
        public static final int fill_horizontal = 2131492900;
        public static final int fill_vertical = 2131492901;
        public static final int filter_btn;
        public static final int fixed = 2131492935;
        public static final int fl_inner = 2131493328;
        public static final int flip = 2131492928;
        public static final int footer_loading = 2131493388;
        public static final int footer_loading_icon = 2131493389;
        public static final int footer_no_more = 2131493245;
        public static final int footer_retry = 2131493390;
        public static final int full_btn;
        public static final int handup_count_text;
        public static final int handup_layout;
        public static final int handup_suit;
        public static final int handup_tips_text;
        /**
         * head_btn and head_title_text are 2131493099 and 2131493100, and line_view at 2131493101
         * completes the three. In name order they are far apart, but their numbers are adjacent.
         */
        public static final int head_btn = 2131493099;
        public static final int head_title_text = 2131493100;
        public static final int home = 2131492868;
        public static final int homeAsUp = 2131492880;
        public static final int icon = 2131492951;
        public static final int ifRoom = 2131492918;
        public static final int image = 2131492948;
        public static final int indicator = 2131492988;
        public static final int info = 2131493311;
        public static final int input_layout = 2131493282;
        public static final int item_touch_helper_previous_elevation = 2131492869;
        public static final int left = 2131492902;
        public static final int line1 = 2131493305;
        public static final int line3 = 2131493309;
        public static final int line_view = 2131493101;
        public static final int listMode = 2131492876;
        public static final int list_item = 2131492950;
        public static final int live_stretchview = 2131493249;
        public static final int loading = 2131493383;
        public static final int manualOnly = 2131492923;
        public static final int media_actions = 2131493303;
        public static final int member_recycler;
        public static final int message_edit;
        public static final int message_text = 2131493327;
        public static final int messagebg_image;
        public static final int mic_close_layout;
        public static final int middle = 2131492908;
        public static final int mini = 2131492906;
        public static final int mirror = 2131492931;
        public static final int multiply = 2131492938;
        public static final int never = 2131492919;
        public static final int new_ann_image;
        public static final int new_private_chat_image;
        public static final int nick_text;
        public static final int nobody_text;
        public static final int none = 2131492881;
        public static final int normal = 2131492877;
        public static final int normal_bg_view = 2131493338;
        public static final int parallax = 2131492890;
        public static final int parentPanel = 2131492953;
        public static final int pin = 2131492891;
        public static final int player_btn = 2131493335;
        public static final int player_roundBar = 2131493336;
        public static final int private_chat_btn;
        public static final int privatechat_content_layout;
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
        public static final int radio = 2131492966;
        public static final int record_bg_view = 2131493339;
        public static final int record_mic_view = 2131493341;
        public static final int record_roundBar = 2131493340;
        public static final int repeat = 2131492932;
        public static final int right = 2131492903;
        public static final int rotate = 2131492929;
        public static final int round_image = 2131493332;
        /**
         * score_hundreds_wheel is 2131493411. The other wheel fields are score_thousands_wheel at
         * 2131493410, score_tens_wheel at 2131493412 and score_units_wheel at 2131493413, the
         * largest value in IdRes. By name they are declared hundreds, tens, thousands, units,
         * while their values run thousands, hundreds, tens, units.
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
        public static final int speaker_suit;
        public static final int split_action_bar = 2131492873;
        public static final int src_atop = 2131492940;
        public static final int src_in = 2131492941;
        public static final int src_over = 2131492942;
        public static final int start = 2131492904;
        public static final int status_bar_latest_event_content = 2131493302;
        public static final int status_msg = 2131493382;
        public static final int status_text;
        public static final int submit_area = 2131492983;
        public static final int submit_text;
        public static final int swipe;
        public static final int swipeRefreshLayout = 2131493378;
        public static final int tabMode = 2131492878;
        public static final int tablayout;
        /**
         * text is 2131493310 and text2 is 2131493308, so the name with the suffix has the smaller
         * number; line1 at 2131493305 and line3 at 2131493309 fall among them.
         */
        public static final int text = 2131493310;
        public static final int text2 = 2131493308;
        public static final int textSpacerNoButtons = 2131492959;
        public static final int time = 2131493306;
        public static final int time_text;
        public static final int tips_text = 2131493069;
        public static final int title = 2131492952;
        public static final int title_template = 2131492955;
        public static final int title_text;
        public static final int toolbar;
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
        public static final int username_text;
        public static final int view_offset_helper = 2131492875;
        public static final int view_pager;
        public static final int volume_view;
        public static final int withText = 2131492920;
        public static final int wrap_content = 2131492937;
        public static final int zoomguid_layout;

        static {
            // Assigns the 41 blank finals of IdRes in declaration order. Their values are
            // scattered rather than one block: view_pager 2131492987 and toolbar 2131492989 are
            // among the lowest in IdRes, avatar_image 2131493029 and title_text 2131493030 come
            // next, and most of the rest lie between 2131493250 and 2131493284.
            ann_recycler = 2131493258;
            ann_text = 2131493252;
            avatar_image = 2131493029;
            avatar_layout = 2131493199;
            chat_bg_image = 2131493260;
            chat_input = 2131493279;
            chat_recycler = 2131493264;
            chat_text = 2131493262;
            close_btn = 2131493280;
            content_text = 2131493156;
            docView = 2131493267;
            doc_suit = 2131493250;
            exit_card = 2131493255;
            filter_btn = 2131493277;
            full_btn = 2131493251;
            handup_count_text = 2131493271;
            handup_layout = 2131493269;
            handup_suit = 2131493266;
            handup_tips_text = 2131493270;
            member_recycler = 2131493278;
            message_edit = 2131493275;
            messagebg_image = 2131493274;
            mic_close_layout = 2131493272;
            new_ann_image = 2131493265;
            new_private_chat_image = 2131493284;
            nick_text = 2131493048;
            nobody_text = 2131493281;
            private_chat_btn = 2131493283;
            privatechat_content_layout = 2131493257;
            speaker_suit = 2131493253;
            status_text = 2131493268;
            submit_text = 2131493276;
            swipe = 2131493065;
            tablayout = 2131493256;
            time_text = 2131493055;
            title_text = 2131493030;
            // toolbar is given 2131492989, one above the inline indicator at 2131492988 and two
            // above view_pager at 2131492987, so these three fields have adjacent numbers though
            // they are declared far apart.
            toolbar = 2131492989;
            username_text = 2131493259;
            view_pager = 2131492987;
            volume_view = 2131493273;
            zoomguid_layout = 2131493254;
        }
    }

    /**
     * String identifiers. Thirty-five live_ fields are blank finals assigned in the static block
     * at the end. Every other field has an inline value, including the two live_ fields
     * live_interact_input_submit and live_privatechat_nobody.
     */
    public static final class StringRes {

        /**
         * The first field is 2131034126, but it is not the smallest value: the fields whose names
         * start with an upper-case letter are declared first, while the numbers follow their own
         * order.
         */
        public static final int UMAppUpdate = 2131034126;
        public static final int UMBreak_Network = 2131034127;
        public static final int UMDialog_InstallAPK = 2131034128;
        public static final int UMGprsCondition = 2131034129;
        public static final int UMIgnore = 2131034130;
        public static final int UMNewVersion = 2131034131;
        public static final int UMNotNow = 2131034132;
        public static final int UMTargetSize = 2131034133;
        public static final int UMToast_IsUpdating = 2131034134;
        public static final int UMUpdateCheck = 2131034153;
        public static final int UMUpdateContent = 2131034135;
        public static final int UMUpdateNow = 2131034136;
        public static final int UMUpdateSize = 2131034137;
        public static final int UMUpdateTitle = 2131034138;
        /**
         * abc_action_bar_home_description at 2131034113 is the smallest value in StringRes. Most
         * abc_ fields take 2131034113 to 2131034125, the upper-case names start right after at
         * 2131034126, and four abc_ fields are placed at 2131034154 to 2131034157.
         */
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
        public static final int action_settings = 2131034158;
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
        public static final int hello_world = 2131034402;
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
        /**
         * live_chatname_assistant is the first blank live_ string; the static block gives it
         * 2131034416. Because it is read at run time, callers see a changed value once this class
         * alone is recompiled, whereas the values of inline neighbors such as retry are copied
         * into the callers' class files.
         */
        public static final int live_chatname_assistant;
        public static final int live_chatname_foreign;
        public static final int live_chatname_teacher;
        public static final int live_dissable_classchat;
        public static final int live_dissable_personchat;
        public static final int live_enable_chat;
        public static final int live_filter_showall;
        public static final int live_filter_teacher;
        public static final int live_interact_input_hint_dissable_chat;
        public static final int live_interact_input_hint_offline;
        public static final int live_interact_input_hint_privatechat_assistant;
        public static final int live_interact_input_hint_privatechat_foreign;
        public static final int live_interact_input_hint_privatechat_teacher;
        public static final int live_interact_input_hint_publicchat;
        public static final int live_interact_input_hint_reconnecting;
        /**
         * live_interact_input_submit keeps an inline 2131034431 while the blank finals on either
         * side of its number, 2131034430 and 2131034432, come from the static block. If it were
         * made blank too, callers would stop inlining it, and any switch case or annotation
         * element using it would no longer compile.
         */
        public static final int live_interact_input_submit = 2131034431;
        public static final int live_join_failed;
        public static final int live_join_failed_full;
        public static final int live_join_failed_host;
        public static final int live_leave_ejected;
        public static final int live_leave_exit;
        public static final int live_mic_close;
        public static final int live_mic_open;
        public static final int live_network_nowifi;
        public static final int live_network_nowifi_continue;
        public static final int live_network_nowifi_exit;
        public static final int live_privatechat_assistant_leave;
        public static final int live_privatechat_foreign_leave;
        /**
         * live_privatechat_nobody is the second inline constant inside the live_ range, at
         * 2131034444, between live_privatechat_foreign_leave at 2131034443 and
         * live_privatechat_teacher_leave at 2131034445, both set in the static block.
         */
        public static final int live_privatechat_nobody = 2131034444;
        public static final int live_privatechat_teacher_leave;
        public static final int live_status_connecting;
        public static final int live_status_failed;
        public static final int live_status_finish;
        public static final int live_status_reconnecting;
        public static final int live_title_announcement;
        public static final int live_title_online;
        public static final int live_title_publicchat;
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
        public static final int share_success = 2131034504;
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
            // Fills the 35 blank live_ strings. Together with the two inline live_ fields at
            // 2131034431 and 2131034444, these assignments cover every number from 2131034416 to
            // 2131034452 exactly once: 15 values up to 2131034430, then 12 from 2131034432 to
            // 2131034443, then 8 from 2131034445 to 2131034452. Keeping the lines in declaration
            // order makes that pattern easy to check.
            live_chatname_assistant = 2131034416;
            live_chatname_foreign = 2131034417;
            live_chatname_teacher = 2131034418;
            live_dissable_classchat = 2131034419;
            live_dissable_personchat = 2131034420;
            live_enable_chat = 2131034421;
            live_filter_showall = 2131034422;
            live_filter_teacher = 2131034423;
            live_interact_input_hint_dissable_chat = 2131034424;
            live_interact_input_hint_offline = 2131034425;
            live_interact_input_hint_privatechat_assistant = 2131034426;
            live_interact_input_hint_privatechat_foreign = 2131034427;
            live_interact_input_hint_privatechat_teacher = 2131034428;
            live_interact_input_hint_publicchat = 2131034429;
            live_interact_input_hint_reconnecting = 2131034430;
            live_join_failed = 2131034432;
            live_join_failed_full = 2131034433;
            live_join_failed_host = 2131034434;
            live_leave_ejected = 2131034435;
            live_leave_exit = 2131034436;
            live_mic_close = 2131034437;
            live_mic_open = 2131034438;
            live_network_nowifi = 2131034439;
            live_network_nowifi_continue = 2131034440;
            live_network_nowifi_exit = 2131034441;
            live_privatechat_assistant_leave = 2131034442;
            live_privatechat_foreign_leave = 2131034443;
            live_privatechat_teacher_leave = 2131034445;
            live_status_connecting = 2131034446;
            live_status_failed = 2131034447;
            live_status_finish = 2131034448;
            live_status_reconnecting = 2131034449;
            live_title_announcement = 2131034450;
            live_title_online = 2131034451;
            live_title_publicchat = 2131034452;
        }
    }

    /**
     * Animation identifiers from 2130968576 to 2130968609. abc_slide_in_bottom and
     * abc_slide_out_bottom are the only blank finals, set in the static block below; every other
     * field is an inline constant.
     */
    public static final class AnimRes {

        /**
         * The first ten fields, abc_fade_in through abc_slide_out_top, take the consecutive values
         * 2130968576 to 2130968585, with the two blank finals filling 2130968582 and 2130968584
         * inside that run.
         */
        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
        public static final int abc_grow_fade_in_from_bottom = 2130968578;
        public static final int abc_popup_enter = 2130968579;
        public static final int abc_popup_exit = 2130968580;
        public static final int abc_shrink_fade_out_from_bottom = 2130968581;
        /**
         * abc_slide_in_bottom is blank, so reading it triggers initialization of AnimRes, and it
         * cannot serve as a case label, while its neighbors abc_shrink_fade_out_from_bottom and
         * abc_slide_in_top can.
         */
        public static final int abc_slide_in_bottom;
        public static final int abc_slide_in_top = 2130968583;
        public static final int abc_slide_out_bottom;
        public static final int abc_slide_out_top = 2130968585;
        /**
         * dialog_in_anim_zoom is 2130968589, leaving 2130968586 to 2130968588 unnamed. Further
         * gaps follow: fab_out at 2130968593 is followed by live_handup_in at 2130968598, and
         * live_handup_out at 2130968599 by raise at 2130968603.
         */
        public static final int dialog_in_anim_zoom = 2130968589;
        public static final int effect_fade_in = 2130968590;
        public static final int effect_fade_out = 2130968591;
        public static final int fab_in = 2130968592;
        public static final int fab_out = 2130968593;
        public static final int live_handup_in = 2130968598;
        public static final int live_handup_out = 2130968599;
        public static final int raise = 2130968603;
        public static final int slide_in_from_left = 2130968604;
        public static final int slide_in_from_right = 2130968605;
        public static final int slide_out_to_left = 2130968606;
        public static final int slide_out_to_right = 2130968607;
        public static final int snackbar_in = 2130968608;
        public static final int snackbar_out = 2130968609;

        static {
            // Assigns the two blank animation finals, 2130968582 and 2130968584, which fall
            // between abc_shrink_fade_out_from_bottom at 2130968581, abc_slide_in_top at
            // 2130968583 and abc_slide_out_top at 2130968585.
            abc_slide_in_bottom = 2130968582;
            abc_slide_out_bottom = 2130968584;
        }
    }

    /**
     * Styleables of the custom views, as the generated R gives them.
     */
    public static final class Styleable {
        /**
         * An array is never a constant expression, so PagerIndicator is set when Styleable is
         * initialized, by reading the styleable array of another R class, which is itself
         * initialized first if it has not been already. The field then refers to that same array
         * object, not a copy, and final fixes only the reference.
         */
        public static final int[] PagerIndicator = com.liulishuo.tydus.R.styleable.PagerIndicator;
    }

    /**
     * Public no-argument constructor with an empty body. Every member of ResourceIds is a static
     * nested class, so an instance holds no state, and the nested classes are reached by qualified
     * name without creating one.
     */
    public ResourceIds() {
    }
}
