/*
 * Routes each message through println, which maps a private priority scale to android.util.Log
 * calls: 1 debug, 2 info, 3 warn, 4 error. No public method passes 0 for verbose. Every call is
 * gated by isLoggable, so no message reaches Log.
 */
package com.telratix.pokemongui.util;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg) {
        println(4, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(3, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(2, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(1, tag, msg);
    }

    private static void println(int priority, String tag, String msg) {
        if (Logger.isLoggable(priority)) {
            switch (priority) {
                case 0:
                    Log.v(tag, msg);
                    break;
                case 1:
                    Log.d(tag, msg);
                    break;
                case 2:
                    Log.i(tag, msg);
                    break;
                case 3:
                    Log.w(tag, msg);
                    break;
                case 4:
                    Log.e(tag, msg);
                    break;
                default:
                    break;
            }
        }
    }

    // Logging is switched off for every priority.
    public static boolean isLoggable(int priority) {
        return false;
    }
}
