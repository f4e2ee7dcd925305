package app.core;

import java.util.HashMap;
import java.util.Map;

public class EnumUtils {
    /**
     * Maps each constant's int to the constant, for valueOf(int).
     */
    public static <E extends Enum<E> & IntEnum> Map<Integer, E> createIntMap(Class<E> enumClass) {
        Map<Integer, E> map = new HashMap<>();
        for (E e : enumClass.getEnumConstants()) {
            map.put(e.toInt(), e);
        }
        return map;
    }
}
