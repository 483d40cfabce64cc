/*
 * Each test builds real files under external storage, or installed packages, before starting a
 * screen. It then waits for the background load with waitFor, lays out the RecyclerView and reads
 * rows by their name text. Selection goes through the row or header check box, and the clear
 * button text tracks the selected size. Deletion is confirmed through the latest AlertDialog and
 * checked on disk. Playable files get a duration through the metadata retriever shadow, and
 * uninstalls are driven by feeding activity results back.
 */
package com.teltevan.superclean.ui.media;

import static com.teltevan.superclean.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.ui.media.app.AppManageActivity;
import com.teltevan.superclean.ui.media.audio.AudioActivity;
import com.teltevan.superclean.ui.media.document.DocumentActivity;
import com.teltevan.superclean.ui.media.file.BigFileActivity;
import com.teltevan.superclean.ui.media.video.VideoActivity;
import com.teltevan.superclean.ui.media.zip.ZipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import mediastore.MediaStoreProvider;

/** Each media list screen started as the category tab starts it, on files and apps made here. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * Robolectric's external storage directory; every file below is made under it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Registers the MediaStore provider under the media authority so the lists' queries
        // resolve.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * setLength fixes the file's size without writing a buffer of that size, so multi-MiB files
     * are made the same way as small ones.
     */
    private File file(String name, long size) throws Exception {
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(f, "rw");
        out.setLength(size);
        out.close();
        return f;
    }

    /**
     * The duration is keyed by the file's path, so a screen that reads that path gets this value.
     */
    private File media(String name, long size, String durationMs) throws Exception {
        File f = file(name, size);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return f;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static View screen(Class<? extends Activity> cls) {
        return start(cls).getWindow().getDecorView();
    }

    /** Waits for the list under view to hold n rows (any number if n < 0), lays it out and checks its rows. */
    private static RecyclerView list(View view, int n) throws Exception {
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && (n < 0 || rv.getAdapter().getItemCount() == n));
        // A fixed 480 × 1600 area lets every row in these tests be bound, which the next check
        // requires and row relies on.
        int exactly = View.MeasureSpec.EXACTLY;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(1600, exactly));
        rv.layout(0, 0, 480, 1600);
        assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
        return rv;
    }

    /**
     * Returns null when no bound row carries the name, which the app manager test uses to show
     * that a row is absent.
     */
    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tvItemName).equals(name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs posted work so the screen has updated before the next check.
     */
    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the clear button, then the positive button of the confirmation dialog it shows.
     */
    private static void confirmDelete(View screen) {
        click(screen, R.id.tvActionClear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void audioListSelectsDeletesAndOpens() throws Exception {
        File a = media("Music/a.mp3", 1000, "125000");
        File b = media("Music/b.mp3", 2000, "3000");
        // The 300 ms clip is left out, so only a.mp3 and b.mp3 are listed.
        media("Music/tick.mp3", 500, "300");
        AudioActivity activity = start(AudioActivity.class);
        View screen = activity.getWindow().getDecorView();
        RecyclerView rv = list(screen, 2);
        // 125,000 ms is 2 min 5 s, shown as 02:05.
        assertEquals("时长：02:05  大小：" + FileSizeFormatter.format(1000), text(row(rv, "a.mp3"), R.id.tvItemDesc));

        // The screen-level check box selects every row, 1000 + 2000 = 3000 bytes; a second click
        // clears it.
        click(screen, R.id.layoutCheckBox);
        assertEquals("清理 " + FileSizeFormatter.format(3000), text(screen, R.id.tvActionClear));
        click(screen, R.id.layoutCheckBox);
        assertEquals("未选择清理项", text(screen, R.id.tvActionClear));
        click(row(rv, "a.mp3"), R.id.layoutCheckBox);
        assertEquals("清理 " + FileSizeFormatter.format(1000), text(screen, R.id.tvActionClear));

        confirmDelete(screen);
        // Deletion runs in the background, so the wait covers both the file going and the button
        // label resetting.
        waitFor(() -> !a.exists() && "未选择清理项".equals(text(screen, R.id.tvActionClear)));
        // The list reloads to the one remaining file.
        rv = list(screen, 1);
        assertTrue(b.exists());
        // Tapping a row opens the file with ACTION_VIEW on its path.
        row(rv, "b.mp3").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(b.getPath(), open.getData().getPath());
    }

    @Test
    public void cancellingTheDeleteKeepsFilesAndSelection() throws Exception {
        File a = media("Music/a.mp3", 1000, "125000");
        View screen = screen(AudioActivity.class);
        RecyclerView rv = list(screen, 1);
        click(row(rv, "a.mp3"), R.id.layoutCheckBox);
        // Replaces the AsyncTask executor with one that drops tasks, so the delete never runs and
        // only its dialog remains.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        confirmDelete(screen);
        // Cancelling that dialog must abort the clean, keep the file and keep the selection.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> "取消清理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("清理 " + FileSizeFormatter.format(1000), text(screen, R.id.tvActionClear));
    }

    @Test
    public void videoListDeletesAllToEmpty() throws Exception {
        File v = media("DCIM/v.mp4", 4000, "61000");
        View screen = screen(VideoActivity.class);
        // 61,000 ms reads 01:01.
        assertEquals("时长：01:01  大小：" + FileSizeFormatter.format(4000), text(list(screen, 1).getChildAt(0), R.id.tvItemDesc));
        click(screen, R.id.layoutCheckBox);
        confirmDelete(screen);
        // Once the only video is gone, the empty view shows.
        waitFor(() -> !v.exists() && screen.findViewById(R.id.tvNoData).isShown());
        assertEquals("没有视频文件", text(screen, R.id.tvNoData));
    }

    @Test
    public void bigFilesOver20MiBWithTypeSelectAndDelete() throws Exception {
        File big = file("Download/big.zip", 21L << 20);
        // A file of exactly 20 MiB is not listed; only files over it are.
        file("Download/small.zip", 20L << 20);
        View screen = screen(BigFileActivity.class);
        View row = list(screen, 1).getChildAt(0);
        // The zip's row shows its MIME type rather than a duration.
        assertEquals("类型：application/x-zip-compressed  大小：" + FileSizeFormatter.format(21L << 20), text(row, R.id.tvItemDesc));
        click(row, R.id.layoutCheckBox);
        assertEquals("清理 " + FileSizeFormatter.format(21L << 20), text(screen, R.id.tvActionClear));
        confirmDelete(screen);
        waitFor(() -> !big.exists() && text(screen, R.id.tvNoData).equals("没有大文件"));
    }

    /**
     * Pages are taken from the support fragment manager in the order the activity added them.
     */
    private static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void documentTabsSelectDeleteAndOpen() throws Exception {
        // .doc and .docx share the first page, 3000 + 5000 = 8000 bytes; the PDF belongs
        // elsewhere.
        file("Documents/r.doc", 3000);
        File docx = file("Documents/s.docx", 5000);
        file("Documents/t.pdf", 700);
        ActivityController<DocumentActivity> controller = Robolectric.buildActivity(DocumentActivity.class).setup();
        DocumentActivity activity = controller.get();
        View docs = page(activity, 0);
        RecyclerView rv = list(docs, 2);
        assertEquals("共2份文档，" + FileSizeFormatter.format(8000), text(docs, R.id.tvDesc));
        click(row(rv, "s.docx"), R.id.layoutCheckBox);
        assertEquals("清理 " + FileSizeFormatter.format(5000), text(docs, R.id.tvActionClear));
        confirmDelete(docs);
        waitFor(() -> !docx.exists());
        rv = list(docs, 1);
        row(rv, "r.doc").performClick();
        // The open intent carries the document's MIME type.
        assertEquals("application/msword", shadowOf(activity).getNextStartedActivity().getType());

        // turned phone: the restored PDF page, not shown yet, still knows its suffixes
        activity = controller.recreate().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lets the newly selected page load before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        row(list(page(activity, 1), 1), "t.pdf");
    }

    @Test
    public void zipTabSelectsAllAndDeletes() throws Exception {
        File zip = file("Download/a.zip", 1200);
        File rar = file("Download/b.rar", 900);
        // Only the .zip is on the first page; the .rar stays untouched after the delete.
        View zips = page(start(ZipActivity.class), 0);
        list(zips, 1);
        click(zips, R.id.layoutCheckBox);
        assertEquals("清理 " + FileSizeFormatter.format(1200), text(zips, R.id.tvActionClear));
        confirmDelete(zips);
        waitFor(() -> text(zips, R.id.tvNoData).equals("没有该类型压缩文件"));
        assertFalse(zip.exists());
        assertTrue(rar.exists());
    }

    /**
     * Each package points at an APK of the given size, and the clear label matches their sum:
     * 10000 + 5000 = 15000.
     */
    private void install(String pkg, String label, int flags, long size) throws Exception {
        PackageInfo info = new PackageInfo();
        ApplicationInfo app = info.applicationInfo = new ApplicationInfo();
        info.packageName = app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        app.sourceDir = file("apks/" + pkg + ".apk", size).getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void appManagerUninstallsSelectedAppsOneAfterAnother() throws Exception {
        install("com.example.alpha", "Alpha", 0, 10000);
        install("com.example.beta", "Beta", 0, 5000);
        // The system-flagged app is left out of the list.
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, 100);
        AppManageActivity activity = start(AppManageActivity.class);
        View screen = activity.getWindow().getDecorView();
        RecyclerView rv = list(screen, -1);
        int apps = rv.getChildCount();
        assertNull(row(rv, "Sys"));
        click(row(rv, "Alpha"), R.id.layoutCheckBox);
        click(row(rv, "Beta"), R.id.layoutCheckBox);
        assertEquals("卸载 " + FileSizeFormatter.format(15000), text(screen, R.id.tvActionClear));

        // Uninstalls go one at a time: the first ACTION_DELETE prompt is for Alpha, with the
        // uninstall request code.
        click(screen, R.id.tvActionClear);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult first = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, first.intent.getAction());
        assertEquals("package:com.example.alpha", first.intent.getDataString());
        assertEquals(RequestCodes.UNINSTALL_REQUEST, first.requestCode);
        // The package is removed before RESULT_OK is returned, so the screen finds it gone.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.alpha");
        shadow.receiveResult(first.intent, Activity.RESULT_OK, null);
        // An OK result moves on to the next selected app, and the label drops to Beta's 5000
        // bytes.
        Intent second = shadow.getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.beta", second.getDataString());
        assertEquals("卸载 " + FileSizeFormatter.format(5000), text(screen, R.id.tvActionClear));
        // The user backs out of the second prompt: Beta stays listed and the run ends.
        shadow.receiveResult(second, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());
        // The list reloads without Alpha, one row fewer than before.
        rv = list(screen, apps - 1);
        assertNull(row(rv, "Alpha"));
        assertTrue(row(rv, "Beta") != null);
    }
}
