/*
 * Enumerates audio modes, each constant overriding toInt to give a fixed integer code, from -1 for
 * UnDefined up to 5 for Strategy, and maps codes back to constants through a static map.
 */
package com.liulishuo.tydus.appframe.integration.collector;

import java.util.Map;

import common.EnumUtil;
import common.IntEnum;

public enum AudioMode implements IntEnum {
    UnDefined {
        @Override
        public int toInt() {
            return -1;
        }
    },
    Quiz {
        @Override
        public int toInt() {
            return 0;
        }
    },

    Practice {
        @Override
        public int toInt() {
            return 1;
        }
    },
    Experience {
        @Override
        public int toInt() {
            return 2;
        }
    },
    PK {
        @Override
        public int toInt() {
            return 3;
        }
    },
    Classroom {
        @Override
        public int toInt() {
            return 4;
        }
    },
    Strategy {
        @Override
        public int toInt() {
            return 5;
        }
    };

    private static Map<Integer, AudioMode> instanceMap = EnumUtil.buildIntMap(AudioMode.class);

    /**
     * Overloads the enum's built-in valueOf(String); a code with no entry in instanceMap, such as
     * 6, yields null.
     */
    public static AudioMode valueOf(int i) {
        return instanceMap.get(i);
    }
}
