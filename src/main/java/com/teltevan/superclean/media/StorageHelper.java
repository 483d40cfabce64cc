/*
 * Gathers device figures from several system sources: StatFs for partition space, ActivityManager
 * for RAM, the internal PowerProfile class through reflection for battery capacity, a sysfs file
 * for CPU frequency, the runtime for the core count, and real display metrics for screen size. The
 * reads that can fail, reflection and the sysfs file, return 0 or "" instead of throwing. Every
 * call reads afresh and nothing is cached.
 */
package com.teltevan.superclean.media;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;

import com.teltevan.superclean.model.SDCardInfo;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Device figures: storage space, memory, battery capacity, CPU and screen size.
 */
public class StorageHelper {

    private static final String CPU_MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    /**
     * Space of the shared external storage, or null when it is not mounted.
     */
    public static SDCardInfo getExternalStorage() {
        // Any state other than mounted, including read-only, gives null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return getSdCardInfo();
    }

    /**
     * Space of the data partition.
     */
    public static SDCardInfo getInternalStorage() {
        return readSpace(Environment.getDataDirectory());
    }

    /**
     * Space of the shared external storage ("SD card"), read whatever its state; never null.
     */
    public static SDCardInfo getSdCardInfo() {
        return readSpace(Environment.getExternalStorageDirectory());
    }

    private static SDCardInfo readSpace(File dir) {
        StatFs statFs = new StatFs(dir.getPath());
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getTotalBytes();
        // The available count is the space open to apps and leaves out blocks the file system
        // reserves, so total minus free can exceed the bytes actually in use.
        info.free = statFs.getAvailableBytes();
        return info;
    }

    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return readMemoryInfo(context).totalMem;
    }

    /**
     * Each call asks ActivityManager for a new snapshot, so available and total fetched in two
     * calls may come from different moments.
     */
    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * Design capacity in mAh from the system power profile, or 0 when it cannot be read.
     */
    public static double getBatteryCapacity(Context context) {
        try {
            Object profile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            // invoke returns the double boxed as a Double; a missing class, method or key, or any
            // other failure, lands in the catch and gives 0.
            return (Double) profile.getClass().getMethod("getAveragePower", String.class)
                    .invoke(profile, "battery.capacity");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The CPU's maximum clock in kHz as the kernel reports it, or "" when it cannot be read.
     */
    public static String getCpuDetail() {
        try {
            String line = FileUtils.readFirstLine(new File(CPU_MAX_FREQ));
            // An empty file gives null, which is turned into "" just as an IOException is, so
            // callers must treat "" as unknown.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static int getCpuCoreCount() {
        // Counts the processors available to the VM at this moment, which can be fewer than the
        // cores physically present.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The diagonal of the whole display in inches, e.g. "5.5英寸".
     */
    public static String getScreenSize(Display display) {
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so the result covers the whole panel rather than
        // the app window.
        display.getRealMetrics(dm);
        // Pixels divided by dots per inch give each side in inches: 1080x1920 at 401 dpi both ways
        // gives about 2.69 by 4.79, whose diagonal is 5.49, printed as 5.5.
        double width = dm.widthPixels / dm.xdpi;
        double height = dm.heightPixels / dm.ydpi;
        return String.format(Locale.CHINA, "%.1f英寸", Math.sqrt(width * width + height * height));
    }
}
