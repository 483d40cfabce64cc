/*
 * Runs QuickCleanActivity over four planted junk files and checks the scan totals, each row's
 * advice, and that cleaning removes only what stays selected. Files are filled with zero bytes so
 * their sizes are exact. proposalOf finds a child row by path, checks its size, and returns the
 * advice text the adapter draws for it. One archive is tied to an installed package through the
 * shadow package manager, so the scan can tell an installed archive from an unknown one.
 */
package com.teltevan.superclean.ui.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.TestUtil;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.model.DataItem;
import com.teltevan.superclean.model.DataItemLevel1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class QuickCleanActivityTest {

    /**
     * Writes exactly the given number of zero bytes, creating parent folders first, so sizes can
     * be summed exactly.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The child row of the given path, as the result list draws it, checked against name/size. */
    private static String proposalOf(ExpandableListView list, int group, String path, long size) {
        // Children are searched by path rather than position, so their order inside a group does
        // not matter; a path missing from the group fails the test.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            DataItemLevel1 item = (DataItemLevel1) adapter.getChild(group, i);
            if (item.getPath().equals(path)) {
                assertEquals(size, item.getAllFileSize());
                // Rendering with a null convertView makes the adapter build a fresh row, and that
                // row's tvProposal text is returned.
                return text(adapter.getChildView(group, i, false, null, list), R.id.tvProposal);
            }
        }
        throw new AssertionError("not found: " + path);
    }

    @Test
    public void scansJunkKindsAndDeletesOnlySelected() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        File cache = write(new File(ext, "Android/data/com.demo.app/cache/c.tmp"), 1000).getParentFile();
        File leftover = write(new File(ext, "Android/data/com.gone.app/files/l.dat"), 3000);
        File apk = write(new File(ext, "Download/x.apk"), 2000);
        File unknownApk = write(new File(ext, "y.apk"), 500);
        // The host reads an archive's package from the installed package whose sourceDir it is.
        PackageInfo demo = new PackageInfo();
        demo.packageName = "com.demo.app";
        demo.applicationInfo = new ApplicationInfo();
        demo.applicationInfo.packageName = "com.demo.app";
        demo.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(demo);
        // The package's sourceDir points at the planted Download/x.apk, so that archive counts as
        // installed.
        Activity activity = Robolectric.buildActivity(QuickCleanActivity.class).setup().get();

        final View clear = activity.findViewById(R.id.tvActionClear);
        TestUtil.waitFor(() -> clear.getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        // The total covers every planted file: 1000 + 3000 + 2000 + 500 = 6500 bytes.
        assertEquals(FileSizeFormatter.format(6500), text(root, R.id.tvGarbageSize));
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Group 0 is the cache folder of the installed app, group 1 the archives, and group 2 the
        // data left by com.gone.app, which no installed package owns.
        assertEquals("建议清理", proposalOf(list, 0, cache.getAbsolutePath(), 1000));
        assertEquals("建议清理 已安装", proposalOf(list, 1, apk.getAbsolutePath(), 2000));
        assertEquals("建议保留 未安装", proposalOf(list, 1, unknownApk.getAbsolutePath(), 500));
        // The leftover row is listed at Android/data/com.gone.app, two levels above the planted
        // file.
        assertEquals("建议清理", proposalOf(list, 2, leftover.getParentFile().getParent(), 3000));
        assertTrue(((DataItem) list.getExpandableListAdapter().getGroup(2)).getSubItem(0).isSelected);
        // Everything is preselected except the unknown archive, which is advised to keep: 6500 -
        // 500 = 6000.
        assertEquals("清理 " + FileSizeFormatter.format(6000), text(root, R.id.tvActionClear));

        // Deselect the leftover group, then clean the rest.
        list.getChildAt(2).findViewById(R.id.layoutCheckBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping the 3000-byte leftover leaves the cache's 1000 plus the installed archive's
        // 2000.
        assertEquals("清理 " + FileSizeFormatter.format(3000), text(root, R.id.tvActionClear));
        clear.performClick();
        // Cleaning is asynchronous; the status starts with the done text once it has finished.
        TestUtil.waitFor(() -> text(root, R.id.tvStatus).startsWith("清理完成"));
        assertEquals("清理完成，已释放 " + FileSizeFormatter.format(3000), text(root, R.id.tvStatus));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        // The unknown archive and the deselected leftover are still on disk.
        assertTrue(unknownApk.exists());
        assertTrue(leftover.exists());
    }
}
