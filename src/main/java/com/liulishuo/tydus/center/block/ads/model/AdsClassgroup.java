/*
 * Serializable Ads specialization whose payload type is a single UserKlass.
 */
package com.liulishuo.tydus.center.block.ads.model;

import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.io.Serializable;

public class AdsClassgroup extends Ads<UserKlass> implements Serializable{


}
