package app.core;

import java.util.Map;

public class EnumIndex {
    /**
     * Maps each constant's int to the constant, for valueOf(int).
     */
    public static <E extends Enum<E> & IntCode> Map<Integer, E> buildIndex(Class<E> enumClass) {
        return EnumUtils.createIntMap(enumClass);
    }
}
