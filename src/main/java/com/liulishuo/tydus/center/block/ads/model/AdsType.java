/*
 * String constants: one for a type key and six type values, banner, course, course_set, klass,
 * klass_set and huo_dong.
 */
package com.liulishuo.tydus.center.block.ads.model;

public class AdsType {

  public static String AdsType = "type";

  public static String AdsType_Banner = "banner";

  public static String AdsType_Course = "course";

  public static String AdsType_CourseSet = "course_set";

  public static String AdsType_Classgroup = "klass";

  public static String AdsType_ClassgroupSet = "klass_set";

  public static String AdsType_HuoDong = "huo_dong";

}
