/*
 * Groups integer constants under a nested AppStringIds class for code to reference. The only code
 * that runs is the static initializer, which sets four of the fields.
 */
package app.core;

/**
 * Application resources referenced from code
 */
public final class AppResources {
    /**
     * Resource string id
     */
    public static final class AppStringIds {
        /**
         * A field given a literal here is a compile-time constant, so javac copies the number into
         * every class that reads it. Changing the value only takes effect once those classes are
         * recompiled.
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
        public static final int abc_shareactionprovider_share_with_application = 2131034125;
        public static final int abc_shareactionprovider_share_with = 2131034124;
        public static final int abc_toolbar_collapse_description = 2131034157;
        public static final int app_name = 2131034160;
        /**
         * Blank finals like this one are not constant expressions. Readers fetch them at runtime
         * after class initialization, and they cannot be used as switch case labels.
         */
        public static final int share_success;
        public static final int share_pic_empty = 2131034502;
        public static final int share_cancel;
        public static final int share_failed;
        public static final int share_install_wechat_tips;

        static {
            // Each of the four blank finals must be assigned exactly once here, or compilation
            // fails.
            share_cancel = 2131034498;
            share_failed = 2131034500;
            share_install_wechat_tips = 2131034501;
            share_success = 2131034504;
        }
    }
}
