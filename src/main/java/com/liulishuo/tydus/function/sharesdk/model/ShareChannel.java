/*
 * Lists the share channels. Each constant overrides toInt with its own fixed code from 0 to 3, and
 * a map built once from the enum class resolves an integer back to a constant.
 */
package com.liulishuo.tydus.function.sharesdk.model;

import java.util.Map;

import app.core.IntEnum;
import app.core.IntEnumMaps;

/**
 * 分享渠道
 *
 */
public enum ShareChannel implements IntEnum
{
    PL_WEIBO
            {
                @Override
                public int toInt()
                {
                    return 0;
                }
            },
    PL_FRIENDS
            {
                @Override
                public int toInt()
                {
                    return 1;
                }
            },
    PL_TALK
            {
                @Override
                public int toInt()
                {
                    return 2;
                }
            },
    PL_QQ
            {
                @Override
                public int toInt()
                {
                    return 3;
                }
            };

    private static Map<Integer, ShareChannel> instanceMap = IntEnumMaps.createMap(ShareChannel.class);

    /**
     * Looks the integer up in the map IntEnumMaps built for this enum; this int overload sits
     * beside the String valueOf every enum has.
     */
    public static ShareChannel valueOf(int value)
    {
        return instanceMap.get(value);
    }
}
