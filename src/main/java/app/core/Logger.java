package app.core;

import android.util.Log;

import java.util.Arrays;

/**
 * Writes to the Android log. The tag is a String as given, or the class (of an object) by name;
 * args fill the message's %s-style slots, and a Throwable as the last arg is logged with its stack.
 */
public class Logger {

    public static void d(Object tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void debug(Object tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void log(Object tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void info(Object tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    public static void w(Object tag, String message, Object... args) {
        print(Log.WARN, tag, message, args);
    }

    public static void warn(Object tag, String message, Object... args) {
        print(Log.WARN, tag, message, args);
    }

    public static void e(Object tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    public static void error(Object tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    private static void print(int priority, Object tag, String message, Object[] args) {
        Throwable error = null;
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        String text = args.length > 0 ? String.format(message, args) : String.valueOf(message);
        if (error != null) {
            text += "\n" + Log.getStackTraceString(error);
        }
        String name = tag instanceof String ? (String) tag
                : (tag instanceof Class ? (Class<?>) tag : tag.getClass()).getName();
        Log.println(priority, name, text);
    }
}
