/*
 * Holds integer constants in a nested UmengStringIds class for code to reference. Most fields
 * carry their literal in the declaration. Ten blank finals get their values from the static
 * initializer, which is the only code that runs here.
 */
package app.core;

/**
 * Application umeng string resources referenced from code
 */
public final class UmengResources {
    /**
     * Resource string id
     */
    public static final class UmengStringIds {
        /**
         * Literal-initialized fields are compile-time constants, so javac inlines the number into
         * each referencing class. A changed value only takes effect once those classes are
         * recompiled.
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
        public static final int UMUpdateContent = 2131034135;
        public static final int UMUpdateNow = 2131034136;
        public static final int UMUpdateSize = 2131034137;
        public static final int UMUpdateTitle = 2131034138;
        public static final int UMUpdateCheck = 2131034153;
        public static final int umeng_common_action_cancel = 2131034139;
        public static final int umeng_common_action_continue = 2131034140;
        public static final int umeng_common_action_info_exist = 2131034141;
        public static final int umeng_common_action_pause = 2131034142;
        public static final int umeng_common_download_failed = 2131034143;
        public static final int umeng_common_download_finish = 2131034144;
        public static final int umeng_common_download_notification_prefix = 2131034145;
        public static final int umeng_common_info_interrupt = 2131034146;
        public static final int umeng_common_network_break_alert = 2131034147;
        public static final int umeng_common_patch_finish = 2131034148;
        public static final int umeng_common_pause_notification_prefix = 2131034149;
        public static final int umeng_common_silent_download_finish = 2131034150;
        public static final int umeng_common_start_download_notification = 2131034151;
        public static final int umeng_common_start_patch_notification = 2131034152;
        /**
         * As a blank final this is not a constant expression. Readers load it at runtime, which
         * first runs the static initializer, and it cannot be used as a switch case label.
         */
        public static final int block_umeng_negative;
        public static final int block_umeng_positive;
        /**
         * Declared with its literal, so unlike the blank finals around it, it is a compile-time
         * constant and is inlined where used.
         */
        public static final int block_umeng_update_downloading = 2131034165;
        public static final int block_umeng_update_expire;
        public static final int block_umeng_update_failed;
        public static final int block_umeng_update_google_message;
        public static final int block_umeng_update_google_title;
        public static final int block_umeng_update_nonew;
        public static final int block_umeng_update_nowifi;
        /**
         * Also a literal, and therefore inlined where used, while the update fields around it
         * receive their values from the static block.
         */
        public static final int block_umeng_update_result = 2131034172;
        public static final int block_umeng_update_start;
        public static final int block_umeng_update_success;
        public static final int tb_munion_tip_download_prefix = 2131034511;

        /**
         * Initialized inline like the other literal fields, so it gets the same compile-time
         * inlining.
         */
        public static final int umeng_common_icon = 2131034513;

        static {
            // Must assign each of the ten blank finals exactly once. Dropping or repeating an
            // assignment is a compile error.
            block_umeng_negative = 2131034163;
            block_umeng_positive = 2131034164;
            block_umeng_update_expire = 2131034166;
            block_umeng_update_failed = 2131034167;
            block_umeng_update_google_message = 2131034168;
            block_umeng_update_google_title = 2131034169;
            block_umeng_update_nonew = 2131034170;
            block_umeng_update_nowifi = 2131034171;
            block_umeng_update_start = 2131034173;
            block_umeng_update_success = 2131034174;

        }

    }

}
