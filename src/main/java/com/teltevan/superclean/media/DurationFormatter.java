/*
 * Truncates to whole seconds before choosing a pattern: 59999 ms gives 00:59, and 3723000 ms gives
 * 3723 s, which prints as 1:02:03.
 */
package com.teltevan.superclean.media;

import java.util.Locale;

/**
 * Formats a play length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class DurationFormatter {

    public static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
