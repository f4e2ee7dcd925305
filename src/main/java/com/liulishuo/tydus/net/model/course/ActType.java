/*
 * Enumerates act kinds, each constant overriding toInt to return its own fixed code, 0 for UnKnow
 * through 8 for Sequence in declaration order. A static map built once by EnumUtils.createIntMap
 * over this class backs the int lookup in valueOf.
 */
package com.liulishuo.tydus.net.model.course;

import java.util.Map;

import app.core.EnumUtils;
import app.core.IntEnum;

public enum ActType implements IntEnum{
    UnKnow {
        @Override
        public int toInt() {
            return 0;
        }
    },
    Dialogue {
        @Override
        public int toInt() {
            return 1;
        }
    },
    SentenceSpeaking {
        @Override
        public int toInt() {
            return 2;
        }
    },
    Teaching {
        @Override
        public int toInt() {
            return 3;
        }
    },
    Practice {
        @Override
        public int toInt() {
            return 4;
        }
    },
    Listening {
        @Override
        public int toInt() {
            return 5;
        }
    },
    SingleResponse {
        @Override
        public int toInt() {
            return 6;
        }
    },
    Pictionary {
        @Override
        public int toInt() {
            return 7;
        }
    },
    Sequence {
        @Override
        public int toInt() {
            return 8;
        }
    },;

    /**
     * Built during class initialization, after all constants exist, and shared by every
     * valueOf(int) call.
     */
    private static Map<Integer, ActType> instanceMap = EnumUtils.createIntMap(ActType.class);

    /**
     * Overloads the built-in valueOf(String) with an int lookup; the value is boxed to Integer and
     * Map.get returns null for any key the map lacks.
     */
    public static ActType valueOf(int value) {
        return instanceMap.get(value);
    }
}
