/*
 * Enumerates four HTTP verbs, each with a fixed integer code: GET 0, DELETE 1, PUT 2, POST 3.
 */
package com.liulishuo.tydus.appframe.integration.dirtybody;

import java.util.Map;

import common.EnumUtil;
import common.IntEnum;

public enum HttpMethod implements IntEnum{
    GET {
        @Override
        public int toInt() {
            return 0;
        }
    },
    DELETE {
        @Override
        public int toInt() {
            return 1;
        }
    },
    PUT {
        @Override
        public int toInt() {
            return 2;
        }
    },
    POST {
        @Override
        public int toInt() {
            return 3;
        }
    };

    private static Map<Integer, HttpMethod> instanceMap = EnumUtil.buildIntMap(HttpMethod.class);

    /**
     * Maps a code back to its verb through instanceMap; a code outside 0 to 3 finds no entry and
     * returns null.
     */
    public static HttpMethod valueOf(int i) {
        return instanceMap.get(i);
    }
}
