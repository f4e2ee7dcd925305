/*
 * Lists the audio modes, each carrying a fixed int code from toInt, and adds a static lookup from
 * an int code back to its constant, built once when the class loads.
 */
package com.liulishuo.tydus.net.integration.collector;

import java.util.Map;

import app.core.EnumIndex;
import app.core.IntCode;

public enum AudioMode implements IntCode {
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

    private static Map<Integer, AudioMode> instanceMap = EnumIndex.buildIndex(AudioMode.class);

    /**
     * Overloads the built-in valueOf(String) with an int lookup in the index; an int with no
     * entry, such as 9, yields null rather than an exception.
     */
    public static AudioMode valueOf(int _value) {
        return instanceMap.get(_value);
    }
}
