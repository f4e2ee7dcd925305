package com.liulishuo.tydus.ads.model;

import com.liulishuo.tydus.model.classgroup.UserKlass;

import java.io.Serializable;

/**
 * 单班级bean
 */
public class AdsClassgroup extends Ads<UserKlass> implements Serializable{
}
