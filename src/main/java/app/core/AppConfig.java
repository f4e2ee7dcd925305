/*
 * Holds the app's settings as a lazily built singleton whose property keys and values are all
 * rebuilt at run time from one signed byte table. The private constructor decodes each key/value
 * pair with decode and stores it in props, inherited from BaseConfig. Each getter decodes its key
 * again with the same three arguments and reads it back through getProperty or getBoolean. Several
 * getters first call isDebugMode and choose between a debug key and a release key, so one stored
 * flag switches the URLs, the signing key and the privacy link together. getByKey maps four
 * decoded lookup names onto four other stored keys.
 */
package app.core;

/**
 * 全局配置项
 */
public class AppConfig extends BaseConfig {

    // 加密数据
    private static final byte[] ENCODED_BYTES = {19, 107, 0, -9, -7, -17, -11, -3, -6, 6, 1, 49, -61, -14, 60, -77, -3, 65, -76,
            -10, 16, -22, -3, 65, -10, -1, -8, -2, -81, 12, -12, -14, 2, -24, 6, 60, -76, 3, -11, 64, -76, -2, 1, 57,
            -73, 8, -12, 2, -1, -23, 9, 0, -10, 49, -8, -11, -1, -8, -4, -4, -50, 38, -4, -52, 42, -52, -4, -5, -2, 44,
            -5, -58, -4, -3, -5, 37, 4, -11, -4, -52, 39, -2, -14, 2, -24, 6, 60, -76, 3, -11, 64, -71, 10, -23, -5, -9,
            14, 49, -73, 8, -12, 2, -1, -23, 9, -14, 2, -24, 6, 60, -71, -10, -3, 6, 53, -56, -20, -5, 0, 1, -25, 70,
            -73, 8, -12, 2, -1, -23, 9, -14, 2, -24, 6, 60, -71, 10, -29, 70, -76, -2, 1, 57, -73, 8, -12, 2, -1, -23,
            9, -6, 14, -11, -7, -10, 2, 52, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -58, -2, -24, 14, 45, -55,
            -20, 2, 53, -57, -17, -4, 3, -8, -3, -5, -4, -9, -4, -2, -5, -13, -6, -5, -6, 62, -1, -53, -7, -6, 41, -48,
            41, -11, -48, 38, -45, 40, -53, -5, 39, -11, -5, 1, -6, -2, -8, -9, -4, 0, -9, -1, -11, -1, -9, -3, 0, -12,
            -3, -15, -3, 3, -20, 0, 5, -14, -5, -17, 0, -11, -7, 15, -25, 10, -4, 13, -19, -1, 0, -16, -12, 9, 4, 47,
            -66, -11, -7, -17, -11, -3, -6, 6, 1, 49, -60, -6, 51, -60, -6, 51, -76, -10, 16, -22, -3, 65, -10, -1, -8,
            -2, -81, 12, -12, -14, 2, -24, 6, 60, -74, 6, 2, -22, 8, 50, -78, 13, -3, -10, 2, -24, 6, 0, -7, -17, -11,
            -3, -6, 6, 1, 49, -66, 4, 47, -66, -11, 62, -76, -10, 16, -22, -3, 65, -10, -1, -7, -3, -81, 12, -12, -14,
            2, -24, 6, 60, -76, 3, -11, 64, -60, -18, -5, -2, -8, 63, -76, -2, 1, -14, 2, -24, 6, 60, -57, -4, -23, 9,
            50, -76, -2, 1, 57, -73, 8, -12, 2, -1, -23, 9, 3, -10, 0, -17, 66, -57, -24, 13, -13, 1, -20, 11, -16, -3,
            7, -13, -10, 59, -74, 11, -17, -8, 8, -18, 63, -71, -7, 4, -18, 16, -24, 10, 50, -56, -24, -5, 14, -7, -10,
            -6, -6, -3, -9, 1, -11, -1, -5, -4, -10, -4, -7, 0, -4, -14, 2, -24, 6, 60, -74, 11, -17, -8, 8, -18, 0, -7,
            6, -6, -12, 57, -66, -9, 61, -67, -12, -14, 2, -24, 6, 60, -74, 11, -17, -8, 8, -18, 0, -7, 6, -6, -12, 57,
            -60, -14, 60, -77, -3, -57, 48, -56, -3, 37, -1, -10, 1, -3, -9, -4, -5, -52, 42, -52, -4, 37, -4, -7, 4,
            -11, -4, -49, 40, -8, -6, -50, 41, -51, 39, 1, -14, 2, -24, 6, 60, -71, -10, -3, 6, 53, -56, -20, -5, 0, 1,
            -25, 70, -59, -6, -2, -24, 9, -2, -17, 4, -2, -15, 6, -18, 1, 56, -1, -62, -3, -14, -10, 9, -5, 50, -58,
            -17, -3, -14, 2, -24, 6, 60, -71, 10, -29, 70, -76, -2, 1, 57, -59, -6, -2, -24, 9, -7, -17, -11, -3, -6, 6,
            1, 49, -67, -9, 61, -67, -12, 64, -76, -10, 16, -22, -3, 65, -10, -1, -8, -2, -81, 12, -12, -14, 2, -24, 6,
            60, -57, -4, -23, 9, 50, -76, -2, 1, 57, -59, -6, -2, -24, 9, -14, 2, -24, 6, 60, -74, 11, -17, -8, 8, -18,
            0, -7, 6, -6, -12, 57, -65, 4, 47, -66, -11, -14, 2, -24, 6, 60, -56, -27, -1, 64, -57, -24, 13, -13, 1,
            -20, -5, -12, -5, -9, 61, -67, -12, -14, 2, -24, 6, 60, -58, -17, -11, -2, -6, 9, -4, -3, 47, -74, 13, -16,
            -13, -17, -5, -1, 49, 6, -5, -73, -6, 14, -11, -7, -10, 2, 53, -57, -23, 6, -2, -18, 63, -67, -5, -12, 13,
            -20, -5, 61, -58, -17, -3, -6, 51, -60, -6, -14, 2, -24, 6, 60, -56, -27, -1, 64, -66, 1, -25, -10, 16, -22,
            -3, 64, -56, -23, -4, 63, -14, 2, -24, 6, 60, -74, 11, -17, -8, 8, -18, 0, -7, 6, -6, -12, 57, -59, -6, 51,
            -60, -6, -14, 2, -24, 6, 60, -74, 6, 2, -22, 8, 50, -78, 13, -9, 2, -18, 1, 0, -17, -5, -1, 49, 6, -5, -59,
            -18, 63, -61, -11, -6, 58, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -57, -17, -2, -5, 2, -3, -22,
            16, -11, -18, -5, -2, -8, 63, -63, -17, 2, -4, -14, 2, -24, 6, 60, -74, 6, 2, -22, 8, 50, -76, -2, 1, 57,
            -59, -6, -2, -24, 9, -6, -15, 59, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, -6, -15, 60, -57, 46, -67,
            -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -73, 11, -17, -8, 8, -18, 62, -67, -7, 6, -6, -12, -12, -14, 2,
            -24, 6, 60, -76, 3, -11, 64, -76, -2, 1, 57, -59, -6, -2, -24, 9, -10, 16, -22, -3, -20, 2, -10, 4, -15, 60,
            -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -55, -20, 2, 53, -76, 57, -14, 2, -24, 6, 60, -74, 6, 2,
            -22, 8, 50, -72, -5, 3, 0, -45, 1, 52, -20, -57, -4, 59, -31, 29, -42, -30, -8, 52, 0, -77, 33, -9, 28, -39,
            3, -44, 15, -22, 61, -73, 33, -36, 28, 21, -59, 17, -35, -9, 65, -39, 5, 16, -58, 25, -6, 14, -11, -7, -10,
            2, 53, -70, 4, -15, 60, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -55, -20, 2, 53, -76, 57, -14, 2,
            -24, 6, 60, -56, -27, -1, 64, -71, 10, -23, -5, -9, 3, -8, 9, -14, 2, -24, 6, 60, -59, -6, -2, -24, 9, 3,
            -10, 0, -17, 66, -57, -24, 13, -13, 1, -20, 11, -16, -3, 7, -13, -10, 59, -56, -24, -5, 14, -7, -10, -20, 2,
            54, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -58, -2, -24, 14, 45, -55, -20, 2, 53, -57, -17, -4, 3,
            -8, -3, -14, 2, -24, 6, 60, -75, 14, -17, -8, 6, -18, -14, 2, -24, 6, 60, -56, -20, -5, 2, 0, -14, 2, -24,
            6, 60, -71, -10, -3, 6, 53, -56, -20, -5, 2, 0, 49, -59, -6, -2, -24, 9, -14, 60, -77, -3, -6, 14, -11, -7,
            -10, 2, 53, -70, 4, -15, 60, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -55, -20, 2, -14, 2, -24, 6,
            60, -67, -2, -18, 12, 50, -59, -16, -3, 7, -13, -10, -11, -5, 1, -6, -2, -8, -9, -4, 0, -9, -1, -11, -1, -5,
            -4, -11, 0, -4, -17, -5, -1, 49, 6, -5, -73, 6, 2, -22, 8, 50, -67, -2, -17, 4, -2, -15, 6, -18, 1, 60, -58,
            -17, -3, -20, 2, -10, 4, -15, 60, -67, -5, -12, 13, -20, -5, 61, -58, -17, -3, 57, -55, -20, 2, -14, 2, -24,
            6, 60, -76, 3, -11, 64, -71, 10, -23, -5, -9, 14, 49, -59, -6, -2, -24, 9, 3, -10, 0, -17, 66, -57, -24, 13,
            -13, 1, -20, 1, 8, -17, 3, 50, -56, -24, -5, 14, -7, -10, -13, 3, -6, -5, -11, -4, -3, -2, -5, -14, 2, -24,
            6, 60, -71, -10, -3, 6, 53, -56, -20, -5, 2, 0, 49, -73, 8, -12, 2, -1, -23, 9, -6, 0, -5, -11, -1, -9, -3,
            -1, -7, -2, -12, -3, -69, 82, -7, -67, 24, 14, -78, -14, 2, -24, 6, 60, -74, 6, 2, -22, 8, 50, -78, 13, -3,
            -10, 2, -24, -4, 9, -3, -20, 8, -20, -14, 2, -24, 6, 60, -74, 6, 2, -22, 8, 50, -76, -2, 1, 57, -73, 8, -12,
            2, -1, -23, 9};
    /**
     * Bit-ORed into several start positions. Both the constructor and the getters compute those
     * keys from it, so it must hold the same value whenever either runs. With 0x52 (82), 900 |
     * offset is 982 and 257 | offset is 339, because 82 shares no set bit with either number.
     */
    private static int offset = 0x52;

    private static AppConfig instance = null;

    /**
     * The first call builds the instance and runs every decode in the constructor; later calls
     * return that same object without decoding again.
     */
    public static AppConfig getInstance() {
        if (null == instance) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Fills props with one decoded key/value pair per setProperty call. Each key here must be
     * decoded with exactly the same start, size and seed as in the getter that reads it, or the
     * getter asks for a key that was never stored.
     */
    private AppConfig() {
        decode((short) 240, ENCODED_BYTES[61], ENCODED_BYTES[950]);
        // The key read by isDebugMode; its value decides which branch every debug-aware getter
        // takes.
        props.setProperty(decode((short) 999, (byte) 0x20, (byte) -ENCODED_BYTES[336]), decode((short) 240, ENCODED_BYTES[61], ENCODED_BYTES[950]));
        props.setProperty(decode((short) 1062, (byte) -ENCODED_BYTES[927], (byte) -ENCODED_BYTES[336]), decode((short) 240, ENCODED_BYTES[61], ENCODED_BYTES[950]));
        props.setProperty(decode((short) 1073, (byte) 0x20, (byte) -ENCODED_BYTES[336]), decode((short) 873, ENCODED_BYTES[61], ENCODED_BYTES[37]));
        props.setProperty(decode((short) 690, (byte) -ENCODED_BYTES[930], (byte) -ENCODED_BYTES[336]), decode((short) 221, (byte) -ENCODED_BYTES[49], ENCODED_BYTES[1040]));
        // (900 | offset) evaluates to 982; getChannel passes the same expression, so the stored
        // key and the lookup only match while offset keeps its value.
        props.setProperty(decode((short) (900 | offset), ENCODED_BYTES[958], (byte) -ENCODED_BYTES[336]), decode((short) 915, ENCODED_BYTES[37], (byte) (0x28 | ENCODED_BYTES[37])));
        props.setProperty(decode((short) 616, (byte) -ENCODED_BYTES[627], (byte) -ENCODED_BYTES[336]), decode((short) 702, ENCODED_BYTES[935], ENCODED_BYTES[37]));
        props.setProperty(decode((short) 1009, (byte) -ENCODED_BYTES[336], ENCODED_BYTES[9]), decode((short) 813, ENCODED_BYTES[928], (byte) -ENCODED_BYTES[116]));
        props.setProperty(decode((short) 1233, (byte) -ENCODED_BYTES[116], ENCODED_BYTES[9]), decode((short) (549 | offset), ENCODED_BYTES[80], ENCODED_BYTES[376]));
        // Debug base URL; the next pair, whose start is (257 | offset) = 339, is the release one.
        // getBaseUrl picks between them.
        props.setProperty(decode((short) 575, (byte) -ENCODED_BYTES[49], (byte) -ENCODED_BYTES[336]), decode((short) 954, ENCODED_BYTES[96], ENCODED_BYTES[76]));
        props.setProperty(decode((short) (257 | offset), ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]), decode((short) 877, ENCODED_BYTES[0], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) 530, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]), decode((short) 1108, ENCODED_BYTES[950], ENCODED_BYTES[76]));
        props.setProperty(decode((short) 124, (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]), decode((short) 1192, (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) (773 | offset), ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]), decode((short) 144, ENCODED_BYTES[50], ENCODED_BYTES[76]));
        // The start here is a table byte plus one, so this key depends on ENCODED_BYTES[958]; the
        // release branch of getLogUrl uses the identical expression.
        props.setProperty(decode((short) (ENCODED_BYTES[958] + 1), (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]), decode((short) 1033, ENCODED_BYTES[159], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) 1212, ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]), decode((short) 399, ENCODED_BYTES[204], ENCODED_BYTES[121]));
        // (short) -ENCODED_BYTES[15] negates one table byte to get the start; getPushUrl repeats
        // it for its release branch.
        props.setProperty(decode((short) -ENCODED_BYTES[15], ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]), decode((short) 457, ENCODED_BYTES[376], (byte) -ENCODED_BYTES[1304]));
        props.setProperty(decode((short) 321, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]), decode((short) 751, ENCODED_BYTES[2], ENCODED_BYTES[238]));
        props.setProperty(decode((short) 793, (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]), decode((short) 656, ENCODED_BYTES[29], ENCODED_BYTES[238]));
        props.setProperty(decode((short) 1329, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) 1167, ENCODED_BYTES[950], ENCODED_BYTES[238]));
        props.setProperty(decode((short) 733, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]), decode((short) 1255, ENCODED_BYTES[935], ENCODED_BYTES[121]));
        props.setProperty(decode((short) 900, (byte) -ENCODED_BYTES[627], (byte) -ENCODED_BYTES[336]), decode((short) 177, ENCODED_BYTES[935], ENCODED_BYTES[121]));
        props.setProperty(decode((short) 275, (byte) -ENCODED_BYTES[49], (byte) -ENCODED_BYTES[336]), decode((short) 186, ENCODED_BYTES[958], ENCODED_BYTES[2]));
        // The value's start is read from the table itself at index 835 rather than written as a
        // literal.
        props.setProperty(decode((short) 1306, ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]), decode((short) ENCODED_BYTES[835], ENCODED_BYTES[376], ENCODED_BYTES[950]));
        props.setProperty(decode((short) (556 | offset), ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]), decode((short) 1299, (byte) -ENCODED_BYTES[951], ENCODED_BYTES[340]));
        props.setProperty(decode((short) 360, ENCODED_BYTES[37], ENCODED_BYTES[9]), decode((short) 826, ENCODED_BYTES[159], (byte) -ENCODED_BYTES[116]));
        // This key and the three after it are read by no dedicated getter; getByKey reaches them
        // through four different lookup names.
        props.setProperty(decode((short) 435, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) ENCODED_BYTES[25], ENCODED_BYTES[238], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) (512 | offset), (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) 294, ENCODED_BYTES[238], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) 413, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) 548, ENCODED_BYTES[238], (byte) -ENCODED_BYTES[21]));
        props.setProperty(decode((short) 711, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) 248, ENCODED_BYTES[238], (byte) -ENCODED_BYTES[21]));
        // The size argument is ENCODED_BYTES[958] + 1 cast to byte, the same expression getCountry
        // uses.
        props.setProperty(decode((short) 1133, (byte)(ENCODED_BYTES[958] + 1), (byte) -ENCODED_BYTES[336]), decode((short) (428 | offset), (byte) -ENCODED_BYTES[21], ENCODED_BYTES[376]));
        props.setProperty(decode((short) 1083, ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]), decode((short) 203, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[1304]));
        props.setProperty(decode((short) 488, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]), decode((short) 1287, (byte) -ENCODED_BYTES[930], ENCODED_BYTES[369]));
        props.setProperty(decode((short) 1264, ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]), decode((short) 1149, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[1304]));
        props.setProperty(decode((short) 100, (byte) -ENCODED_BYTES[336], (byte) -ENCODED_BYTES[336]), decode((short) 401, (byte) -ENCODED_BYTES[930], ENCODED_BYTES[369]));
    }

    /**
     * 是否调试模式
     * @return boolean
     */
    public boolean isDebugMode(){
        // The key decoded here matches the constructor's start-999 entry; getBoolean in BaseConfig
        // turns its stored text into the flag.
        return getBoolean(decode((short) 999, (byte) 0x20, (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 应用ID
     * @return String
     */
    public String getAppId(){
        // Same decode arguments as the constructor's start-1073 key.
        return getProperty(decode((short) 1073, (byte) 0x20, (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 后台URL
     * @return String
     */
    public String getBaseUrl(){
        // Debug mode reads the start-575 key; otherwise the start-339 key, written as (257 |
        // offset).
        if (isDebugMode()){
            return getProperty(decode((short) 575, (byte) -ENCODED_BYTES[49], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) (257 | offset), ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 接口URL
     * @return String
     */
    public String getApiUrl(){
        // Chooses the start-530 key in debug mode and the start-124 key otherwise.
        if (isDebugMode()){
            return getProperty(decode((short) 530, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) 124, (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * APP KEY
     * @return String
     */
    public String getAppKey(){
        // Most keys use the negated byte at index 336 as seed; this one uses ENCODED_BYTES[9],
        // matching the constructor's start-1009 entry.
        return getProperty(decode((short) 1009, (byte) -ENCODED_BYTES[336], ENCODED_BYTES[9]));
    }

    /**
     * APP SECRET
     * @return String
     */
    public String getAppSecret(){
        // Also seeded with ENCODED_BYTES[9], matching the constructor's start-1233 entry.
        return getProperty(decode((short) 1233, (byte) -ENCODED_BYTES[116], ENCODED_BYTES[9]));
    }

    /**
     * 日志URL
     * @return String
     */
    public String getLogUrl(){
        if (isDebugMode()){
            // Start (773 | offset) is the debug log key; the release branch derives its start from
            // a table byte plus one.
            return getProperty(decode((short) (773 | offset), ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) (ENCODED_BYTES[958] + 1), (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 消息推送URL
     * @return String
     */
    public String getPushUrl(){
        if (isDebugMode()){
            return getProperty(decode((short) 1212, ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]));
        }
        // Release branch: the start is the negation of ENCODED_BYTES[15], as in the constructor.
        return getProperty(decode((short) -ENCODED_BYTES[15], ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 平台ID
     * @return String
     */
    public String getPlatformId(){
        return getProperty(decode((short) 321, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 包名
     * @return String
     */
    public String getPackageName(){
        return getProperty(decode((short) 690, (byte) -ENCODED_BYTES[930], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 渠道
     * @return String
     */
    public String getChannel(){
        // (900 | offset) is 982, the same start the constructor used for this key.
        return getProperty(decode((short) (900 | offset), ENCODED_BYTES[958], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * URL
     * @param path 路径
     * @return String
     */
    public String getUrlWith(String path){
        // Appends path with no separator, so path must carry any separator the stored prefix
        // lacks; if the lookup yields null, string concatenation produces the text null followed
        // by path.
        return getProperty(decode((short) 616, (byte) -ENCODED_BYTES[627], (byte) -ENCODED_BYTES[336])) + path;
    }

    /**
     * 区域
     * @return String
     */
    public String getRegion(){
        return getProperty(decode((short) (556 | offset), ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 分享的URL
     * @return String
     */
    public String getShareUrl(){
        // Debug reads the start-793 key, release the start-1329 key.
        if (isDebugMode()){
            return getProperty(decode((short) 793, (byte) -ENCODED_BYTES[21], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) 1329, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 微博分享ID
     * @return String
     */
    public String getWeiboId(){
        return getProperty(decode((short) 733, ENCODED_BYTES[1308], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 应用宝id
     * @return String
     */
    public String getMarketId(){
        return getProperty(decode((short) 275, (byte) -ENCODED_BYTES[49], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 版本名称
     * @return String
     */
    public String getVersionName(){
        return getProperty(decode((short) 1306, ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 显示的语言
     * @return String
     */
    public String getLanguage(){
        return getProperty(decode((short) 900, (byte) -ENCODED_BYTES[627], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 接口服务名
     * @return String
     */
    public String getServiceName(){
        return getProperty(decode((short) 360, ENCODED_BYTES[37], ENCODED_BYTES[9]));
    }

    /**
     * Each of the four names is decoded and compared with equals; the first match returns its
     * stored property. A null str throws NullPointerException because equals is called on it.
     */
    public String getByKey(String str){
        if (str.equals(decode((short) 1104, ENCODED_BYTES[61], (byte) -ENCODED_BYTES[336]))){
            return getProperty(decode((short) 435, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
        }else if (str.equals(decode((short) 244, ENCODED_BYTES[61], ENCODED_BYTES[159]))){
            return getProperty(decode((short) (512 | offset), (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
        }else if (str.equals(decode((short) (552 | offset), ENCODED_BYTES[61], ENCODED_BYTES[29]))){
            return getProperty(decode((short) 413, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
        }else if (str.equals(decode((short) 686, ENCODED_BYTES[61], ENCODED_BYTES[0]))){
            return getProperty(decode((short) 711, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
        }
        // Any name outside the four falls through to an empty string rather than null.
        return "";
    }

    /**
     * 国家
     * @return String
     */
    public String getCountry(){
        // The size argument is computed from a table byte plus one, the same as in the
        // constructor.
        return getProperty(decode((short) 1133, (byte)(ENCODED_BYTES[958] + 1), (byte) -ENCODED_BYTES[336]));
    }

    /**
     * 签名密钥
     * @return String
     */
    public String getAppSecretKey(){
        // Debug reads the start-1083 key, release the start-1264 key.
        if (isDebugMode()){
            return getProperty(decode((short) 1083, ENCODED_BYTES[948], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) 1264, ENCODED_BYTES[0], (byte) -ENCODED_BYTES[336]));
    }

    /**
     * APP隐私政策URL
     * @return String
     */
    public String getPrivacyUrl(){
        // Debug reads the start-488 key, release the start-100 key.
        if (isDebugMode()){
            return getProperty(decode((short) 488, (byte) -ENCODED_BYTES[116], (byte) -ENCODED_BYTES[336]));
        }
        return getProperty(decode((short) 100, (byte) -ENCODED_BYTES[336], (byte) -ENCODED_BYTES[336]));
    }

    // 从加密数据中解码字符串
    private static String decode(short start, byte size, byte seed) {
        // A byte seed runs from -128 to 127, so the first value spans -8 to 247 before the cast to
        // byte.
        int value = 119 - seed;
        // A size above 43 makes length negative, and new byte[length] throws
        // NegativeArraySizeException. A size of exactly 43 gives length 0, and the first write to
        // result throws ArrayIndexOutOfBoundsException.
        int length = 43 - size;
        // pos starts one before the first byte consumed, because it is incremented before each
        // read.
        int pos = start + 4;
        int index = 0;
        byte[] data = ENCODED_BYTES;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = pos + -value - 5;
        }
        while (true) {
            // The int is cut to its low 8 bits, so running sums outside the byte range wrap modulo
            // 256.
            result[index] = (byte) value;
            int current = index;
            pos++;
            index++;
            // Returns right after the last byte is written, so exactly length - 1 table bytes are
            // read.
            if (current == last) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to the char with that
                // unsigned value, 0 to 255. intern returns the shared canonical instance, so
                // decoding the same arguments twice yields the same String object.
                return new String(result, 0).intern();
            }
            // Each next byte is the previous value minus the table byte minus 5. The last index
            // read is start + 4 + length - 1, which must stay below the table length or an
            // ArrayIndexOutOfBoundsException is thrown.
            value = value + -data[pos] - 5;
        }
    }

}
