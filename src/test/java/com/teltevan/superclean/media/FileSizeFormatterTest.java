/*
 * Checks the byte-count strings shown across the app: 1024-based steps from B up to GB with
 * trailing zeros dropped, plus the short and CPU forms, which keep their own rounding and units.
 */
package com.teltevan.superclean.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {

    @Test
    public void formatsBytesInSteps() {
        assertEquals("0B", FileSizeFormatter.format(0));
        assertEquals("1023B", FileSizeFormatter.format(1023));
        assertEquals("1KB", FileSizeFormatter.format(1024));
        assertEquals("1.5KB", FileSizeFormatter.format(1536));
        // 21,106,000 / 1,048,576 ≈ 20.128, which the long form rounds to two decimals.
        assertEquals("20.13MB", FileSizeFormatter.format(21_106_000L));
        assertEquals("64GB", FileSizeFormatter.formatStorage(64L << 30));
        // GB is the top step, so 2 TiB still reads 2048GB.
        assertEquals("2048GB", FileSizeFormatter.format(2048L << 30));
    }

    @Test
    public void shortAndCpuFormsFollowTheirOwnRules() {
        assertEquals("20.1M", FileSizeFormatter.formatShortSize(21_106_000L));
        assertEquals("512B", FileSizeFormatter.formatShortSize(512));
        // DeviceInfoFragment passes cpuinfo_max_freq (kHz) times 1024.
        assertEquals("1.8GHz", FileSizeFormatter.formatCpuDetail(1_800_000L * 1024));
    }
}
