/*
 * String keys for ads: AdsType holds the key name, and the rest name page item kinds (banner,
 * course, course set, activity content, class set, single class).
 */
package com.liulishuo.tydus.ads.model;

public class AdsType {
    public static String AdsType = "type";

    //page item type
    public static String AdsType_Banner = "banner";
    public static String AdsType_Course = "course";
    public static String AdsType_CourseSet = "course_set";
    //page 中的活动内容
    public static String AdsType_HuoDong = "huo_dong";
    public static String AdsType_ClassgroupSet = "klass_set";
    public static String AdsType_Classgroup = "klass";
}
