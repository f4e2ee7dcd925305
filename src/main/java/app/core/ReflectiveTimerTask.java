/*
 * TimerTask whose repeat period can be changed after creation by writing TimerTask's non-public
 * period field through reflection.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.TimerTask;

public abstract class ReflectiveTimerTask extends TimerTask {
    public void setPeriod(long period) {
        // setFieldValue reports failure as false, and this method turns that into an exception.
        if (!setFieldValue(TimerTask.class, this, "period", period)) {
            throw new IllegalStateException("Unable to set TimerTask period");
        }
    }

    static boolean setFieldValue(Class<?> cls, Object target, String fieldName, Object value) {
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(target, value);
            return true;
        } catch (Exception e) {
            // Any reflection failure prints a trace and returns false instead of propagating.
            e.printStackTrace();
            return false;
        }
    }
}
