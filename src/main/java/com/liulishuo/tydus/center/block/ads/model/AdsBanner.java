package com.liulishuo.tydus.center.block.ads.model;

import java.io.Serializable;

/**
 *
 * banner 数据
 *
 */
public class AdsBanner extends Ads<AdsData> implements Serializable{

}
