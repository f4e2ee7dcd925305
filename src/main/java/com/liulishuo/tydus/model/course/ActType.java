/*
 * Lists the act kinds, each with a fixed int code from 0 to 8, and looks them up by that int.
 */
package com.liulishuo.tydus.model.course;

import java.util.Map;

import o.EnumUtils;
import o.IntValued;

public enum ActType implements IntValued {

    UnKnow {
        public int toInt() {
            return 0;
        }
    },

    Dialogue {
        public int toInt() {
            return 1;
        }
    },

    SentenceSpeaking {
        public int toInt() {
            return 2;
        }
    },

    Teaching {
        public int toInt() {
            return 3;
        }
    },

    Practice {
        public int toInt() {
            return 4;
        }
    },

    Listening {
        public int toInt() {
            return 5;
        }
    },

    SingleResponse {
        public int toInt() {
            return 6;
        }
    },

    Pictionary {
        public int toInt() {
            return 7;
        }
    },

    Sequence {
        public int toInt() {
            return 8;
        }
    };

    /**
     * Built once when the class loads, from the enum constants through EnumUtils.buildIntMap.
     */
    private static Map<Integer, ActType> instanceMap = EnumUtils.buildIntMap(ActType.class);

    /**
     * Overloads the enum's built-in valueOf(String) with an int lookup; an int with no entry in
     * the map gives null, as Map.get does.
     */
    public static ActType valueOf(int value) {
        return instanceMap.get(value);
    }

}
