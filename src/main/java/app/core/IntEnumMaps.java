package app.core;

import java.util.Map;

public class IntEnumMaps {
    public static <E extends Enum<E> & IntEnum> Map<Integer, E> createMap(Class<E> enumClass) {
        return EnumUtils.createIntMap(enumClass);
    }
}
