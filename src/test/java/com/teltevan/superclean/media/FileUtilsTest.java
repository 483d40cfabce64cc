/*
 * Exercises the file helpers on real files in Robolectric's external storage. It covers extension
 * lookup of MIME type and icon, listing a directory's visible children with their counts, and
 * reading a file's first line. It also copies, sizes and deletes a tree. Each test builds its own
 * files with write before calling the helper it checks.
 */
package com.teltevan.superclean.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lionmobi.km.R;
import com.teltevan.superclean.media.sort.SortByNameAsc;
import com.teltevan.superclean.model.DirChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /**
     * Creates the parent directories first, then fills the file with the given number of zero
     * bytes, so its length equals bytes.
     */
    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    /**
     * Only the extension matters here; the /x/ path need not exist.
     */
    private static DirChildInfo typed(String name) {
        DirChildInfo info = new DirChildInfo();
        info.setFile(new File("/x/" + name));
        FileUtils.resolveFileType(info);
        return info;
    }

    @Test
    public void resolvesTypeAndIconByExtension() {
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", typed("a.docx").getFileType());
        assertEquals(R.mipmap.icon_file_type_docx, typed("a.docx").getIcon());
        assertEquals("application/msword", typed("a.doc").getFileType());
        // .mov is in both the video and the audio list: video is tested first.
        assertEquals("video/*", typed("clip.mov").getFileType());
        assertEquals("audio/*", typed("song.mp3").getFileType());
        assertEquals("application/x-7z-compressed", typed("a.7z").getFileType());
        assertEquals(R.mipmap.icon_file_type_zip, typed("a.7z").getIcon());
        // Images get a type but keep their icon; unknown files get an icon and no type.
        assertEquals("image/*", typed("p.jpg").getFileType());
        assertNull(typed("p.jpg").getIcon());
        assertNull(typed("x.unknown").getFileType());
        assertEquals(R.mipmap.icon_file_type_unknown, typed("x.unknown").getIcon());
    }

    @Test
    public void listsVisibleChildrenWithCountsAndNames() throws IOException {
        File root = new File(Environment.getExternalStorageDirectory(), "list");
        write(new File(root, "DCIM/a.jpg"), 1);
        write(new File(root, "DCIM/.hidden"), 1);
        new File(root, "DCIM/sub").mkdirs();
        write(new File(root, ".secret"), 1);
        write(new File(root, "b.txt"), 3);

        // The true flag here goes with the dot-named entries being left out below.
        List<DirChildInfo> children = FileUtils.listChildren(RuntimeEnvironment.getApplication(), root, new SortByNameAsc(), true);

        // Of DCIM, .secret and b.txt only DCIM and b.txt remain, with the folder first.
        assertEquals(2, children.size());
        DirChildInfo dir = children.get(0);
        assertEquals("DCIM", dir.getFile().getName());
        // DCIM holds sub, a.jpg and .hidden; the hidden file is not counted, which gives one
        // directory and one file.
        assertEquals(1, dir.getDirCount());
        assertEquals(1, dir.getFileCount());
        assertEquals("相册", dir.getDirDesc());
        assertEquals(R.mipmap.icon_dir, dir.getIcon());
        assertEquals("text/plain", children.get(1).getFileType());
        // A null directory gives an empty list rather than an exception.
        assertTrue(FileUtils.listChildren(RuntimeEnvironment.getApplication(), null, new SortByNameAsc(), true).isEmpty());
    }

    @Test
    public void readsFirstLineAndClosesTheFile() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "cpuinfo_max_freq");
        FileOutputStream out = new FileOutputStream(file);
        out.write("1800000\n900000\n".getBytes());
        out.close();
        // On Linux, /proc/self/fd lists this process's open descriptors, so its size tracks files
        // left open.
        File openFiles = new File("/proc/self/fd");
        int before = openFiles.list().length;
        for (int i = 0; i < 100; i++) {
            // Only the text before the first newline comes back.
            assertEquals("1800000", FileUtils.readFirstLine(file));
        }
        // A hundred reads that each left a reader open would add about a hundred descriptors; the
        // margin of 50 allows for unrelated ones.
        assertTrue(openFiles.list().length < before + 50);
    }

    @Test
    public void copiesTreeAndDeletesItRecursively() throws IOException {
        File base = Environment.getExternalStorageDirectory();
        File from = new File(base, "from");
        write(new File(from, "a/b.bin"), 5);
        write(new File(from, "c.bin"), 7);
        File to = new File(base, "to");
        to.mkdirs();

        // The source directory itself is copied into the target, so its files land under to/from.
        FileUtils.copyRecursively(from, to);

        assertEquals(5, new File(to, "from/a/b.bin").length());
        assertEquals(7, new File(to, "from/c.bin").length());
        // 5 + 7 = 12 bytes, summed over both levels of the copy.
        assertEquals(12, FileUtils.calculateSize(new File(to, "from")));

        FileUtils.deleteRecursively(new File(to, "from"));
        assertFalse(new File(to, "from").exists());
        // Deleting the copy leaves the source tree in place.
        assertTrue(from.exists());
    }
}
