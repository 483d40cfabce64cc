/*
 * Drives MainActivity and its three tabs against faked system state: a MediaStore provider, fixed
 * StatFs figures for external and data storage, and fixed memory info. Each test calls start after
 * setUp has arranged that state, then checks texts, visibility or the next started activity. The
 * home tab shows storage and memory and runs a memory boost. The category tab counts files by
 * kind, and the device tab reads the battery.
 */
package com.teltevan.superclean.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by start; the battery test destroys the activity through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        // Registers the MediaStore provider under the media authority so the screens' media
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Reports external storage as mounted before any screen looks at it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 4 KiB blocks: external 100 blocks with 25 free, data 100 blocks with 75 free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 25, 25);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 75, 75);
        // 4 GiB total with 1 GiB available, so 3 GiB, or 75%, counts as used.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(memory);
    }

    /**
     * setup runs the activity through create, start and resume; idling the main looper then runs
     * whatever those posted.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchPages() {
        start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Each radio button selects its page: bar is 1, my is 2, home is 0.
        activity.findViewById(R.id.rbBar).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.rbMy).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.rbHome).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Clicks the view and returns the class of the activity it started, less the package prefix;
     * each call takes that intent off the started list.
     */
    private String opened(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replace("com.teltevan.superclean", "");
    }

    @Test
    public void everyButtonOpensItsScreen() {
        start();
        // The array is filled left to right, so clicks and started activities stay in the same
        // order.
        String[] home = {opened(R.id.tvQuickClean), opened(R.id.layoutClearWX), opened(R.id.layoutClearQQ),
                opened(R.id.layoutClearShortVideo), opened(R.id.layoutAlbum)};
        assertEquals("[.ui.quick.QuickCleanActivity, .ui.tencent.WXScanActivity, .ui.tencent.QQScanActivity, "
                + ".ui.shortvideo.ShortVideoActivity, .ui.media.image.ImageListActivity]", java.util.Arrays.toString(home));
        activity.findViewById(R.id.rbBar).performClick();
        // Lets the category page's posted work run before its buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        String[] category = {opened(R.id.layoutPhoto), opened(R.id.layoutAudio), opened(R.id.layoutVideo),
                opened(R.id.layoutDocument), opened(R.id.layoutZip), opened(R.id.layoutApp), opened(R.id.layoutBigFile),
                opened(R.id.layoutAllFile), opened(R.id.tvSearchFile)};
        assertEquals("[.ui.media.image.ImageListActivity, .ui.media.audio.AudioActivity, .ui.media.video.VideoActivity, "
                + ".ui.media.document.DocumentActivity, .ui.media.zip.ZipActivity, .ui.media.app.AppManageActivity, "
                + ".ui.media.file.BigFileActivity, .ui.media.file.AllFileActivity, .ui.media.file.SearchFileActivity]",
                java.util.Arrays.toString(category));
    }

    @Test
    public void homeShowsStorageAndMemoryFigures() {
        start();
        // Used: 75 + 25 blocks of 200.
        assertEquals("50%", text(R.id.tvStorageSpace));
        // 200 blocks of 4 KiB make 800 KiB, of which the 100 used blocks are 400 KiB.
        assertEquals("400KB/800KB", text(R.id.tvStorageSpaceDesc));
        assertEquals("75%", text(R.id.tvMemory));
        assertEquals("3GB/4GB", text(R.id.tvMemoryDesc));
    }

    @Test
    public void memoryBoostReachesDoneAndShowsMemoryAgain() throws Exception {
        // Installs a package before start so it is present when the boost runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.example.one"));
        start();
        activity.findViewById(R.id.layoutMemory).performClick();
        final ViewGroup progress = activity.findViewById(R.id.cleanProgressView);
        // The boost finishes off the main thread, so waitFor polls until the progress view's
        // second child shows the done label; the first child then reads 100%.
        TestUtil.waitFor(() -> "清理完成".equals(((TextView) progress.getChildAt(1)).getText().toString()));
        assertEquals("100%", ((TextView) progress.getChildAt(0)).getText().toString());
        // Two seconds of looper time hide the progress view and bring back the content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContent).getVisibility());
        // The shadow's memory info is unchanged, so the figure is still 3 of 4 GiB.
        assertEquals("75%", text(R.id.tvMemory));
    }

    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void categoryCountsFilesByKind() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File song = new File(root, "Music/a.mp3");
        write(song, 2048);
        // Gives the song a 61-second duration through the retriever shadow.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        write(new File(root, "Download/b.zip"), 1024);
        write(new File(root, "Download/c.doc"), 512);
        write(new File(root, "Download/d.pdf"), 512);
        start();
        activity.findViewById(R.id.rbBar).performClick();
        // Counting happens in the background; the titles show counts in brackets once it is done.
        TestUtil.waitFor(() -> text(R.id.tvTxTTitle).equals("文档(2)") && text(R.id.tvZipTitle).equals("压缩包(1)")
                && text(R.id.tvAudioTitle).equals("音频(1)"));
        // The .doc and .pdf, 512 bytes each, make 1 KB; the song's 2048 bytes make 2 KB.
        assertEquals("1KB", text(R.id.tvTxTSize));
        assertEquals("2KB", text(R.id.tvAudioSize));
        // 75% matches the external volume alone, with 75 of its 100 blocks in use.
        assertEquals("75%", text(R.id.tvStoragePercentage));
    }

    @Test
    public void deviceInfoShowsBatteryFromStickyBroadcast() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 55);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4090);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Sent sticky, so a receiver registered later still gets this intent at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        start();
        activity.findViewById(R.id.rbMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在充电", text(R.id.tvBatteryState));
        assertEquals("USB充电", text(R.id.tvBatteryChargeState));
        assertEquals("非常健康", text(R.id.tvBatterySituation));
        // 4090 mV gives 4.1 V at one decimal; 312 tenths of a degree give 31.2.
        assertEquals("4.1V", text(R.id.tvBatteryVoltage));
        assertEquals("31.2℃", text(R.id.tvBatteryTemperature));
        assertEquals("Li-ion", text(R.id.tvBatteryType));
        controller.destroy();
        // Destroying the activity must leave no receiver registered for the battery intent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).isEmpty());
    }
}
