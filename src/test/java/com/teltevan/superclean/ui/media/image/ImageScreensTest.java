/*
 * Exercises the image screens on three generated photos: a.jpg and b.jpg carry the same picture at
 * two sizes, while c.png holds its mirror image in another folder. setUp registers
 * MediaStoreProvider, writes the photos and opens ImageListActivity, then waits until the
 * similar-photo entry appears, which shows the similarity scan has finished. The tests follow the
 * path from the folder list into SimilarPhotoActivity, ImageActionActivity and
 * PhotoBrowserActivity, passing results back with receiveResult. They also read the static lists
 * ImageListActivity.groups, ImageActionActivity.images and PhotoBrowserActivity.photos that these
 * screens share.
 */
package com.teltevan.superclean.ui.media.image;

import static com.teltevan.superclean.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    /**
     * The photos made in setUp: a and b sit in DCIM/Camera, c in Pictures.
     */
    private File a;
    private File b;
    private File c;
    /**
     * The ImageListActivity opened in setUp once the similar-photo scan is done.
     */
    private ImageListActivity list;

    /**
     * A left-to-right gradient with a dark block; reversed, the gradient runs the other way.
     */
    private static File photo(String path, int w, int h, boolean reversed, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The grey level v runs from 0 up to about 255 across the width. For w = 200 and x
                // = 100 it is 100 * 255 / 200 = 127; reversed maps x to w - 1 - x.
                int v = (reversed ? w - 1 - x : x) * 255 / w;
                // Multiplying v by 0x10101 copies it into the red, green and blue bytes. The
                // opaque black block covers x from w / 3 up to below w / 2, in the top half of the
                // image.
                bitmap.setPixel(x, y, x >= w / 3 && x < w / 2 && y < h / 2 ? 0xFF000000 : 0xFF000000 | v * 0x10101);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 90, out);
        out.close();
        return file;
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        a = photo("DCIM/Camera/a.jpg", 400, 300, false, Bitmap.CompressFormat.JPEG);
        b = photo("DCIM/Camera/b.jpg", 200, 150, false, Bitmap.CompressFormat.JPEG);
        c = photo("Pictures/c.png", 200, 150, true, Bitmap.CompressFormat.PNG);
        list = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.layoutSimilarPhoto).getVisibility() == View.VISIBLE);
    }

    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersAndSimilarGroupAreShownAndCleaned() throws Exception {
        // Row 0 is the camera folder holding a and b, so its size line adds both file lengths; row
        // 1 holds only c.
        assertEquals("相机", text(row(list, 0), R.id.tvItemDesc));
        assertEquals("2张 共" + FileSizeFormatter.format(a.length() + b.length()), text(row(list, 0), R.id.tvItemName));
        assertEquals("1张 共" + FileSizeFormatter.format(c.length()), text(row(list, 1), R.id.tvItemName));
        // Only a and b match, giving one group of two; c's mirrored gradient keeps it out.
        assertEquals("1组", text(list.getWindow().getDecorView(), R.id.tvSimilarCount));
        assertEquals(1, ImageListActivity.groups.size());
        assertEquals(2, ImageListActivity.groups.get(0).getLocalMediaList().size());
        // The best photo is a, the 400 by 300 one, so the cleanup size is b's length alone.
        int best = ImageListActivity.groups.get(0).getBestPosition();
        assertEquals(a.getPath(), ImageListActivity.groups.get(0).getLocalMediaList().get(best).getPath());

        list.findViewById(R.id.layoutSimilarPhoto).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RequestCodes.SIMILAR_PHOTO, started.requestCode);
        SimilarPhotoActivity similar = Robolectric.buildActivity(SimilarPhotoActivity.class, started.intent).setup().get();
        assertEquals("清理 " + FileSizeFormatter.formatSize(b.length()), text(similar.getWindow().getDecorView(), R.id.tvActionClear));
        GridView gridView = row(similar, 0).findViewById(R.id.gridView);
        assertEquals(2, gridView.getChildCount());
        // The best-photo mark is visible only on a's grid cell; on the other cell, 1 - best, it is
        // hidden.
        assertEquals(View.VISIBLE, gridView.getChildAt(best).findViewById(R.id.ivWell).getVisibility());
        assertEquals(View.GONE, gridView.getChildAt(1 - best).findViewById(R.id.ivWell).getVisibility());
        // Clearing deletes every photo in the group except the best one, then finishes with
        // RESULT_OK.
        similar.findViewById(R.id.tvActionClear).performClick();
        waitFor(similar::isFinishing);
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(similar).getResultCode());

        // Passing RESULT_OK back makes the list reload: the groups empty, the similar entry hides,
        // and the camera folder's size now counts a alone.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> ImageListActivity.groups.isEmpty() && list.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.layoutSimilarPhoto).getVisibility());
        assertEquals("1张 共" + FileSizeFormatter.format(a.length()), text(row(list, 1), R.id.tvItemName));
    }

    @Test
    public void cancelledSimilarCleanLeavesClearWorking() throws Exception {
        list.findViewById(R.id.layoutSimilarPhoto).performClick();
        SimilarPhotoActivity similar = Robolectric.buildActivity(SimilarPhotoActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // Background work waits here until the test runs it.
        List<Runnable> io = new ArrayList<>();
        // Every task sent to the io scheduler is queued in io instead of run. This way the cancel
        // and the second click both happen before any background work starts.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        try {
            similar.findViewById(R.id.tvActionClear).performClick();
            // Cancelling the progress dialog of the first clear must not stop a later clear from
            // finishing.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            similar.findViewById(R.id.tvActionClear).performClick();
            // io.size() is read again on each pass, so tasks queued while earlier ones run are
            // also run.
            for (int i = 0; i < io.size(); i++) {
                io.get(i).run();
            }
            // Delivers the results that the background tasks posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(similar.isFinishing());
            assertFalse(b.exists());
        } finally {
            // Restores the default schedulers so the queueing handler does not leak into other
            // tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void screensWhosePhotoListIsGoneClose() {
        // With the shared static list null, each screen finishes during setup instead of showing
        // anything.
        PhotoBrowserActivity.photos = null;
        assertTrue(Robolectric.buildActivity(PhotoBrowserActivity.class).setup().get().isFinishing());
        ImageActionActivity.images = null;
        assertTrue(Robolectric.buildActivity(ImageActionActivity.class).setup().get().isFinishing());
    }

    @Test
    public void folderGridBrowsesAndDeletesSelectedPhoto() throws Exception {
        row(list, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ImageActionActivity grid = Robolectric.buildActivity(ImageActionActivity.class, started.intent).setup().get();
        // Idles so the grid's posted loading has run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = grid.getWindow().getDecorView();
        assertEquals("相机", text(decor, R.id.tvTitle));
        assertEquals(View.GONE, grid.findViewById(R.id.tvQuickCompress).getVisibility());

        // the browser over the folder's two photos
        row(grid, 0).findViewById(R.id.ivImg).performClick();
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        // The browser opens on the first of the folder's two photos.
        assertEquals("1/2", text(browser.getWindow().getDecorView(), R.id.tvIndicator));
        ImageView photo = browser.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.photoView);
        // The image loads asynchronously, so the test waits for a bitmap drawable before reading
        // it.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertTrue(photo.getHeight() > 100);
        // Both camera photos are 4:3 (400 by 300 and 200 by 150), so the shown bitmap keeps that
        // ratio within 0.02.
        assertEquals(4 / 3f, shown.getWidth() / (float) shown.getHeight(), 0.02f);
        ((ViewPager) browser.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", text(browser.getWindow().getDecorView(), R.id.tvIndicator));
        browser.findViewById(R.id.layoutBack).performClick();
        assertTrue(browser.isFinishing());

        // select all, then uncheck a.jpg (rows come newest first: b.jpg, a.jpg)
        grid.findViewById(R.id.layoutCheckBox).performClick();
        // The header checkbox selects both rows. Idling lets the rows redraw before one of them is
        // unchecked.
        assertEquals("已选2张", text(decor, R.id.tvSelectedCount));
        shadowOf(Looper.getMainLooper()).idle();
        row(grid, 1).findViewById(R.id.layoutCheckBox).performClick();
        assertEquals("已选1张", text(decor, R.id.tvSelectedCount));
        // The checked and unchecked boxes are told apart by their text colour.
        assertNotEquals(((TextView) row(grid, 0).findViewById(R.id.checkBox)).getCurrentTextColor(),
                ((TextView) row(grid, 1).findViewById(R.id.checkBox)).getCurrentTextColor());
        // The selected-size line shows only b's length, since a was unchecked.
        assertEquals(FileSizeFormatter.format(b.length()), text(decor, R.id.tvSelectedState));
        grid.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous; it is complete once b is gone and the count has dropped to
        // zero.
        waitFor(() -> !b.exists() && "已选0张".equals(text(decor, R.id.tvSelectedCount)));
        assertTrue(a.exists());
        // The shared list keeps only a, and RESULT_OK tells the opener to reload.
        assertEquals(1, ImageActionActivity.images.size());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
    }
}
