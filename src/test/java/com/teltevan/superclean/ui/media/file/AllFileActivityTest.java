/*
 * Drives AllFileActivity through Robolectric over real files created under the emulated external
 * storage root, and checks what its list shows after each step. Small static helpers create empty
 * files, read row names from the FileAdapter, wait for a given row order, tap a row or a view
 * inside it, and fetch views from dialog fragments by tag. SearchFileActivityTest reuses write,
 * names and tap. After each click the helpers idle the main looper, so posted work and fragment
 * transactions run before the next check. The tests cover browsing and sorting, copy, cut and
 * paste with folder creation, dialogs surviving recreation, and confirmed deletion.
 */
package com.teltevan.superclean.ui.media.file;

import static com.teltevan.superclean.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.ui.media.file.adapter.FileAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllFileActivityTest {
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Creates an empty file, making any missing parent folders first. It returns the same File so
     * the caller can keep it for later existence checks.
     */
    static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    /**
     * Returns the names in the order the adapter holds them, which is the order the screen shows.
     * It assumes the recycler's adapter is a FileAdapter whose items are DirChildInfo.
     */
    static List<String> names(AppCompatActivity a) {
        List<String> names = new ArrayList<>();
        for (Object o : ((FileAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            names.add(((DirChildInfo) o).getFile().getName());
        }
        return names;
    }

    /**
     * Polls through waitFor until the row names equal the expected list exactly, order included.
     * With no names given, it waits for an empty list.
     */
    static void waitRows(AppCompatActivity a, String... expected) throws Exception {
        waitFor(() -> names(a).equals(Arrays.asList(expected)));
    }

    /** Taps the row of the named entry, or the given view in it. */
    static void tap(AppCompatActivity a, String name, int viewId) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Gives the recycler a fixed 1000 by 3000 size and lays it out so that view holders exist;
        // without a layout pass, findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        // The position is found by name, so the entry must already be listed when tap is called. A
        // viewId of 0 clicks the whole row.
        View row = rv.findViewHolderForAdapterPosition(names(a).indexOf(name)).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialogView(AppCompatActivity a, String tag, int id) {
        // Idles first so that a dialog fragment shown by the last click has been committed, and
        // its view created, before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
    }

    private void click(AppCompatActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesSortsAndOpensFiles() throws Exception {
        write(new File(root, "A/b.txt"));
        write(new File(root, "A/c.xyz"));
        new File(root, "A/Sub").mkdirs();
        write(new File(root, "Z.txt"));
        AllFileActivity a = Robolectric.buildActivity(AllFileActivity.class).setup().get();
        // The default order puts folders before files, then sorts names A to Z: "A" is a folder
        // and "Z.txt" is a file.
        waitRows(a, "A", "Z.txt");
        tap(a, "A", 0);
        waitRows(a, "Sub", "b.txt", "c.xyz");
        tap(a, "Sub", 0);
        waitRows(a);
        ViewGroup title = a.findViewById(R.id.layoutTitle);
        // The title bar holds one crumb per level, here three for root, A and Sub. Tapping the
        // second crumb jumps back to A.
        assertEquals(3, title.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
        title.getChildAt(1).performClick();
        waitRows(a, "Sub", "b.txt", "c.xyz");

        click(a, R.id.layoutSort);
        // Sorting Z to A reverses only the files; the folder Sub stays first.
        dialogView(a, "SortFileDialog", R.id.tvSortZA).performClick();
        waitRows(a, "Sub", "c.xyz", "b.txt");

        tap(a, "b.txt", 0);
        // A known extension is handed to an external viewer with its MIME type. The unrecognised
        // .xyz extension shows the OpenFileActionDialog instead.
        assertEquals("text/plain", shadowOf(a).getNextStartedActivity().getType());
        tap(a, "c.xyz", 0);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("OpenFileActionDialog"));

        // Back climbs one level, from A to the root; back at the root finishes the activity.
        a.onBackPressed();
        waitRows(a, "A", "Z.txt");
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void copiesCutsPastesAndCreatesFolder() throws Exception {
        File f1 = write(new File(root, "src/f1.txt"));
        File f2 = write(new File(root, "src/f2.txt"));
        new File(root, "dst").mkdirs();
        AllFileActivity a = Robolectric.buildActivity(AllFileActivity.class).setup().get();
        waitRows(a, "dst", "src");
        tap(a, "src", 0);
        waitRows(a, "f1.txt", "f2.txt");
        tap(a, "f1.txt", R.id.layoutCheckBox);
        // Selecting a row shows the count "1 item selected". Copy turns the copy button into
        // paste, and the selection survives leaving the folder.
        assertEquals("已选择 1 项", ((TextView) a.findViewById(R.id.tvSelectedCount)).getText().toString());
        click(a, R.id.tvCopy);
        assertEquals("粘贴", ((TextView) a.findViewById(R.id.tvCopy)).getText().toString());
        a.onBackPressed();
        waitRows(a, "dst", "src");
        tap(a, "dst", 0);
        waitRows(a);
        // Pasting into dst copies f1.txt; the source file stays because this was a copy, not a
        // cut.
        click(a, R.id.tvCopy);
        waitRows(a, "f1.txt");
        assertTrue(f1.exists());

        a.onBackPressed();
        waitRows(a, "dst", "src");
        tap(a, "src", 0);
        waitRows(a, "f1.txt", "f2.txt");
        tap(a, "f2.txt", R.id.layoutCheckBox);
        click(a, R.id.tvCut);
        a.onBackPressed();
        waitRows(a, "dst", "src");
        tap(a, "dst", 0);
        waitRows(a, "f1.txt");
        // With a cut pending, the cut button opens CreateDirDialog instead. An empty name is
        // refused with a toast and no folder is made.
        click(a, R.id.tvCut);
        dialogView(a, "CreateDirDialog", R.id.tvCreate).performClick();
        assertEquals("文件夹名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(a, "CreateDirDialog", R.id.tvDirName)).setText("new");
        dialogView(a, "CreateDirDialog", R.id.tvCreate).performClick();
        assertTrue(new File(root, "dst/new").isDirectory());
        // The new folder is listed before f1.txt because folders sort first.
        assertEquals(Arrays.asList("new", "f1.txt"), names(a));
        // A folder that cannot be made (its parent is a file) is reported, not listed.
        click(a, R.id.tvCut);
        ((EditText) dialogView(a, "CreateDirDialog", R.id.tvDirName)).setText("f1.txt/x");
        dialogView(a, "CreateDirDialog", R.id.tvCreate).performClick();
        assertEquals("创建失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("new", "f1.txt"), names(a));
        dialogView(a, "CreateDirDialog", R.id.tvCancel).performClick();
        // Cancelling the dialog keeps the cut pending. The copy button then pastes f2.txt here and
        // removes it from src, as a move should.
        click(a, R.id.tvCopy);
        waitRows(a, "new", "f1.txt", "f2.txt");
        assertFalse(f2.exists());
    }

    @Test
    public void dialogsWorkAfterTheScreenIsRecreated() throws Exception {
        write(new File(root, "b.txt"));
        write(new File(root, "c.txt"));
        ActivityController<AllFileActivity> controller = Robolectric.buildActivity(AllFileActivity.class).setup();
        waitRows(controller.get(), "b.txt", "c.txt");
        click(controller.get(), R.id.layoutSort);
        // Recreating while the sort dialog is open checks that the restored SortFileDialog still
        // acts on the new activity instance.
        controller.recreate();
        AllFileActivity a = controller.get();
        waitRows(a, "b.txt", "c.txt");
        dialogView(a, "SortFileDialog", R.id.tvSortZA).performClick();
        waitRows(a, "c.txt", "b.txt");

        tap(a, "b.txt", R.id.layoutCheckBox);
        click(a, R.id.tvCopy);
        click(a, R.id.tvCut);
        // The selection, the pending copy and the open CreateDirDialog all survive this second
        // recreation. The folder is made in the root, which is the current folder.
        controller.recreate();
        a = controller.get();
        ((EditText) dialogView(a, "CreateDirDialog", R.id.tvDirName)).setText("made");
        dialogView(a, "CreateDirDialog", R.id.tvCreate).performClick();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "made").isDirectory());
    }

    @Test
    public void deletesFolderWithContentsAfterConfirm() throws Exception {
        write(new File(root, "del/x/y.txt"));
        write(new File(root, "keep.txt"));
        AllFileActivity a = Robolectric.buildActivity(AllFileActivity.class).setup().get();
        waitRows(a, "del", "keep.txt");
        tap(a, "del", R.id.layoutCheckBox);
        click(a, R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRows(a, "keep.txt");
        assertFalse(new File(root, "del").exists());
    }
}
