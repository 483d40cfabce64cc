/*
 * Checks SearchFileActivity against files indexed through MediaStoreProvider, which is registered
 * under the "media" authority before the activity starts. A blank query is refused with a toast
 * and leaves the list empty. A name part then matches files in any folder, and tapping a result
 * starts a viewer with the MIME type of its extension. Rows are read and tapped with
 * AllFileActivityTest's helpers.
 */
package com.teltevan.superclean.ui.media.file;

import static com.teltevan.superclean.TestUtil.waitFor;
import static com.teltevan.superclean.ui.media.file.AllFileActivityTest.names;
import static com.teltevan.superclean.ui.media.file.AllFileActivityTest.tap;
import static com.teltevan.superclean.ui.media.file.AllFileActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.lionmobi.km.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SearchFileActivityTest {

    @Test
    public void findsFilesByNamePartAndRefusesEmptyQuery() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "docs/report_one.txt"));
        write(new File(root, "music/report_two.mp3"));
        write(new File(root, "other.txt"));
        SearchFileActivity a = Robolectric.buildActivity(SearchFileActivity.class).setup().get();
        EditText input = a.findViewById(R.id.etSearch);
        // Two spaces count as empty, so the query is trimmed before the check.
        input.setText("  ");
        a.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入要搜索的文件名", ShadowToast.getTextOfLatestToast());
        assertTrue(names(a).isEmpty());

        input.setText("report");
        a.findViewById(R.id.tvSearch).performClick();
        // other.txt does not contain "report", so only the two files from different folders match,
        // in this order.
        waitFor(() -> names(a).equals(Arrays.asList("report_one.txt", "report_two.mp3")));
        tap(a, "report_two.mp3", 0);
        assertEquals("audio/*", shadowOf(a).getNextStartedActivity().getType());
        // Runs main-thread work left over from the tap, so none of it is still pending when the
        // test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
