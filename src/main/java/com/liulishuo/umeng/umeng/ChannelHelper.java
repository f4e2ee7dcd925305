/*
 * Works out the app's distribution channel from the UMENG_CHANNEL application meta-data entry and
 * caches it in a static field. getChannel compares that string, ignoring case, against the enum
 * names. It falls back to LLS when the entry is missing, is not a string, or matches no name.
 * getMetaString and getMetaData read the manifest meta-data through the PackageManager and turn
 * any failure into the default value.
 */
package com.liulishuo.umeng.umeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelHelper
{
	/**
	 * The constant names double as the accepted meta-data values, and name() of the result is what
	 * WebViewActivity sends as its channel parameter.
	 */
	public enum Channel
	{
		Swap1,
		Swap2,
		Swap3,
		LLS, 
		Google, 
		WanDouJia, 
		XiaoMi, 
		C360,
		HiAPK, 
		QQ, 
		AppChina, 
		Baidu, 
		GFan, 
		AnZhi, 
		MeiZu, 
		C91, 
		Lenovo, 
		MM,  
		SamSung, 
		/**
		 * The empty bodies make these constants anonymous subclasses of the enum; name() still
		 * returns the declared name.
		 */
		Huawei {}, //华为平台
		Zhongxin {}, //中兴平台
		Gionee {},
		qq_gdt, 
		Taobao, 
		Umeng,
		Oppo,
		PP;
	}

	/**
	 * Set on the first getChannel call and returned unchanged afterwards for the life of the
	 * process.
	 */
	private static Channel channel;

	public static Channel getChannel(Context context)
	{
		if (channel == null)
		{
			// The empty default matches no branch, so a missing entry ends in the LLS fallback.
			String channelfromMeta = getMetaString(context, "UMENG_CHANNEL", "");
			// Case is ignored, so a meta value of "xiaomi" resolves to XiaoMi.
			if (channelfromMeta.compareToIgnoreCase("LLS") == 0)
			{
				channel = Channel.LLS;
			}
			else if (channelfromMeta.compareToIgnoreCase("Google") == 0)
			{
				channel = Channel.Google;
			}
			else if (channelfromMeta.compareToIgnoreCase("WanDouJia") == 0)
			{
				channel = Channel.WanDouJia;
			}
			else if (channelfromMeta.compareToIgnoreCase("XiaoMi") == 0)
			{
				channel = Channel.XiaoMi;
			}
			else if (channelfromMeta.compareToIgnoreCase("C360") == 0)
			{
				channel = Channel.C360;
			}
			else if (channelfromMeta.compareToIgnoreCase("HiAPK") == 0)
			{
				channel = Channel.HiAPK;
			}
			else if (channelfromMeta.compareToIgnoreCase("QQ") == 0)
			{
				channel = Channel.QQ;
			}
			else if (channelfromMeta.compareToIgnoreCase("AppChina") == 0)
			{
				channel = Channel.AppChina;
			}
			else if (channelfromMeta.compareToIgnoreCase("Baidu") == 0)
			{
				channel = Channel.Baidu;
			}
			else if (channelfromMeta.compareToIgnoreCase("GFan") == 0)
			{
				channel = Channel.GFan;
			}
			else if (channelfromMeta.compareToIgnoreCase("AnZhi") == 0)
			{
				channel = Channel.AnZhi;
			}
			else if (channelfromMeta.compareToIgnoreCase("MeiZu") == 0)
			{
				channel = Channel.MeiZu;
			}
			else if (channelfromMeta.compareToIgnoreCase("C91") == 0)
			{
				channel = Channel.C91;
			}
			else if (channelfromMeta.compareToIgnoreCase("Lenovo") == 0)
			{
				channel = Channel.Lenovo;
			}
			
			else if (channelfromMeta.compareToIgnoreCase("MM") == 0)
			{
				channel = Channel.MM;
			}
			else if (channelfromMeta.compareToIgnoreCase("Swap1") == 0)
			{
				channel = Channel.Swap1;
			}
			else if (channelfromMeta.compareToIgnoreCase("Swap2") == 0)
			{
				channel = Channel.Swap2;
			}
			else if (channelfromMeta.compareToIgnoreCase("Swap3") == 0)
			{
				channel = Channel.Swap3;
			}
			else if (channelfromMeta.compareToIgnoreCase("SamSung") == 0)
			{
				channel = Channel.SamSung;
			}
			else if (channelfromMeta.compareToIgnoreCase("Huawei") == 0)
			{
				channel = Channel.Huawei;
			}
			else if (channelfromMeta.compareToIgnoreCase("Zhongxin") == 0)
			{
				channel = Channel.Zhongxin;
			}
			else if (channelfromMeta.compareToIgnoreCase("Gionee") == 0)
			{
				channel = Channel.Gionee;
			}
			else if (channelfromMeta.compareToIgnoreCase("qq_gdt") == 0)
			{
				channel = Channel.qq_gdt;
			}
			else if (channelfromMeta.compareToIgnoreCase("Umeng") == 0)
			{
				channel = Channel.Umeng;
			}
			else if (channelfromMeta.compareToIgnoreCase("Taobao") == 0)
			{
				channel = Channel.Taobao;
			}
			else if (channelfromMeta.compareToIgnoreCase("Oppo") == 0)
			{
				channel = Channel.Oppo;
			}
			
			else if (channelfromMeta.compareToIgnoreCase("PP") == 0)
			{
				channel = Channel.PP;
			}
			
			
			
			else
			{
				// Any unrecognised value, including the empty default, lands here.
				channel = Channel.LLS;
			}

		}

		return channel;

	}

	private static String getMetaString(Context context, String key, String defaultVal)
	{
		try
		{
			// A non-string value such as an integer throws ClassCastException. A null metaData
			// bundle also throws, from inside getMetaData. Both are caught below, and the default
			// is returned.
			String value = (String) getMetaData(context, key);
			if (value != null)
			{
				return value;
			}
		}
		catch (Exception ignored)
		{
		}

		return defaultVal;
	}

	private static Object getMetaData(Context context, String key)
	{
		try
		{
			// GET_META_DATA is required; without it the returned ApplicationInfo carries no
			// metaData bundle.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
																					PackageManager.GET_META_DATA);

			// An absent key gives null, which getMetaString replaces with its default.
			return info.metaData.get(key);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		return null;
	}

}
