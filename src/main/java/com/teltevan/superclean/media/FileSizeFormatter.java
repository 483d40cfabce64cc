/*
 * Both size forms run through scale, which divides by 1024 until the value drops below 1024 or the
 * largest unit is reached, then prints the value with a pattern and a unit suffix. The formatSize,
 * formatStorage and formatMemory variants all return exactly what format returns.
 */
package com.teltevan.superclean.media;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Turns byte counts into readable sizes (1024 steps, "1.5MB", or "1.5M" in the short form) and a
 * CPU clock into GHz.
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};
    private static final String[] SHORT_UNITS = {"B", "K", "M", "G"};

    /**
     * Up to two decimals, trailing zeros dropped: 0B, 512B, 1.5KB, 20.13MB, 64GB.
     */
    public static String format(long bytes) {
        return scale(bytes, "0.##", UNITS);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }

    public static String formatStorage(long bytes) {
        return format(bytes);
    }

    public static String formatStorageSize(long bytes) {
        return format(bytes);
    }

    public static String formatMemory(long bytes) {
        return format(bytes);
    }

    public static String formatMemorySize(long bytes) {
        return format(bytes);
    }

    /**
     * For small labels on thumbnails: one decimal at most and one-letter units, e.g. 512K, 1.5M.
     */
    public static String formatShortSize(long bytes) {
        return scale(bytes, "0.#", SHORT_UNITS);
    }

    /**
     * Takes a CPU clock in kHz times 1024 (DeviceInfoFragment scales cpuinfo_max_freq so) and
     * gives it in GHz, e.g. 1.8GHz.
     */
    public static String formatCpuDetail(long khzTimes1024) {
        // Integer division by 1024 gives kHz and dividing that by 1000000.0 gives GHz: 1843200000
        // becomes 1800000 kHz, then 1.8, printed as 1.8GHz.
        return decimal("0.##").format(khzTimes1024 / 1024 / 1000000.0) + "GHz";
    }

    private static String scale(long bytes, String pattern, String[] units) {
        double value = bytes;
        int unit = 0;
        // The bound stops at GB, so 2 TB prints as 2048GB; for 1572864 bytes the loop gives 1536
        // and then 1.5 at unit 2, so the result is 1.5MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The # digits drop trailing zeros, so 1024 bytes prints as 1KB rather than 1.00KB.
        return decimal(pattern).format(value) + units[unit];
    }

    private static DecimalFormat decimal(String pattern) {
        // A fixed locale keeps the decimal point a dot whatever the device locale is.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA));
    }
}
