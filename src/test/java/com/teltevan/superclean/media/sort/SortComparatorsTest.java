/*
 * Checks the six directory-entry comparators on temporary files whose names, types and
 * modification times differ; in every order folders sort ahead of files.
 */
package com.teltevan.superclean.media.sort;

import static org.junit.Assert.assertEquals;

import com.teltevan.superclean.model.DirChildInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortComparatorsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private List<DirChildInfo> entries;

    /**
     * Sorts a fresh copy, so each comparator starts from the same insertion order, and returns
     * only the names.
     */
    private List<String> sorted(Comparator<DirChildInfo> comparator) {
        List<DirChildInfo> copy = new ArrayList<>(entries);
        Collections.sort(copy, comparator);
        List<String> names = new ArrayList<>();
        for (DirChildInfo info : copy) {
            names.add(info.getFile().getName());
        }
        return names;
    }

    /**
     * The modification time is set on the file before it is wrapped, so the time comparators see
     * the given value.
     */
    private void add(File file, long modified) {
        file.setLastModified(modified);
        DirChildInfo info = new DirChildInfo();
        info.setFile(file);
        entries.add(info);
    }

    @Test
    public void foldersComeFirstInEveryOrder() throws IOException {
        entries = new ArrayList<>();
        add(tmp.newFile("b.txt"), 3_000_000L);
        add(tmp.newFile("A.zip"), 1_000_000L);
        // zdir shares c.apk's time yet stays first in both time orders.
        add(tmp.newFolder("zdir"), 2_000_000L);
        add(tmp.newFile("c.apk"), 2_000_000L);

        assertEquals(Arrays.asList("zdir", "A.zip", "b.txt", "c.apk"), sorted(new SortByNameAsc()));
        assertEquals(Arrays.asList("zdir", "c.apk", "b.txt", "A.zip"), sorted(new SortByNameDesc()));
        assertEquals(Arrays.asList("zdir", "A.zip", "c.apk", "b.txt"), sorted(new SortByTimeAsc()));
        assertEquals(Arrays.asList("zdir", "b.txt", "c.apk", "A.zip"), sorted(new SortByTimeDesc()));
        // Type order follows the extension: apk, txt, zip; the descending form reverses it.
        assertEquals(Arrays.asList("zdir", "c.apk", "b.txt", "A.zip"), sorted(new SortByTypeAsc()));
        assertEquals(Arrays.asList("zdir", "A.zip", "b.txt", "c.apk"), sorted(new SortByTypeDesc()));
    }
}
