/*
 * Maps the four HTTP verbs to fixed int codes 0 to 3 and back, building the reverse index once
 * when the class loads.
 */
package com.liulishuo.tydus.net.integration.dirtybody;

import java.util.Map;

import app.core.EnumIndex;
import app.core.IntCode;

public enum HttpMethod implements IntCode {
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

    private static Map<Integer, HttpMethod> instanceMap = EnumIndex.buildIndex(HttpMethod.class);

    /**
     * Looks the code up in that index; a code outside 0 to 3 has no entry and yields null.
     */
    public static HttpMethod valueOf(int _value) {
        return instanceMap.get(_value);
    }
}
