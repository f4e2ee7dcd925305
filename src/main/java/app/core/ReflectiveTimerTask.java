package app.core;

import java.lang.reflect.Field;
import java.util.TimerTask;

public abstract class ReflectiveTimerTask extends TimerTask {
    /**
     * Writes TimerTask's private period field; the long is boxed and unboxed by Field.set.
     */
    public void setPeriod(long j) {
        if (!setFieldValue(TimerTask.class, this, "period", j)) {
            throw new IllegalStateException("Unable to set TimerTask period");
        }
    }

    /**
     * Returns false and prints the trace if the field is missing or cannot be set.
     */
    static boolean setFieldValue(Class<?> cls, Object obj, String str, Object obj2) {
        try {
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            declaredField.set(obj, obj2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
