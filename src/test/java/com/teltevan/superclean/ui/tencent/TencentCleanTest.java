/*
 * Checks the chat-app scan screens, their per-kind clean screen, and the short-video cache screen,
 * using planted files of known size and modification time. WXScanActivity and QQScanActivity each
 * scan their own folders into five kind rows. openKind taps a row and builds the
 * TencentClearActivity it asks for from the started intent; open waits until that screen has
 * grouped its files. confirmDelete presses the clear button and its confirmation dialog, then
 * waits until nothing is selected. Results go back to the scan screen through receiveResult, and
 * each test checks the files on disk as well as the sizes shown.
 */
package com.teltevan.superclean.ui.tencent;

import static com.teltevan.superclean.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.model.DataItem;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;
import com.teltevan.superclean.ui.quick.adapter.ScanResultAdapter;
import com.teltevan.superclean.ui.shortvideo.ShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TencentCleanTest {

    /**
     * Writes a zero-filled file of an exact size and sets its modification time, which decides the
     * newest-first order and the date groups.
     */
    private static File write(String path, int bytes, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        file.setLastModified(time);
        return file;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the result list and returns its rows' sizes. */
    private static long[] scanned(Activity scan) throws Exception {
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        // The list holds another adapter until the scan completes, so the presence of a
        // ScanResultAdapter marks the results as ready.
        waitFor(() -> list.getAdapter() instanceof ScanResultAdapter);
        List<DataItem> items = ((ScanResultAdapter) list.getAdapter()).getData();
        long[] sizes = new long[items.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = items.get(i).getAllFileSize();
        }
        return sizes;
    }

    /** Taps a kind's row and opens the clean screen it asks for. */
    private static TencentClearActivity openKind(Activity scan, int position) throws Exception {
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        // Scrolling brings the row on screen so that a view holder exists for it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(scan).getNextStartedActivityForResult().intent;
        return open(TencentClearActivity.class, intent);
    }

    /**
     * Waits until the screen has at least one group, which shows its files are loaded.
     */
    private static <T extends TencentClearActivity> T open(Class<T> cls, Intent intent) throws Exception {
        T clear = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(() -> clear.binding.expandableListView.getExpandableListAdapter().getGroupCount() > 0);
        return clear;
    }

    private static void confirmDelete(TencentClearActivity clear) throws Exception {
        clear.binding.tvActionClear.performClick();
        // Idles so the confirmation dialog is showing before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button reads as having nothing to clean only after the deletion has finished and the
        // selection has been cleared.
        waitFor(() -> "未选择清理项".equals(clear.binding.tvActionClear.getText().toString()));
    }

    @Test
    public void weChatScanShowsKindSizesAndCleanDeletesSelectedImage() throws Exception {
        long now = System.currentTimeMillis();
        File newer = write("tencent/MicroMsg/a1b2/image2/ab/new.jpg", 1000, now);
        File older = write("tencent/MicroMsg/a1b2/image2/cd/old.jpg", 2000, now - 1000);
        write("tencent/MicroMsg/a1b2/video/v.mp4", 3000, now);
        write("tencent/MicroMsg/Download/doc.txt", 500, now);
        write("tencent/MicroMsg/Download/.nomedia", 50, now);

        Activity scan = Robolectric.buildActivity(WXScanActivity.class).setup().get();
        // Slot 0 holds the images (1000 + 2000), slot 1 the video (3000), and slot 3 the Download
        // file (500); the 50-byte .nomedia file is not counted.
        assertEquals("[3000, 3000, 0, 500, 0]", java.util.Arrays.toString(scanned(scan)));
        // 6500 bytes divided by 1024 gives 6.35 KB; counting .nomedia would give 6550 / 1024 =
        // 6.40.
        assertEquals("6.35", text(scan, R.id.tvGarbageSize));
        assertEquals("KB", text(scan, R.id.tvUnit));

        TencentClearActivity clear = openKind(scan, 0);
        assertEquals("聊天图片", clear.binding.tvTitle.getText().toString());
        // 3000 / 1024 = 2.93 for the two images.
        assertEquals("2.93", clear.binding.itemHeaderBinding.tvGarbageSize.getText().toString());
        // Newest first: the first grid slot is new.jpg.
        ExpandableListAdapter adapter = clear.binding.expandableListView.getExpandableListAdapter();
        View row = adapter.getChildView(0, 0, true, null, clear.binding.expandableListView);
        ((View) row.findViewById(R.id.layoutCheckBox).getParent()).performClick();
        assertEquals(PhotoBrowserActivity.class.getName(),
                shadowOf(clear).getNextStartedActivity().getComponent().getClassName());
        // The checkbox itself selects new.jpg alone, which is 1000 bytes.
        row.findViewById(R.id.layoutCheckBox).performClick();
        assertEquals("清理 1000B", clear.binding.tvActionClear.getText().toString());
        confirmDelete(clear);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // 2000 / 1024 = 1.95 once new.jpg is gone; old.jpg stays.
        assertEquals("1.95", clear.binding.itemHeaderBinding.tvGarbageSize.getText().toString());

        assertEquals(Activity.RESULT_OK, shadowOf(clear).getResultCode());
        // Returning RESULT_OK makes the scan screen recount: the image kind drops to 2000, and the
        // total to 5500 / 1024 = 5.37.
        shadowOf(scan).receiveResult(new Intent(scan, TencentClearActivity.class), Activity.RESULT_OK, null);
        assertEquals(2000, scanned(scan)[0]);
        assertEquals("5.37", text(scan, R.id.tvGarbageSize));
    }

    @Test
    public void qqScanFindsItsOwnFoldersAndCleansAFile() throws Exception {
        long now = System.currentTimeMillis();
        File received = write("tencent/QQfile_recv/a.pdf", 700, now);
        write("tencent/MobileQQ/12345/ptt/v.amr", 300, now);
        write("tencent/MicroMsg/Download/wx.txt", 900, now);

        Activity scan = Robolectric.buildActivity(QQScanActivity.class).setup().get();
        // Only the tencent/QQfile_recv and tencent/MobileQQ files count, 700 and 300 bytes; the
        // 900-byte file under tencent/MicroMsg is ignored.
        assertEquals("[0, 0, 300, 700, 0]", java.util.Arrays.toString(scanned(scan)));
        // The 1000-byte total is shown as a plain byte count with no decimals.
        assertEquals("1000", text(scan, R.id.tvGarbageSize));

        TencentClearActivity clear = openKind(scan, 3);
        ExpandableListAdapter adapter = clear.binding.expandableListView.getExpandableListAdapter();
        // Tapping the only child row selects it, so the button offers 700 bytes.
        adapter.getChildView(0, 0, true, null, clear.binding.expandableListView).performClick();
        assertEquals("清理 700B", clear.binding.tvActionClear.getText().toString());
        confirmDelete(clear);
        assertFalse(received.exists());
        // Deleting the only file leaves no group at all.
        assertEquals(0, adapter.getGroupCount());
    }

    @Test
    public void deletingAWholeDateGroupShowsEachRemainingFileOnce() throws Exception {
        long now = System.currentTimeMillis();
        write("tencent/MicroMsg/Download/new.txt", 500, now);
        // Setting the time three days earlier (86_400_000 ms per day) puts old.txt in a separate
        // date group after new.txt.
        write("tencent/MicroMsg/Download/old.txt", 800, now - 3 * 86_400_000L);
        TencentClearActivity clear = openKind(Robolectric.buildActivity(WXScanActivity.class).setup().get(), 3);
        ExpandableListView list = clear.binding.expandableListView;
        // Selecting the first child of group 0 covers the whole newer date group.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
        confirmDelete(clear);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Only views currently in the list are counted; old.txt must appear exactly once, not
        // repeated after the group before it is removed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("old.txt".equals(((TextView) list.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString())) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void shortVideoListsCachesByAppAndDeletesAGroup() throws Exception {
        long now = System.currentTimeMillis();
        // Two app cache folders under Android/data; the second file sits one level deeper, in
        // cache/x.
        File kuai = write("Android/data/com.smile.gifmaker/cache/v1", 4000, now);
        File dou = write("Android/data/com.ss.android.ugc.aweme/cache/x/v2", 1000, now);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches the screen from a plain activity, and the intent it started is then built
        // into ShortVideoActivity.
        ShortVideoActivity.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ShortVideoActivity clear = open(ShortVideoActivity.class, intent);
        ExpandableListAdapter adapter = clear.binding.expandableListView.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Both caches together: 5000 / 1024 = 4.88.
        assertEquals("4.88", clear.binding.itemHeaderBinding.tvGarbageSize.getText().toString());

        View group = adapter.getGroupView(1, true, null, clear.binding.expandableListView);
        // Group 1 is the app whose cache holds the 4000-byte file.
        assertEquals("快手", ((TextView) group.findViewById(R.id.tvItemName)).getText().toString());
        group.findViewById(R.id.layoutCheckBox).performClick();
        // 4000 / 1024 = 3.91 KB.
        assertEquals("清理 3.91KB", clear.binding.tvActionClear.getText().toString());
        confirmDelete(clear);
        assertFalse(kuai.exists());
        assertTrue(dou.exists());
        assertEquals(1, adapter.getGroupCount());
        // Only the 1000-byte cache remains, shown as a plain byte count.
        assertEquals("1000", clear.binding.itemHeaderBinding.tvGarbageSize.getText().toString());
    }
}
