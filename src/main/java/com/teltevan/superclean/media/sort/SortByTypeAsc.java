/*
 * Groups files by extension, with the name as the tie-breaker. Folders skip the extension test and
 * go straight to name order. SortByTypeDesc reuses the extension helper.
 */
package com.teltevan.superclean.media.sort;

import com.teltevan.superclean.model.DirChildInfo;

import java.util.Comparator;

/**
 * Folders first (by name), then files by extension from A to Z, ignoring case; equal
 * extensions by name.
 */
public class SortByTypeAsc implements Comparator<DirChildInfo> {

    @Override
    public int compare(DirChildInfo lhs, DirChildInfo rhs) {
        boolean lhsDir = lhs.getFile().isDirectory();
        if (lhsDir != rhs.getFile().isDirectory()) {
            return lhsDir ? -1 : 1;
        }
        int byType = lhsDir ? 0 : extension(lhs).compareToIgnoreCase(extension(rhs));
        return byType != 0 ? byType : lhs.getFile().getName().compareToIgnoreCase(rhs.getFile().getName());
    }

    /**
     * The text after the name's last dot, or "" when there is none.
     */
    static String extension(DirChildInfo info) {
        String name = info.getFile().getName();
        // lastIndexOf takes only the final suffix: archive.tar.gz gives gz, .nomedia gives
        // nomedia, and a name ending in a dot gives "", so files without an extension lead the
        // files.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
