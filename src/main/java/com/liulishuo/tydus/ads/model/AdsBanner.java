/*
 * Serializable ad model whose payload type is AdsData, with no members of its own.
 */
package com.liulishuo.tydus.ads.model;

import java.io.Serializable;

public class AdsBanner extends Ads<AdsData> implements Serializable{

}
